/*
 * Client proxy of the configuration that KafkaSqlFactory.createConfiguration() produces as an
 * application-scoped bean: each method runs on the container's instance, reached through the bean
 * with the identifier the proxy is given.
 */
package io.torridex.registry.storage.impl.kafkasql;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

import jakarta.enterprise.context.ApplicationScoped;

public class KafkaSqlFactory_ProducerMethod_createConfiguration_a33c2b9298aad0c8ad61ceb28e4b7719ed69a6c4_ClientProxy extends KafkaSqlConfiguration implements ClientProxy {

   private final InjectableBean bean;

   private final InjectableContext context;

   public KafkaSqlFactory_ProducerMethod_createConfiguration_a33c2b9298aad0c8ad61ceb28e4b7719ed69a6c4_ClientProxy(String identifier) {
      super(null, null);
      this.bean = Arc.container().bean(identifier);
      this.context = Arc.container().getActiveContext(ApplicationScoped.class);
   }

   private KafkaSqlConfiguration arc$delegate() {
      return (KafkaSqlConfiguration) ClientProxies.getApplicationScopedDelegate(context, bean);
   }

   public Object arc_contextualInstance() {
      return arc$delegate();
   }

   public InjectableBean arc_bean() {
      return bean;
   }

   @Override
   public String bootstrapServers() {
      return arc$delegate().bootstrapServers();
   }

   @Override
   public String topic() {
      return arc$delegate().topic();
   }
}
