/*
 * Hands the ArC container the program's beans, each with the supplier of the bean it depends on:
 * the three producer method beans get the factory bean, and the coordinator bean gets the
 * configuration bean. Beside them stand the beans that the boot looks up: the servlet security
 * policy, the current Vert.x request, the thread context and the HTTP metrics configuration, which
 * the runtime synthetic beans task supplies. The qualifier set names the container's built-in
 * qualifiers and the readiness qualifier that the shutdown readiness listener selects with.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.SyntheticCreationalContextImpl;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.micrometer.runtime.binder.HttpBinderConfiguration;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider;
import io.quarkus.undertow.runtime.ServletHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest_ClientProxy;
import io.smallrye.context.SmallRyeThreadContext;
import io.torridex.registry.storage.impl.kafkasql.KafkaSqlCoordinator_Bean;
import io.torridex.registry.storage.impl.kafkasql.KafkaSqlFactory_Bean;
import io.torridex.registry.storage.impl.kafkasql.KafkaSqlFactory_ProducerMethod_createConfiguration_a33c2b9298aad0c8ad61ceb28e4b7719ed69a6c4_Bean;
import io.torridex.registry.storage.impl.kafkasql.KafkaSqlFactory_ProducerMethod_createKafkaConsumer_9609b3686433ee9660bed3ef223ff6de09a5346e_Bean;
import io.torridex.registry.storage.impl.kafkasql.KafkaSqlFactory_ProducerMethod_createKafkaProducer_7556480609088fb07e8e49d91eb8d3925c1a4754_Bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jakarta.enterprise.context.RequestScoped;
import jakarta.inject.Singleton;

import org.eclipse.microprofile.context.ThreadContext;

public class Default_ComponentsProvider implements ComponentsProvider {

   public Components getComponents() {
      KafkaSqlFactory_Bean factory = new KafkaSqlFactory_Bean();
      KafkaSqlFactory_ProducerMethod_createConfiguration_a33c2b9298aad0c8ad61ceb28e4b7719ed69a6c4_Bean configuration = new KafkaSqlFactory_ProducerMethod_createConfiguration_a33c2b9298aad0c8ad61ceb28e4b7719ed69a6c4_Bean(factory);
      List<InjectableBean<?>> beans = new ArrayList<>();
      beans.add(factory);
      beans.add(configuration);
      beans.add(new KafkaSqlCoordinator_Bean(configuration));
      beans.add(new KafkaSqlFactory_ProducerMethod_createKafkaConsumer_9609b3686433ee9660bed3ef223ff6de09a5346e_Bean(factory));
      beans.add(new KafkaSqlFactory_ProducerMethod_createKafkaProducer_7556480609088fb07e8e49d91eb8d3925c1a4754_Bean(factory));
      beans.add(new SimpleBean("ServletHttpSecurityPolicy", Singleton.class, context -> new ServletHttpSecurityPolicy(), null,
         ServletHttpSecurityPolicy.class));
      beans.add(new SimpleBean("CurrentVertxRequest", RequestScoped.class, context -> new CurrentVertxRequest(),
         CurrentVertxRequest_ClientProxy::new, CurrentVertxRequest.class));
      beans.add(new SimpleBean("ThreadContext", Singleton.class,
         context -> new SmallRyeContextPropagationProvider().getAllThreadContext(), null, SmallRyeThreadContext.class,
         ThreadContext.class));
      String httpBinderConfiguration = "io_quarkus_micrometer_runtime_binder_HttpBinderConfiguration_ed52a13ec8122ca194e382508d73ec7220bb7732";
      beans.add(new SimpleBean(httpBinderConfiguration, Singleton.class,
         context -> ArcRecorder.syntheticBeanProviders.get(httpBinderConfiguration)
            .apply(new SyntheticCreationalContextImpl<>(context, Map.of(), Map.of())),
         null, HttpBinderConfiguration.class));
      Set<String> qualifiers = Set.of("jakarta.enterprise.inject.Any", "jakarta.enterprise.inject.Default",
         "jakarta.inject.Named", "jakarta.enterprise.context.Initialized", "jakarta.enterprise.context.BeforeDestroyed",
         "jakarta.enterprise.context.Destroyed", "jakarta.enterprise.inject.Intercepted",
         "org.eclipse.microprofile.health.Readiness");
      return new Components(beans, List.of(), List.of(), Set.of(), Map.of(), Collections::emptyList, Map.of(), qualifiers);
   }
}
