/*
 * Hands the ArC container the program's beans, each with the supplier of the bean it depends on:
 * the three producer method beans get the factory bean, and the coordinator bean gets the
 * configuration bean. The qualifier set names the container's built-in qualifiers.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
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
      Set<String> qualifiers = Set.of("jakarta.enterprise.inject.Any", "jakarta.enterprise.inject.Default",
         "jakarta.inject.Named", "jakarta.enterprise.context.Initialized", "jakarta.enterprise.context.BeforeDestroyed",
         "jakarta.enterprise.context.Destroyed", "jakarta.enterprise.inject.Intercepted");
      return new Components(beans, List.of(), List.of(), Set.of(), Map.of(), Collections::emptyList, Map.of(), qualifiers);
   }
}
