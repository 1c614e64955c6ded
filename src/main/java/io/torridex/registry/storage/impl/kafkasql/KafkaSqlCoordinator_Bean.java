/*
 * Registers KafkaSqlCoordinator with the Quarkus ArC container as an application-scoped bean and
 * builds its instances when the container asks. The constructor records the bean types and keeps a
 * supplier for the provider of the coordinator's configuration dependency. create() builds a new
 * coordinator and injects that dependency into it. get() never builds anything; it hands out one
 * lazily made client proxy, which the container resolves to the real instance. Equality and
 * hashing rest on a fixed identifier string rather than on object identity.
 */
package io.torridex.registry.storage.impl.kafkasql;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;

import java.util.Set;
import java.util.function.Supplier;

public class KafkaSqlCoordinator_Bean implements InjectableBean, Supplier {

   private final Set types;

   /**
    * Cached client proxy, volatile so that a proxy stored by one thread is seen by others without
    * locking.
    */
   private volatile KafkaSqlCoordinator_ClientProxy proxy;

   private final Supplier injectProviderSupplier;

   /**
    * Reads the field once into a local, so the null check and the return use the same value. The
    * first call builds and stores the proxy, and later calls return that stored one.
    */
   private KafkaSqlCoordinator_ClientProxy proxy() {
      KafkaSqlCoordinator_ClientProxy clientProxy = proxy;

      if (clientProxy != null)
         return clientProxy;

      clientProxy = new KafkaSqlCoordinator_ClientProxy("7432b56719a327d3cf93406aef53817faf1ef94a");
      proxy = clientProxy;
      return clientProxy;
   }

   /**
    * Loads the coordinator class through the thread context class loader with initialization off,
    * so its static initializers do not run here. Any failure, checked or not, leaves through
    * rethrow$ unchanged and unwrapped.
    */
   public KafkaSqlCoordinator_Bean(Supplier injectProviderSupplier) {
      try {
         ClassLoader cl = Thread.currentThread().getContextClassLoader();
         this.injectProviderSupplier = injectProviderSupplier;
         this.types = Sets.of(Object.class,
            Class.forName(
               "io.torridex.registry.storage.impl.kafkasql.KafkaSqlCoordinator",
               false, cl));
      } catch (Throwable undeclared) {
         throw rethrow$(undeclared);
      }
   }

   public String getIdentifier() {
      return ("7432b56719a327d3cf93406aef53817faf1ef94a");
   }

   /**
    * Returns the bean itself, so it can stand wherever a Supplier of this bean is expected.
    */
   public Object get() {
      return this;
   }

   private io.torridex.registry.storage.impl.kafkasql.KafkaSqlCoordinator doCreate(CreationalContext creationalcontext) {
      io.torridex.registry.storage.impl.kafkasql.KafkaSqlCoordinator kafkaSqlCoordinator = new io.torridex.registry.storage.impl.kafkasql.KafkaSqlCoordinator();
      try {
         InjectableReferenceProvider provider = (InjectableReferenceProvider) this.injectProviderSupplier.get();

         // The child context ties the injected configuration's creation to the context passed in,
         // so the configuration is tracked together with the coordinator that needs it.
         CreationalContextImpl childContext = CreationalContextImpl.child(provider, creationalcontext);

         Object instance = provider.get(childContext);
         kafkaSqlCoordinator.configuration = (io.torridex.registry.storage.impl.kafkasql.KafkaSqlConfiguration) instance;
      } catch (RuntimeException re) {
         // Wraps any runtime failure with a message naming the target field, so the error shows
         // which injection failed.
         throw new RuntimeException(
            "Error injecting io.torridex.registry.storage.impl.kafkasql.KafkaSqlConfiguration io.torridex.registry.storage.impl.kafkasql.KafkaSqlCoordinator.configuration",
            re);
      }
      return kafkaSqlCoordinator;
   }

   public io.torridex.registry.storage.impl.kafkasql.KafkaSqlCoordinator create(CreationalContext creationalcontext) {
      try {
         return this.doCreate(creationalcontext);
      } catch (Exception cause) {
         // Runtime exceptions pass through as they are; only checked ones are wrapped in
         // CreationException.
         if (cause instanceof RuntimeException)
            throw (RuntimeException) cause;
         throw new CreationException(cause);
      }
   }

   /**
    * Ignores the context passed in and always returns the shared proxy, because this
    * application-scoped bean is reached through its proxy and not through a direct instance.
    */
   public io.torridex.registry.storage.impl.kafkasql.KafkaSqlCoordinator get(CreationalContext creationalcontext) {
      return this.proxy();
   }

   public Set getTypes() {
      return types;
   }

   public Class getScope() {
      return ApplicationScoped.class;
   }

   public Class getBeanClass() {
      return io.torridex.registry.storage.impl.kafkasql.KafkaSqlCoordinator.class;
   }

   public boolean isSuppressed() {
      return false;
   }

   /**
    * True for any InjectableBean that reports the same identifier. Null, or an object that is not
    * an InjectableBean, gives false.
    */
   public boolean equals(Object obj) {
      return (obj != null)
         ? (obj instanceof InjectableBean)
            ? ("7432b56719a327d3cf93406aef53817faf1ef94a")
               .equals(((InjectableBean) obj).getIdentifier()) : false : false;
   }

   /**
    * Constant, so the hash never depends on instance state.
    */
   public int hashCode() {
      return -724657502;
   }

   public String toString() {
      return Beans.toString(this);
   }

   // Rethrows any throwable without having to declare it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
