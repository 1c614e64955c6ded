/*
 * Creates the main executor from the thread pool config and publishes it under proxykey72. The
 * context propagation, synthetic bean, Undertow and Vert.x core tasks all read that key, so this
 * task must run before them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.ThreadFactory;

import org.jboss.threads.ContextHandler;

public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] objects) {
        ExecutorRecorder recorder = new ExecutorRecorder(Config.ThreadPoolConfig);
        // setupRunTime receives the ShutdownContext, the NORMAL launch mode, and the thread
        // factory and context handler that earlier tasks stored under proxykey29 and proxykey23.
        startupContext.putValue("proxykey72", recorder.setupRunTime(
                (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"),
                LaunchMode.NORMAL,
                (ThreadFactory) startupContext.getValue("proxykey29"),
                (ContextHandler) startupContext.getValue("proxykey23")));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
