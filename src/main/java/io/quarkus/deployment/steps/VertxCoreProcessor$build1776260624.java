/*
 * Configures the Vert.x instance and its event loop suppliers. deploy_0 passes the Vert.x config,
 * the NORMAL launch mode, the ShutdownContext, a customizer list and the shared executor from
 * proxykey72 to configureVertx, and stores the result under proxykey76. mainSupplier goes under
 * proxykey78 and bossSupplier under proxykey79.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public class VertxCoreProcessor$build1776260624 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] objects) {
        VertxCoreRecorder recorder = new VertxCoreRecorder();
        // The list holds exactly one customizer, the metrics options stored under proxykey18 by
        // the metrics binder task, so that task must run before this one.
        ArrayList customizers = new ArrayList<>(1);
        customizers.add(startupContext.getValue("proxykey18"));
        startupContext.putValue("proxykey76", recorder.configureVertx(
                Config.VertxConfiguration,
                LaunchMode.NORMAL,
                (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"),
                customizers,
                (ExecutorService) startupContext.getValue("proxykey72")));
        // The runtime synthetic bean task wraps these two suppliers separately, proxykey78 as
        // proxykey137 and proxykey79 as proxykey136, and registers each as an EventLoopGroup bean.
        startupContext.putValue("proxykey78", recorder.mainSupplier());
        startupContext.putValue("proxykey79", recorder.bossSupplier());
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
