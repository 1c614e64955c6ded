/*
 * Registers runtime-initialized synthetic beans with ArcRecorder. deploy_0 reads values that
 * earlier startup tasks stored in the shared StartupContext, wraps each one with createFunction,
 * and stores the wrapped result under a new key. It then builds a map from bean identifiers to
 * those wrapped values and passes it once to initRuntimeSupplierBeans. Every source key must
 * already be present when this task runs. For example, proxykey72 comes from the thread pool task,
 * proxykey76, 78 and 79 from the Vert.x core task, and proxykey77 from the context propagation
 * task.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.function.Supplier;

public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] objects) {
        ArcRecorder recorder = new ArcRecorder();
        // createFunction is called with Supplier, RuntimeValue or plain Object arguments,
        // depending on what the source task stored. The Supplier and RuntimeValue casts throw
        // ClassCastException if the stored value has another type, while proxykey72, passed as a
        // plain Object, never fails.
        startupContext.putValue("proxykey130", recorder.createFunction((Supplier) startupContext.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args")));
        startupContext.putValue("proxykey132", recorder.createFunction(startupContext.getValue("proxykey72")));
        startupContext.putValue("proxykey133", recorder.createFunction((RuntimeValue) startupContext.getValue("proxykey45")));
        startupContext.putValue("proxykey134", recorder.createFunction((Supplier) startupContext.getValue("proxykey76")));
        startupContext.putValue("proxykey135", recorder.createFunction((Supplier) startupContext.getValue("proxykey77")));
        startupContext.putValue("proxykey136", recorder.createFunction((Supplier) startupContext.getValue("proxykey79")));
        startupContext.putValue("proxykey137", recorder.createFunction((Supplier) startupContext.getValue("proxykey78")));
        startupContext.putValue("proxykey138", recorder.createFunction((Supplier) startupContext.getValue("proxykey84")));
        startupContext.putValue("proxykey139", recorder.createFunction((Supplier) startupContext.getValue("proxykey86")));
        startupContext.putValue("proxykey140", recorder.createFunction((Supplier) startupContext.getValue("proxykey88")));
        startupContext.putValue("proxykey141", recorder.createFunction((RuntimeValue) startupContext.getValue("proxykey91")));
        startupContext.putValue("proxykey142", recorder.createFunction((RuntimeValue) startupContext.getValue("proxykey93")));
        startupContext.putValue("proxykey143", recorder.createFunction((Supplier) startupContext.getValue("proxykey108")));
        startupContext.putValue("proxykey146", recorder.createFunction((RuntimeValue) startupContext.getValue("proxykey125")));
        startupContext.putValue("proxykey147", recorder.createFunction((Supplier) startupContext.getValue("proxykey127")));
        // Each map key is a bean type name with dots replaced by underscores, followed by a fixed
        // identifier. Each value is one of the wrapped functions stored above. For example, Vertx
        // gets proxykey134, which wraps proxykey76 from configureVertx. The two EventLoopGroup
        // entries differ only in their identifier and get proxykey136 (wrapping proxykey79) and
        // proxykey137 (wrapping proxykey78).
        HashMap beanSuppliers = new HashMap<>();
        beanSuppliers.put("io_quarkus_micrometer_runtime_binder_HttpBinderConfiguration_ed52a13ec8122ca194e382508d73ec7220bb7732", startupContext.getValue("proxykey133"));
        beanSuppliers.put("io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_b8a0763c78fbd37f3e4304029446984bc60724b0", startupContext.getValue("proxykey138"));
        beanSuppliers.put("io_netty_channel_EventLoopGroup_06abb04b8d3bf6733527a55687d18606021e7fd3", startupContext.getValue("proxykey136"));
        beanSuppliers.put("java_lang_Object_b49eef409da9bd88621c260e1a58c4aaaa2f771a", startupContext.getValue("proxykey130"));
        beanSuppliers.put("io_vertx_ext_web_Router_c4b5b978284772a5145c279f1fc79bbfdf406675", startupContext.getValue("proxykey141"));
        beanSuppliers.put("io_agroal_api_AgroalDataSource_d57ffeb117c7359a64b62bfcd1f45b8878f49680", startupContext.getValue("proxykey143"));
        beanSuppliers.put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_5d8cd432eb19b071245394468a24fceab684333e", startupContext.getValue("proxykey140"));
        beanSuppliers.put("io_smallrye_context_SmallRyeManagedExecutor_c8a6ee336643116a9fee059a268fd28fbb8024a8", startupContext.getValue("proxykey135"));
        beanSuppliers.put("io_netty_channel_EventLoopGroup_67c518110073b27accf75cf9340a9d4b218043d8", startupContext.getValue("proxykey137"));
        beanSuppliers.put("java_util_concurrent_ScheduledExecutorService_1b99e1c346b34659814e428c17b35c11784b2a51", startupContext.getValue("proxykey132"));
        beanSuppliers.put("io_torridex_common_apps_config_DynamicConfigPropertyList_20661dfdec255e91ef4b16be0d5c405436e3085e", startupContext.getValue("proxykey146"));
        beanSuppliers.put("io_quarkus_oidc_runtime_TenantConfigBean_53cb2f8776999f0e44661aedfae5431025334e5f", startupContext.getValue("proxykey139"));
        beanSuppliers.put("io_vertx_mutiny_ext_web_Router_699a59409fb0af34fca1a238b17f88f025b00790", startupContext.getValue("proxykey142"));
        beanSuppliers.put("io_vertx_core_Vertx_74affa450965de1cd6a7217ce7ce0dbad2c16185", startupContext.getValue("proxykey134"));
        beanSuppliers.put("io_quarkus_scheduler_common_runtime_SchedulerContext_13d0105025376204c07ded01863131f2c70f0ef5", startupContext.getValue("proxykey147"));
        // The map values are read back from the context, so all the putValue calls above must
        // finish before the map is built and handed over here in a single call.
        recorder.initRuntimeSupplierBeans(beanSuppliers);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
