/*
 * Exposes the configuration returned by KafkaSqlFactory.createConfiguration() as an
 * application-scoped bean in the Quarkus ArC container. Lookups through get() receive a lazily
 * built client proxy, while the real configuration comes from create(). To get it, create() asks
 * the declaring provider supplier for the factory, unwraps the factory's own proxy to reach the
 * underlying instance, and calls the producer method on it. A null product is rejected, since a
 * proxy-backed bean must have a real object to delegate to. The same supplier serves both as the
 * declaring bean reported to the container and as the provider used to reach the factory.
 */
package io.torridex.registry.storage.impl.kafkasql;

import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.IllegalProductException;

import java.util.Set;
import java.util.function.Supplier;

public class KafkaSqlFactory_ProducerMethod_createConfiguration_a33c2b9298aad0c8ad61ceb28e4b7719ed69a6c4_Bean implements InjectableBean, Supplier {

   private final Set types;

   /**
    * Cached client proxy for the produced configuration. It is volatile so that once one thread
    * stores it, other threads see it.
    */
   private volatile KafkaSqlFactory_ProducerMethod_createConfiguration_a33c2b9298aad0c8ad61ceb28e4b7719ed69a6c4_ClientProxy proxy;

   /**
    * Supplies the factory's bean, which is used both to look up the factory instance and as the
    * declaring bean.
    */
   private final Supplier declaringProviderSupplier;

   /**
    * The first call builds the proxy and stores it; after that the stored proxy is returned. The
    * field is read once into a local so the check and the return agree.
    */
   private KafkaSqlFactory_ProducerMethod_createConfiguration_a33c2b9298aad0c8ad61ceb28e4b7719ed69a6c4_ClientProxy proxy() {
      KafkaSqlFactory_ProducerMethod_createConfiguration_a33c2b9298aad0c8ad61ceb28e4b7719ed69a6c4_ClientProxy clientProxy = proxy;

      if (clientProxy != null)
         return clientProxy;

      clientProxy = new KafkaSqlFactory_ProducerMethod_createConfiguration_a33c2b9298aad0c8ad61ceb28e4b7719ed69a6c4_ClientProxy("22f2d945c7278e4fcfa28e85f3b8b6b90f152fd6");
      proxy = clientProxy;
      return clientProxy;
   }

   public KafkaSqlFactory_ProducerMethod_createConfiguration_a33c2b9298aad0c8ad61ceb28e4b7719ed69a6c4_Bean(Supplier declaringProviderSupplier) {
      try {
         ClassLoader cl = Thread.currentThread().getContextClassLoader();
         this.declaringProviderSupplier = declaringProviderSupplier;
         // The bean types are KafkaSqlConfiguration and Object, so only injection points of those
         // types resolve here. The class is loaded without being initialized, and a failure to
         // find it escapes unchecked through rethrow$.
         this.types = Sets.of(Class.forName(
               "io.torridex.registry.storage.impl.kafkasql.KafkaSqlConfiguration",
               false, cl),
            Object.class);
      } catch (Throwable undeclared) {
         throw rethrow$(undeclared);
      }
   }

   public String getIdentifier() {
      return ("22f2d945c7278e4fcfa28e85f3b8b6b90f152fd6");
   }

   /**
    * Lets the bean act as its own Supplier.
    */
   public Object get() {
      return this;
   }

   private io.torridex.registry.storage.impl.kafkasql.KafkaSqlConfiguration doCreate(CreationalContext creationalcontext) {
      // The factory is looked up in a fresh context created for this bean, not in a child of the
      // context passed in; that argument is not used in this method.
      CreationalContextImpl declaringContext = new CreationalContextImpl(this);

      InjectableReferenceProvider declaringProvider = (InjectableReferenceProvider) declaringProviderSupplier.get();
      Object declaringInstance = declaringProvider.get(declaringContext);
      // The factory is itself reached through a client proxy. arc_contextualInstance() unwraps it,
      // so createConfiguration() runs on the underlying factory instance.
      ClientProxy clientProxy = (ClientProxy) declaringInstance;

      Object contextualInstance = clientProxy.arc_contextualInstance();
      io.torridex.registry.storage.impl.kafkasql.KafkaSqlFactory factory = (io.torridex.registry.storage.impl.kafkasql.KafkaSqlFactory) contextualInstance;

      io.torridex.registry.storage.impl.kafkasql.KafkaSqlConfiguration configuration = factory
         .createConfiguration();
      // A null result would leave the proxy with nothing to delegate to, so creation fails at once
      // with IllegalProductException.
      if (configuration != null)
         return configuration;
      else
         throw new IllegalProductException(
            "Normal scoped producer method may not return null: io.torridex.registry.storage.impl.kafkasql.KafkaSqlFactory.createConfiguration()");
   }

   public io.torridex.registry.storage.impl.kafkasql.KafkaSqlConfiguration create(CreationalContext creationalcontext) {
      try {
         return this.doCreate(creationalcontext);
      } catch (Exception cause) {
         // Runtime exceptions, including IllegalProductException, pass through unchanged; only
         // checked exceptions become CreationException.
         if (cause instanceof RuntimeException)
            throw (RuntimeException) cause;
         throw new CreationException(cause);
      }
   }

   /**
    * Always returns the shared proxy, whatever context is passed. The configuration itself is only
    * built when the container calls create().
    */
   public io.torridex.registry.storage.impl.kafkasql.KafkaSqlConfiguration get(CreationalContext creationalcontext) {
      return this.proxy();
   }

   public Set getTypes() {
      return types;
   }

   public Class getScope() {
      return ApplicationScoped.class;
   }

   /**
    * The same supplier that doCreate uses to reach the factory, cast to its bean view.
    */
   public InjectableBean getDeclaringBean() {
      return (InjectableBean) declaringProviderSupplier.get();
   }

   /**
    * The bean class is the factory that declares the producer method, while getImplementationClass
    * below names the produced type.
    */
   public Class getBeanClass() {
      return io.torridex.registry.storage.impl.kafkasql.KafkaSqlFactory.class;
   }

   public Class getImplementationClass() {
      return io.torridex.registry.storage.impl.kafkasql.KafkaSqlConfiguration.class;
   }

   public Kind getKind() {
      return Kind.PRODUCER_METHOD;
   }

   public boolean isSuppressed() {
      return false;
   }

   /**
    * Matches any InjectableBean that has the same identifier string. Null and objects of other
    * types never match.
    */
   public boolean equals(Object obj) {
      return (obj != null)
         ? (obj instanceof InjectableBean)
            ? ("22f2d945c7278e4fcfa28e85f3b8b6b90f152fd6")
               .equals(((InjectableBean) obj).getIdentifier()) : false : false;
   }

   /**
    * Fixed, so the hash stays the same across calls and instances.
    */
   public int hashCode() {
      return 1369790246;
   }

   public String toString() {
      return Beans.toString(this);
   }

   // Rethrows any throwable without having to declare it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
