/*
 * Client proxy of the application-scoped KafkaSqlCoordinator bean: it stands for the coordinator
 * and reaches the container's instance through the bean with the identifier it is given.
 */
package io.torridex.registry.storage.impl.kafkasql;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

import jakarta.enterprise.context.ApplicationScoped;

public class KafkaSqlCoordinator_ClientProxy extends KafkaSqlCoordinator implements ClientProxy {

   private final InjectableBean bean;

   private final InjectableContext context;

   public KafkaSqlCoordinator_ClientProxy(String identifier) {
      this.bean = Arc.container().bean(identifier);
      this.context = Arc.container().getActiveContext(ApplicationScoped.class);
   }

   private KafkaSqlCoordinator arc$delegate() {
      return (KafkaSqlCoordinator) ClientProxies.getApplicationScopedDelegate(context, bean);
   }

   public Object arc_contextualInstance() {
      return arc$delegate();
   }

   public InjectableBean arc_bean() {
      return bean;
   }
}
