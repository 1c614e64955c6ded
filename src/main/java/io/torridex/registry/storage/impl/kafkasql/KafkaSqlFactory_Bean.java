/*
 * Registers KafkaSqlFactory with the Quarkus ArC container as an application-scoped bean. create()
 * builds a new factory; get() hands out one lazily made client proxy, which the container resolves
 * to the real instance. The producer method beans reach the factory through this bean.
 */
package io.torridex.registry.storage.impl.kafkasql;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;

import java.util.Set;
import java.util.function.Supplier;

public class KafkaSqlFactory_Bean implements InjectableBean, Supplier {

   private final Set types = Sets.of(Object.class, KafkaSqlFactory.class);

   private volatile KafkaSqlFactory_ClientProxy proxy;

   private KafkaSqlFactory_ClientProxy proxy() {
      KafkaSqlFactory_ClientProxy clientProxy = proxy;

      if (clientProxy != null)
         return clientProxy;

      clientProxy = new KafkaSqlFactory_ClientProxy("ac8d79ecc1a5ce5521ce1cb0e6a1fd16d5f54df6");
      proxy = clientProxy;
      return clientProxy;
   }

   public String getIdentifier() {
      return ("ac8d79ecc1a5ce5521ce1cb0e6a1fd16d5f54df6");
   }

   public Object get() {
      return this;
   }

   public KafkaSqlFactory create(CreationalContext creationalcontext) {
      return new KafkaSqlFactory();
   }

   public KafkaSqlFactory get(CreationalContext creationalcontext) {
      return this.proxy();
   }

   public Set getTypes() {
      return types;
   }

   public Class getScope() {
      return ApplicationScoped.class;
   }

   public Class getBeanClass() {
      return KafkaSqlFactory.class;
   }

   public boolean equals(Object obj) {
      return (obj != null)
         ? (obj instanceof InjectableBean)
            ? ("ac8d79ecc1a5ce5521ce1cb0e6a1fd16d5f54df6")
               .equals(((InjectableBean) obj).getIdentifier()) : false : false;
   }

   public int hashCode() {
      return -1479448041;
   }

   public String toString() {
      return Beans.toString(this);
   }
}
