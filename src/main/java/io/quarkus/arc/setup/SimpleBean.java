/*
 * A bean that the program registers without a bean class of its own: an identifier, a scope, its
 * types and the function that creates its instance. A normal-scoped one hands out the client proxy
 * that its proxy function makes from the identifier; any other one hands out the instance that its
 * scope's context holds.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;

import jakarta.enterprise.context.spi.CreationalContext;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

public class SimpleBean implements InjectableBean {

   private final String identifier;

   private final Class scope;

   private final Class beanClass;

   private final Set<Type> types;

   private final Function<CreationalContext, Object> creator;

   private final Function<String, Object> proxyFactory;

   private volatile Object proxy;

   public SimpleBean(String identifier, Class scope, Function<CreationalContext, Object> creator,
         Function<String, Object> proxyFactory, Class beanClass, Class... otherTypes) {
      this.identifier = identifier;
      this.scope = scope;
      this.creator = creator;
      this.proxyFactory = proxyFactory;
      this.beanClass = beanClass;
      this.types = new HashSet<>(List.of(otherTypes));
      this.types.add(beanClass);
      this.types.add(Object.class);
   }

   public String getIdentifier() {
      return identifier;
   }

   public Object create(CreationalContext creationalContext) {
      return creator.apply(creationalContext);
   }

   public Object get(CreationalContext creationalContext) {
      if (proxyFactory == null)
         return Arc.container().getActiveContext(scope).get(this, creationalContext);
      Object clientProxy = proxy;
      if (clientProxy == null) {
         clientProxy = proxyFactory.apply(identifier);
         proxy = clientProxy;
      }
      return clientProxy;
   }

   public Set getTypes() {
      return types;
   }

   public Class getScope() {
      return scope;
   }

   public Class getBeanClass() {
      return beanClass;
   }
}
