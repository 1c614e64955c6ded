/*
 * Exposes the ProducerActions returned by KafkaSqlFactory.createKafkaProducer() as an
 * application-scoped bean in the Quarkus ArC container, typed for MessageKey keys and MessageValue
 * values. Its bean types also include a Function from ProducerRecord to a future of
 * RecordMetadata, so code that only needs to send records can inject that function type. get()
 * returns a lazily built client proxy. create() gets the factory through the declaring provider
 * supplier, unwraps the factory's proxy and calls the producer method on the real instance, and it
 * rejects a null result. The same supplier also serves as the declaring bean reported to the
 * container.
 */
package io.torridex.registry.storage.impl.kafkasql;

import io.torridex.registry.utils.kafka.KafkaSqlFactory_ProducerMethod_createKafkaProducer_7556480609088fb07e8e49d91eb8d3925c1a4754_ClientProxy;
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

import java.lang.reflect.Type;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Describes the producer bean to the container and acts as a Supplier of itself.
 */
public class KafkaSqlFactory_ProducerMethod_createKafkaProducer_7556480609088fb07e8e49d91eb8d3925c1a4754_Bean implements InjectableBean, Supplier {

   private final Set types;

   /**
    * The shared client proxy, built on first request and kept afterwards. It is volatile so all
    * threads see it once it is stored.
    */
   private volatile KafkaSqlFactory_ProducerMethod_createKafkaProducer_7556480609088fb07e8e49d91eb8d3925c1a4754_ClientProxy proxy;

   private final Supplier declaringProviderSupplier;

   /**
    * Reads the cached proxy once; only when it is null is a new proxy made and stored, and on
    * later calls the stored one is returned.
    */
   private KafkaSqlFactory_ProducerMethod_createKafkaProducer_7556480609088fb07e8e49d91eb8d3925c1a4754_ClientProxy proxy() {
      KafkaSqlFactory_ProducerMethod_createKafkaProducer_7556480609088fb07e8e49d91eb8d3925c1a4754_ClientProxy clientProxy = proxy;

      if (clientProxy != null)
         return clientProxy;

      clientProxy = new KafkaSqlFactory_ProducerMethod_createKafkaProducer_7556480609088fb07e8e49d91eb8d3925c1a4754_ClientProxy(
         "32e7287e33e4c97477189233035c9a21a960d62b");
      proxy = clientProxy;
      return clientProxy;
   }

   public KafkaSqlFactory_ProducerMethod_createKafkaProducer_7556480609088fb07e8e49d91eb8d3925c1a4754_Bean(Supplier declaringProviderSupplier) {
      try {
         ClassLoader cl = Thread.currentThread().getContextClassLoader();
         this.declaringProviderSupplier = declaringProviderSupplier;

         // The bean types are Function<ProducerRecord<MessageKey, MessageValue>,
         // CompletableFuture<RecordMetadata>>, AutoCloseable, ProducerActions<MessageKey,
         // MessageValue> and Object. Closeable is not among them, so an injection point of type
         // Closeable does not resolve here, while one of that exact Function type does. Classes
         // are loaded without initialization, and a failed lookup leaves through rethrow$.
         this.types = Sets
            .of(
               new ParameterizedTypeImpl(
                  Function.class, new Type[] {
                     new ParameterizedTypeImpl(
                        Class.forName(
                           "org.apache.kafka.clients.producer.ProducerRecord",
                           false, cl),
                        new Type[] {
                           Class.forName(
                              "io.torridex.registry.storage.impl.kafkasql.keys.MessageKey",
                              false, cl),
                           Class.forName(
                              "io.torridex.registry.storage.impl.kafkasql.values.MessageValue",
                              false, cl) }),
                     new ParameterizedTypeImpl(
                        CompletableFuture.class, new Type[] {
                           Class.forName(
                              "org.apache.kafka.clients.producer.RecordMetadata",
                              false, cl) }) }),
               AutoCloseable.class, new ParameterizedTypeImpl(
                  Class.forName(
                     "io.torridex.registry.utils.kafka.ProducerActions",
                     false, cl),
                  new Type[] {
                     Class.forName(
                        "io.torridex.registry.storage.impl.kafkasql.keys.MessageKey",
                        false, cl),
                     Class.forName(
                        "io.torridex.registry.storage.impl.kafkasql.values.MessageValue",
                        false, cl) }),
               Object.class);
      } catch (Throwable undeclared) {
         // Rethrows the lookup failure as it is, without wrapping it or declaring it.
         throw rethrow$(undeclared);
      }
   }

   public String getIdentifier() {
      return ("32e7287e33e4c97477189233035c9a21a960d62b");
   }

   public Object get() {
      return this;
   }

   private io.torridex.registry.utils.kafka.ProducerActions doCreate(
         CreationalContext creationalcontext) {
      // The factory is reached in a fresh context for this bean, independent of the context passed
      // in, which this method does not use.
      CreationalContextImpl declaringContext = new CreationalContextImpl(this);

      InjectableReferenceProvider declaringProvider = (InjectableReferenceProvider) declaringProviderSupplier.get();
      Object declaringInstance = declaringProvider.get(declaringContext);
      // The declaring provider yields the factory's client proxy, which is cast here so it can be
      // unwrapped.
      ClientProxy clientProxy = (ClientProxy) declaringInstance;

      // Unwrapping gives the real factory instance, so createKafkaProducer() is not routed through
      // the factory's proxy.
      Object contextualInstance = clientProxy.arc_contextualInstance();
      io.torridex.registry.storage.impl.kafkasql.KafkaSqlFactory factory = (io.torridex.registry.storage.impl.kafkasql.KafkaSqlFactory) contextualInstance;

      io.torridex.registry.utils.kafka.ProducerActions actions = factory
         .createKafkaProducer();
      // A null ProducerActions would give the proxy no delegate, so creation fails with
      // IllegalProductException instead of returning null.
      if (actions != null)
         return actions;
      else
         throw new IllegalProductException(
            "Normal scoped producer method may not return null: io.torridex.registry.storage.impl.kafkasql.KafkaSqlFactory.createKafkaProducer()");
   }

   public io.torridex.registry.utils.kafka.ProducerActions create(
         CreationalContext creationalcontext) {
      try {
         return this.doCreate(creationalcontext);
      } catch (Exception cause) {
         // Keeps runtime exceptions such as IllegalProductException as they are; only checked
         // exceptions are wrapped in CreationException.
         if (cause instanceof RuntimeException)
            throw (RuntimeException) cause;
         throw new CreationException(cause);
      }
   }

   /**
    * Hands every caller the one shared proxy and ignores the context argument; the ProducerActions
    * behind it is built only when the container calls create().
    */
   public io.torridex.registry.utils.kafka.ProducerActions get(
         CreationalContext creationalcontext) {
      return this.proxy();
   }

   public Set getTypes() {
      return types;
   }

   public Class getScope() {
      return ApplicationScoped.class;
   }

   /**
    * The factory bean, taken from the same supplier that doCreate uses as a provider.
    */
   public InjectableBean getDeclaringBean() {
      return (InjectableBean) declaringProviderSupplier.get();
   }

   /**
    * Names the factory class that declares the producer method, not the produced type.
    */
   public Class getBeanClass() {
      return io.torridex.registry.storage.impl.kafkasql.KafkaSqlFactory.class;
   }

   /**
    * The raw ProducerActions class; its type arguments appear only in the types set.
    */
   public Class getImplementationClass() {
      return io.torridex.registry.utils.kafka.ProducerActions.class;
   }

   /**
    * Marks this bean as coming from a producer method, which links it to getDeclaringBean.
    */
   public Kind getKind() {
      return Kind.PRODUCER_METHOD;
   }

   /**
    * Never suppressed, so the bean always takes part in resolution.
    */
   public boolean isSuppressed() {
      return false;
   }

   /**
    * Equal only to InjectableBeans whose identifier matches this one; null or an object of another
    * type is never equal.
    */
   public boolean equals(Object obj) {
      return (obj != null)
         ? (obj instanceof InjectableBean)
            ? ("32e7287e33e4c97477189233035c9a21a960d62b")
               .equals(((InjectableBean) obj).getIdentifier()) : false : false;
   }

   /**
    * A constant hash that does not depend on instance state.
    */
   public int hashCode() {
      return -883410157;
   }

   /**
    * Leaves the text format to Beans.toString.
    */
   public String toString() {
      return Beans.toString(this);
   }

   // Rethrows any throwable without having to declare it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
