/*
 * Registers the listeners that run at shutdown. deploy_0 builds a ShutdownRecorder from the
 * shutdown config and hands it a list of three listeners. Two of those listeners are read from the
 * shared StartupContext under proxykey104 and proxykey255, so the tasks that store those keys must
 * run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessListener;

import java.util.ArrayList;

public class ShutdownListenerBuildStep$setupShutdown1209845420 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] objects) {
        ShutdownRecorder recorder = new ShutdownRecorder(Config.ShutdownConfig);
        // The capacity of 3 matches the fixed listener count. The order is the new
        // ShutdownReadinessListener first, then the values under proxykey104 and proxykey255.
        ArrayList listeners = new ArrayList<>(3);
        listeners.add(new ShutdownReadinessListener());
        listeners.add(startupContext.getValue("proxykey104"));
        listeners.add(startupContext.getValue("proxykey255"));
        recorder.setListeners(listeners);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
