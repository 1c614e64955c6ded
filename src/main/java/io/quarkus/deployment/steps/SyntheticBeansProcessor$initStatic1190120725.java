/*
 * Registers static-init synthetic beans the same way as the runtime bean task. Four values from
 * the StartupContext are wrapped by ArcRecorder.createFunction, stored under new keys, and
 * collected into a map that is passed to initStaticSupplierBeans. The source keys proxykey35,
 * proxykey55, proxykey102 and proxykey106 must be present before this task runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.function.Supplier;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] objects) {
        ArcRecorder recorder = new ArcRecorder();
        startupContext.putValue("proxykey131", recorder.createFunction((RuntimeValue) startupContext.getValue("proxykey35")));
        startupContext.putValue("proxykey144", recorder.createFunction((Supplier) startupContext.getValue("proxykey55")));
        startupContext.putValue("proxykey145", recorder.createFunction((Supplier) startupContext.getValue("proxykey102")));
        startupContext.putValue("proxykey148", recorder.createFunction((Supplier) startupContext.getValue("proxykey106")));
        // DataSourcesHealthSupport gets proxykey131, which wraps the RuntimeValue under
        // proxykey35. ServletContext gets proxykey148, DataSourceSupport gets proxykey144, and
        // JacksonSupport gets proxykey145.
        HashMap beanSuppliers = new HashMap<>();
        beanSuppliers.put("io_quarkus_datasource_runtime_DataSourcesHealthSupport_a462db23b1edc54f64563b812c89553f5d899a82", startupContext.getValue("proxykey131"));
        beanSuppliers.put("jakarta_servlet_ServletContext_d59ebc0a3d30e865effc63fb285d022008bbb8f3", startupContext.getValue("proxykey148"));
        beanSuppliers.put("io_quarkus_agroal_runtime_DataSourceSupport_3b730978c4e0d14dd46ee3d7e359d0eb99628b33", startupContext.getValue("proxykey144"));
        beanSuppliers.put("io_quarkus_jackson_runtime_JacksonSupport_56c398dc3fd5ab91aef6017dac718758e82b45da", startupContext.getValue("proxykey145"));
        // This map goes to initStaticSupplierBeans and not initRuntimeSupplierBeans, and the
        // recorder method that receives each map is what keeps the static and runtime bean sets
        // apart.
        recorder.initStaticSupplierBeans(beanSuppliers);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
