/*
 * Builds the runtime table that maps interceptor methods to security checks. deploy names the step
 * on the shared StartupContext and then runs deploy_0. deploy_0 creates check objects through
 * SecurityCheckRecorder and stores each one under a string key in the context. It then reads those
 * checks back to register methods on a builder that is also held in the context. The builder must
 * be stored under proxykey119 before any addMethod call reads it, and create must be the last
 * call, after every method has been added.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.spi.runtime.SecurityCheck;

public class SecurityProcessor$gatherSecurityChecks1067019320 implements StartupTask {

    /**
     * The step name is set on the shared context before any recorder call in deploy_0 runs. The
     * array from $quarkus$createArray is always empty, and deploy_0 never reads it.
     */
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] objects) {
        SecurityCheckRecorder recorder = new SecurityCheckRecorder();
        // Each check kind comes from two separate recorder calls: permitAll under 111 and 112,
        // authenticated under 113 and 114, and denyAll under 115 and 116. The first key of each
        // pair is used for the constructor entry and the second for the intercept entry below.
        startupContext.putValue("proxykey111", recorder.permitAll());
        startupContext.putValue("proxykey112", recorder.permitAll());
        startupContext.putValue("proxykey113", recorder.authenticated());
        startupContext.putValue("proxykey114", recorder.authenticated());
        startupContext.putValue("proxykey115", recorder.denyAll());
        startupContext.putValue("proxykey116", recorder.denyAll());
        // Only one rolesAllowed value is stored, and proxykey117 is used later for both the
        // constructor and the intercept entry of RolesAllowedInterceptor.
        startupContext.putValue("proxykey117", recorder.rolesAllowed(""));
        // The builder is kept in the context rather than in a local variable, so every addMethod
        // call below fetches it by key. It must be stored before the first addMethod reads it.
        startupContext.putValue("proxykey119", recorder.newBuilder());
        // Each addMethod call takes the builder, a class name, a method name, that method's
        // parameter type names and a check. Constructors are named <init> and get an empty
        // parameter array. Intercept methods get one InvocationContext parameter. For example,
        // PermitAllInterceptor <init> with [] maps to the check under proxykey111.
        recorder.addMethod(
                (RuntimeValue) startupContext.getValue("proxykey119"),
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor",
                "<init>",
                new String[0],
                (SecurityCheck) startupContext.getValue("proxykey111"));
        recorder.addMethod(
                (RuntimeValue) startupContext.getValue("proxykey119"),
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor",
                "<init>",
                new String[0],
                (SecurityCheck) startupContext.getValue("proxykey113"));
        recorder.addMethod(
                (RuntimeValue) startupContext.getValue("proxykey119"),
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor",
                "intercept",
                new String[] { "jakarta.interceptor.InvocationContext" },
                (SecurityCheck) startupContext.getValue("proxykey114"));
        recorder.addMethod(
                (RuntimeValue) startupContext.getValue("proxykey119"),
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor",
                "<init>",
                new String[0],
                (SecurityCheck) startupContext.getValue("proxykey115"));
        recorder.addMethod(
                (RuntimeValue) startupContext.getValue("proxykey119"),
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor",
                "intercept",
                new String[] { "jakarta.interceptor.InvocationContext" },
                (SecurityCheck) startupContext.getValue("proxykey116"));
        recorder.addMethod(
                (RuntimeValue) startupContext.getValue("proxykey119"),
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor",
                "<init>",
                new String[0],
                (SecurityCheck) startupContext.getValue("proxykey117"));
        recorder.addMethod(
                (RuntimeValue) startupContext.getValue("proxykey119"),
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor",
                "intercept",
                new String[] { "jakarta.interceptor.InvocationContext" },
                (SecurityCheck) startupContext.getValue("proxykey117"));
        recorder.addMethod(
                (RuntimeValue) startupContext.getValue("proxykey119"),
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor",
                "intercept",
                new String[] { "jakarta.interceptor.InvocationContext" },
                (SecurityCheck) startupContext.getValue("proxykey112"));
        // create runs only after all eight methods have been added, so the builder it receives
        // holds every entry. Its return value is not stored in the context.
        recorder.create((RuntimeValue) startupContext.getValue("proxykey119"));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
