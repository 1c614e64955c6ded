/*
 * Starts the servlet container on the shared executor. deploy_0 wraps the HTTP configuration in a
 * RuntimeValue for the recorder and applies security setup to the DeploymentManager stored under
 * proxykey251. It then starts Undertow with that same manager, the executor under proxykey72, the
 * ShutdownContext, and the servlet runtime and HTTP build-time config. The result is stored under
 * proxykey253.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.undertow.runtime.UndertowDeploymentRecorder;
import io.undertow.servlet.api.DeploymentManager;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public class UndertowBuildStep$boot142630145 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("UndertowBuildStep.boot");
        try {
            deploy_0(startupContext, $quarkus$createArray());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void deploy_0(StartupContext startupContext, Object[] objects) throws Exception {
        UndertowDeploymentRecorder recorder = new UndertowDeploymentRecorder(new RuntimeValue<>(Config.HttpConfiguration));
        // setupSecurity is called on the deployment manager before startUndertow receives the same
        // manager, so the security setup is already applied when startup begins.
        recorder.setupSecurity((DeploymentManager) startupContext.getValue("proxykey251"));
        // The watched resource list is never filled in this method, so startUndertow always
        // receives an empty List.
        ArrayList watchedResources = new ArrayList<>();
        startupContext.putValue("proxykey253", recorder.startUndertow(
                (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"),
                (ExecutorService) startupContext.getValue("proxykey72"),
                (DeploymentManager) startupContext.getValue("proxykey251"),
                watchedResources,
                Config.ServletRuntimeConfig,
                Config.HttpBuildTimeConfig));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
