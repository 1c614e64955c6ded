/*
 * Client proxy of the application-scoped KafkaSqlFactory bean: each method runs on the container's
 * instance, reached through the bean with the identifier the proxy is given.
 */
package io.torridex.registry.storage.impl.kafkasql;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;
import io.torridex.registry.storage.impl.kafkasql.keys.MessageKey;
import io.torridex.registry.storage.impl.kafkasql.values.MessageValue;
import io.torridex.registry.utils.kafka.ProducerActions;

import jakarta.enterprise.context.ApplicationScoped;

import org.apache.kafka.clients.consumer.KafkaConsumer;

/**
 * Subclassing KafkaSqlFactory lets the proxy be handed out wherever a KafkaSqlFactory is injected;
 * KafkaSqlFactory_Bean.get returns it.
 */
public class KafkaSqlFactory_ClientProxy extends KafkaSqlFactory implements ClientProxy {

   private final InjectableBean bean;

   private final InjectableContext context;

   /**
    * The bean and the application context are fetched once, when KafkaSqlFactory_Bean first builds
    * the proxy, so the container must be running by then.
    */
   public KafkaSqlFactory_ClientProxy(String identifier) {
      this.bean = Arc.container().bean(identifier);
      this.context = Arc.container().getActiveContext(ApplicationScoped.class);
   }

   /**
    * Each call asks the application context for the bean's instance, so all callers share the one
    * factory it holds.
    */
   private KafkaSqlFactory arc$delegate() {
      return (KafkaSqlFactory) ClientProxies.getApplicationScopedDelegate(context, bean);
   }

   public Object arc_contextualInstance() {
      return arc$delegate();
   }

   public InjectableBean arc_bean() {
      return bean;
   }

   @Override
   public KafkaSqlConfiguration createConfiguration() {
      return arc$delegate().createConfiguration();
   }

   @Override
   public KafkaConsumer<MessageKey, MessageValue> createKafkaConsumer() {
      return arc$delegate().createKafkaConsumer();
   }

   @Override
   public ProducerActions<MessageKey, MessageValue> createKafkaProducer() {
      return arc$delegate().createKafkaProducer();
   }
}
