/*
 * The application that Quarkus.run loads by name. Its static init sets up logging, the ArC
 * container, context propagation and the Undertow deployment on one StartupContext, then runs the
 * static synthetic beans task. doStart adds the values the runtime tasks read, runs the tasks in
 * the order their comments require, and serves HTTP; doStop runs the context's shutdown tasks.
 */
package io.quarkus.runner;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.deployment.steps.SecurityProcessor$gatherSecurityChecks1067019320;
import io.quarkus.deployment.steps.ShutdownListenerBuildStep$setupShutdown1209845420;
import io.quarkus.deployment.steps.SmallRyeContextPropagationProcessor$build1300494616;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initRuntime975230615;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initStatic1190120725;
import io.quarkus.deployment.steps.ThreadPoolSetup$createExecutor2117483448;
import io.quarkus.deployment.steps.UndertowBuildStep$boot142630145;
import io.quarkus.deployment.steps.VertxBinderProcessor$build1514299033;
import io.quarkus.deployment.steps.VertxCoreProcessor$build1776260624;
import io.quarkus.micrometer.runtime.MicrometerRecorder;
import io.quarkus.micrometer.runtime.binder.vertx.VertxMeterBinderRecorder;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.DiscoveredLogComponents;
import io.quarkus.runtime.logging.LoggingSetupRecorder;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.quarkus.undertow.runtime.UndertowDeploymentRecorder;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;
import io.vertx.core.Handler;
import io.vertx.core.Vertx;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.RoutingContext;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

import org.jboss.logging.Logger;

public class ApplicationImpl extends Application {

    /**
     * One context for the whole run: static init, doStart and doStop all use it, so values put
     * during static init, such as the booted servlet container, are still there when doStart's
     * tasks run.
     */
    static final StartupContext STARTUP_CONTEXT = new StartupContext();

    static {
        StartupContext context = STARTUP_CONTEXT;
        // The shutdown context is read back under its class name; the container and the Undertow
        // deployment below get it, so their cleanup is tied to the same context that doStop
        // closes.
        ShutdownContext shutdown = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
        try {
            // One empty Optional, wrapped once, serves as all three optional arguments of
            // initializeLogging.
            RuntimeValue empty = new RuntimeValue<>(Optional.empty());
            // Runs first in static init, before the container and Undertow are built.
            context.putValue("proxykey104", new LoggingSetupRecorder(new RuntimeValue<>(Config.ConsoleRuntimeConfig)).initializeLogging(
                    Config.LogConfig, Config.LogBuildTimeConfig, DiscoveredLogComponents.ofEmpty(), Map.of(), false, empty, empty,
                    List.of(), List.of(), List.of(), List.of(), List.of(), empty, LaunchMode.NORMAL, true));
            ArcRecorder arc = new ArcRecorder();
            // The container must exist before Undertow boots, because the bean container built
            // here is passed to bootServletContainer below.
            BeanContainer beanContainer = arc.initBeanContainer(arc.initContainer(shutdown, null, false), List.of());
            new SmallRyeContextPropagationRecorder().configureStaticInit(List.of(), List.of());
            UndertowDeploymentRecorder undertow = new UndertowDeploymentRecorder(new RuntimeValue<>(Config.HttpConfiguration));
            // The deployment is named "registry", the name getName returns, and is served at "/"
            // with UTF-8. It is booted against the bean container and shutdown context from above.
            context.putValue("proxykey251", undertow.bootServletContainer(
                    undertow.createDeployment("registry", Set.of(), Set.of(), LaunchMode.NORMAL, shutdown, "/", "UTF-8", null, null,
                            false, List.of(), false),
                    beanContainer, LaunchMode.NORMAL, shutdown));
            context.putValue("proxykey106", undertow.servletContextSupplier());
            // Runs last in static init, after the container and Undertow are in place.
            deploy(new SyntheticBeansProcessor$initStatic1190120725());
        } catch (Exception e) {
            // Any failure, checked or not, is rethrown with the step the context reports as
            // current. Thrown from a static initializer, it surfaces as
            // ExceptionInInitializerError and the class cannot be used.
            throw new RuntimeException("Static init failed in " + context.getCurrentBuildStepName(), e);
        }
    }

    public ApplicationImpl() {
        super(false);
    }

    @Override
    protected void doStart(String[] args) {
        StartupContext context = STARTUP_CONTEXT;
        // The arguments are stored before any task runs.
        context.setCommandLineArguments(args);
        // One VertxCoreRecorder makes the thread factory, the execution context handler and,
        // later, the blocking-operation detector.
        VertxCoreRecorder vertxCore = new VertxCoreRecorder();
        context.putValue("proxykey29", vertxCore.createThreadFactory(LaunchMode.NORMAL));
        context.putValue("proxykey23", vertxCore.executionContextHandler());
        // The HTTP metrics configuration is stored before the runtime synthetic beans task further
        // down, which supplies the HTTP metrics configuration bean.
        context.putValue("proxykey45", new MicrometerRecorder().configureHttpMetrics(true, false, Config.HttpServerConfig,
                Config.HttpClientConfig, Config.VertxConfig));
        // These four tasks run before the router is built. No line of this class puts the Vert.x
        // supplier read below into the context.
        deploy(new ThreadPoolSetup$createExecutor2117483448());
        deploy(new VertxBinderProcessor$build1514299033());
        deploy(new VertxCoreProcessor$build1776260624());
        deploy(new SmallRyeContextPropagationProcessor$build1300494616());
        HttpConfiguration httpConfig = Config.HttpConfiguration;
        VertxHttpRecorder http = new VertxHttpRecorder(Config.HttpBuildTimeConfig, null, new RuntimeValue<>(httpConfig), null);
        Supplier<Vertx> vertx = (Supplier<Vertx>) context.getValue("proxykey76");
        // This one router value is stored, wrapped for Mutiny, given the catch-all handler and
        // served, so all of them share the same router.
        RuntimeValue<Router> router = http.initializeRouter(vertx);
        context.putValue("proxykey91", router);
        context.putValue("proxykey93", http.createMutinyRouter(router));
        context.putValue("proxykey88", new HttpSecurityRecorder(new RuntimeValue<>(httpConfig), Config.HttpBuildTimeConfig)
                .setupBasicAuth(Config.HttpBuildTimeConfig));
        deploy(new SyntheticBeansProcessor$initRuntime975230615());
        new VertxMeterBinderRecorder().configureBinderAdapter();
        // Uses the detector of the same recorder that made the thread factory.
        new BlockingOperationRecorder().control(List.of(vertxCore.detector()));
        deploy(new SecurityProcessor$gatherSecurityChecks1067019320());
        deploy(new UndertowBuildStep$boot142630145());
        context.putValue("proxykey255", http.createGracefulShutdownHandler());
        deploy(new ShutdownListenerBuildStep$setupShutdown1209845420());

        // route() with no path matches every request. It is added after every task has run, so it
        // sits behind any route already on the router, since Vert.x tries routes in the order they
        // were added.
        router.getValue().route().handler((Handler<RoutingContext>) context.getValue("proxykey253"));
        // join blocks doStart until the server has bound to the configured host and port. If
        // binding fails, join throws a CompletionException and the start fails.
        vertx.get().createHttpServer().requestHandler(router.getValue()).listen(httpConfig.port, httpConfig.host)
                .toCompletionStage().toCompletableFuture().join();
        Logger.getLogger(ApplicationImpl.class).infof("Listening on http://%s:%d", httpConfig.host, httpConfig.port);
    }

    @Override
    protected void doStop() {
        // Closing the shared context is the whole stop; nothing else is undone here.
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        // Matches the deployment name given to createDeployment in static init.
        return "registry";
    }

    private static void deploy(StartupTask task) {
        // Each task gets the shared context, so values one task puts are visible to the tasks and
        // steps after it.
        task.deploy(STARTUP_CONTEXT);
        // The name logged is whatever the context reports as current after the task returns.
        Logger.getLogger(ApplicationImpl.class).infof("Ran startup task %s", STARTUP_CONTEXT.getCurrentBuildStepName());
    }
}
