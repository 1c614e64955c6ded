/*
 * Exposes the KafkaConsumer returned by KafkaSqlFactory.createKafkaConsumer() as an
 * application-scoped bean in the Quarkus ArC container, typed for MessageKey keys and MessageValue
 * values. Injection points receive a lazily built client proxy from get(). The consumer itself is
 * made by create(), which gets the factory through the declaring provider supplier, unwraps the
 * factory's proxy and calls the producer method on the real factory instance. A null consumer is
 * rejected so that the proxy always has a target. The bean types registered in the constructor
 * decide which consumer-typed injection points resolve to this bean.
 */
package io.torridex.registry.storage.impl.kafkasql;

import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.IllegalProductException;

import java.io.Closeable;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

import org.apache.kafka.clients.consumer.KafkaSqlFactory_ProducerMethod_createKafkaConsumer_9609b3686433ee9660bed3ef223ff6de09a5346e_ClientProxy;

/**
 * Acts both as the container's description of the consumer bean and as a Supplier of itself.
 */
public class KafkaSqlFactory_ProducerMethod_createKafkaConsumer_9609b3686433ee9660bed3ef223ff6de09a5346e_Bean implements InjectableBean, Supplier {

   private final Set types;

   /**
    * Holds the single client proxy once it is built. It is volatile so a proxy stored by one
    * thread is seen by the others.
    */
   private volatile KafkaSqlFactory_ProducerMethod_createKafkaConsumer_9609b3686433ee9660bed3ef223ff6de09a5346e_ClientProxy proxy;

   private final Supplier declaringProviderSupplier;

   /**
    * Checks a local copy of the cached proxy; only when that copy is null is a new proxy built and
    * stored.
    */
   private KafkaSqlFactory_ProducerMethod_createKafkaConsumer_9609b3686433ee9660bed3ef223ff6de09a5346e_ClientProxy proxy() {
      KafkaSqlFactory_ProducerMethod_createKafkaConsumer_9609b3686433ee9660bed3ef223ff6de09a5346e_ClientProxy clientProxy = proxy;

      if (clientProxy != null)
         return clientProxy;

      clientProxy = new KafkaSqlFactory_ProducerMethod_createKafkaConsumer_9609b3686433ee9660bed3ef223ff6de09a5346e_ClientProxy(
         "be8161cc06db3256873f012245fec36a1318cf55");
      proxy = clientProxy;
      return clientProxy;
   }

   public KafkaSqlFactory_ProducerMethod_createKafkaConsumer_9609b3686433ee9660bed3ef223ff6de09a5346e_Bean(Supplier declaringProviderSupplier) {
      try {
         ClassLoader cl = Thread.currentThread().getContextClassLoader();
         this.declaringProviderSupplier = declaringProviderSupplier;

         // The bean types are the parameterized KafkaConsumer and Consumer with MessageKey and
         // MessageValue as arguments, plus AutoCloseable, Closeable and Object. An injection point
         // declared as Consumer<MessageKey, MessageValue> therefore resolves here, while one
         // declared with other type arguments, such as Consumer<String, String>, does not. All
         // classes load without initialization, and any lookup failure escapes through rethrow$.
         this.types = Sets
            .of(
               new ParameterizedTypeImpl(
                  Class.forName(
                     "org.apache.kafka.clients.consumer.KafkaConsumer",
                     false, cl),
                  new Type[] {
                     Class.forName(
                        "io.torridex.registry.storage.impl.kafkasql.keys.MessageKey",
                        false, cl),
                     Class.forName(
                        "io.torridex.registry.storage.impl.kafkasql.values.MessageValue",
                        false, cl) }),
               AutoCloseable.class, Closeable.class, Object.class,
               new ParameterizedTypeImpl(
                  Class.forName(
                     "org.apache.kafka.clients.consumer.Consumer",
                     false, cl),
                  new Type[] {
                     Class.forName(
                        "io.torridex.registry.storage.impl.kafkasql.keys.MessageKey",
                        false, cl),
                     Class.forName(
                        "io.torridex.registry.storage.impl.kafkasql.values.MessageValue",
                        false, cl) }));
      } catch (Throwable undeclared) {
         // Lets a ClassNotFoundException leave the constructor without being declared or wrapped.
         throw rethrow$(undeclared);
      }
   }

   public String getIdentifier() {
      return ("be8161cc06db3256873f012245fec36a1318cf55");
   }

   public Object get() {
      return this;
   }

   private org.apache.kafka.clients.consumer.KafkaConsumer doCreate(
         CreationalContext creationalcontext) {
      // A new context is created for this bean; the creationalcontext argument plays no part in
      // building the consumer.
      CreationalContextImpl declaringContext = new CreationalContextImpl(this);

      InjectableReferenceProvider declaringProvider = (InjectableReferenceProvider) declaringProviderSupplier.get();
      Object declaringInstance = declaringProvider.get(declaringContext);
      // What the provider returns is the factory's client proxy, not the factory itself.
      ClientProxy clientProxy = (ClientProxy) declaringInstance;

      // Unwrapping to the contextual instance makes createKafkaConsumer() run directly on the
      // factory object rather than through its proxy.
      Object contextualInstance = clientProxy.arc_contextualInstance();
      io.torridex.registry.storage.impl.kafkasql.KafkaSqlFactory factory = (io.torridex.registry.storage.impl.kafkasql.KafkaSqlFactory) contextualInstance;

      org.apache.kafka.clients.consumer.KafkaConsumer consumer = factory
         .createKafkaConsumer();
      // A normal-scoped bean may not be null, so a null consumer ends creation with
      // IllegalProductException and nothing is cached.
      if (consumer != null)
         return consumer;
      else
         throw new IllegalProductException(
            "Normal scoped producer method may not return null: io.torridex.registry.storage.impl.kafkasql.KafkaSqlFactory.createKafkaConsumer()");
   }

   public org.apache.kafka.clients.consumer.KafkaConsumer create(
         CreationalContext creationalcontext) {
      try {
         return this.doCreate(creationalcontext);
      } catch (Exception cause) {
         // Runtime failures keep their own type; checked exceptions are wrapped in
         // CreationException.
         if (cause instanceof RuntimeException)
            throw (RuntimeException) cause;
         throw new CreationException(cause);
      }
   }

   /**
    * Returns the proxy no matter which context is given, so each caller gets the same proxy object
    * and a consumer is only built when the container calls create().
    */
   public org.apache.kafka.clients.consumer.KafkaConsumer get(CreationalContext creationalcontext) {
      return this.proxy();
   }

   public Set getTypes() {
      return types;
   }

   public Class getScope() {
      return ApplicationScoped.class;
   }

   /**
    * Reports the factory bean from the same supplier that doCreate uses to obtain the factory.
    */
   public InjectableBean getDeclaringBean() {
      return (InjectableBean) declaringProviderSupplier.get();
   }

   /**
    * Names the declaring factory class; the produced type comes from getImplementationClass.
    */
   public Class getBeanClass() {
      return io.torridex.registry.storage.impl.kafkasql.KafkaSqlFactory.class;
   }

   /**
    * The raw KafkaConsumer class; the key and value type arguments are recorded only in the types
    * set.
    */
   public Class getImplementationClass() {
      return org.apache.kafka.clients.consumer.KafkaConsumer.class;
   }

   /**
    * Tells the container this bean comes from a producer method, so it is tied to the declaring
    * bean above.
    */
   public Kind getKind() {
      return Kind.PRODUCER_METHOD;
   }

   public boolean isSuppressed() {
      return false;
   }

   /**
    * Two beans are equal when both are InjectableBeans with the same identifier; null or a
    * different type gives false.
    */
   public boolean equals(Object obj) {
      return (obj != null)
         ? (obj instanceof InjectableBean)
            ? ("be8161cc06db3256873f012245fec36a1318cf55")
               .equals(((InjectableBean) obj).getIdentifier()) : false : false;
   }

   /**
    * A fixed hash, unaffected by the consumer or the proxy.
    */
   public int hashCode() {
      return 541336725;
   }

   public String toString() {
      return Beans.toString(this);
   }

   // Rethrows any throwable without having to declare it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
