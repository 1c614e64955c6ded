/*
 * Connects context propagation to the shared executor. deploy_0 reads the executor stored under
 * proxykey72 and the ShutdownContext, and configures the recorder with them. It then stores a
 * managed executor built on the same executor under proxykey77. The task that writes proxykey72
 * must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1300494616 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] objects) {
        SmallRyeContextPropagationRecorder recorder = new SmallRyeContextPropagationRecorder();
        recorder.configureRuntime(
                (ExecutorService) startupContext.getValue("proxykey72"),
                (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"));
        // The runtime synthetic bean task reads proxykey77, wraps it as proxykey135, and registers
        // it as the supplier for the SmallRyeManagedExecutor bean.
        startupContext.putValue("proxykey77", recorder.initializeManagedExecutor((ExecutorService) startupContext.getValue("proxykey72")));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
