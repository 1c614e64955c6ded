/*
 * Client proxy of the ProducerActions that KafkaSqlFactory.createKafkaProducer() produces as an
 * application-scoped bean: apply and close run on the container's instance, reached through the
 * bean with the identifier the proxy is given.
 */
package io.torridex.registry.utils.kafka;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.concurrent.CompletableFuture;

import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.clients.producer.RecordMetadata;

/**
 * Implements the raw ProducerActions, so apply takes Object and the proxy can stand for the
 * produced instance whatever its type arguments.
 */
public class KafkaSqlFactory_ProducerMethod_createKafkaProducer_7556480609088fb07e8e49d91eb8d3925c1a4754_ClientProxy implements ProducerActions, ClientProxy {

   private final InjectableBean bean;

   private final InjectableContext context;

   /**
    * The bean and the application context are fetched once, at construction, so the container must
    * be running when the proxy is made.
    */
   public KafkaSqlFactory_ProducerMethod_createKafkaProducer_7556480609088fb07e8e49d91eb8d3925c1a4754_ClientProxy(String identifier) {
      this.bean = Arc.container().bean(identifier);
      this.context = Arc.container().getActiveContext(ApplicationScoped.class);
   }

   /**
    * Resolved anew on every call through the application context, so every holder of the proxy
    * reaches the one instance it holds.
    */
   private ProducerActions arc$delegate() {
      return (ProducerActions) ClientProxies.getApplicationScopedDelegate(context, bean);
   }

   public Object arc_contextualInstance() {
      return arc$delegate();
   }

   public InjectableBean arc_bean() {
      return bean;
   }

   @Override
   public CompletableFuture<RecordMetadata> apply(Object record) {
      // Anything but a ProducerRecord fails here with ClassCastException before reaching Kafka.
      return (CompletableFuture<RecordMetadata>) arc$delegate().apply((ProducerRecord) record);
   }

   @Override
   public void close() throws Exception {
      // Closes the shared instance the context holds, not just this proxy's use of it.
      arc$delegate().close();
   }
}
