/*
 * The startup tasks' work, as the started program holds it.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.channel.EventLoopGroup;
import io.quarkus.arc.Arc;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.micrometer.runtime.binder.HttpBinderConfiguration;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.security.ForbiddenException;
import io.quarkus.security.UnauthorizedException;
import io.quarkus.security.identity.SecurityIdentity;
import io.quarkus.security.runtime.QuarkusSecurityIdentity;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.spi.runtime.MethodDescription;
import io.quarkus.security.spi.runtime.SecurityCheck;
import io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism;
import io.vertx.core.Vertx;
import io.vertx.ext.web.Router;

import jakarta.servlet.ServletContext;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.Supplier;

import org.eclipse.microprofile.context.ManagedExecutor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Checks values held in the startup context of the program that Program.start brings up once per
 * JVM. Keys such as proxykey72 are used as they are stored.
 */
class ProgramTest {

    /**
     * Program.start returns at once when the program is already running, so this class shares the
     * instance with the other test classes.
     */
    @BeforeAll
    static void start() throws Exception {
        Program.start();
    }

    /**
     * Returns whatever the startup tasks stored under the key, or null for an unknown key.
     */
    static Object value(String key) {
        return Program.context().getValue(key);
    }

    /**
     * Applies the raw provider with a null argument, so each call asks the provider afresh. An
     * entry missing from the map yields a NullPointerException rather than null.
     */
    static Object resolve(String entry) {
        Function function = ArcRecorder.syntheticBeanProviders.get(entry);
        return function.apply(null);
    }

    /**
     * A new HttpClient per request; the builder's default method is GET. The port is the one
     * Program picked and set as quarkus.http.port.
     */
    static HttpResponse<String> get(String path) throws Exception {
        return HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + Program.port + path)).build(),
                HttpResponse.BodyHandlers.ofString());
    }

    /**
     * The 10-second timeout turns a stuck executor into a TimeoutException and a failed test
     * instead of a hang.
     */
    @Test
    void executorRunsWorkOnAnExecutorThread() throws Exception {
        ExecutorService executor = (ExecutorService) value("proxykey72");
        String thread = executor.submit(() -> Thread.currentThread().getName()).get(10, TimeUnit.SECONDS);
        assertTrue(thread.startsWith("executor-thread"), thread);
    }

    /**
     * A 404 for an unmapped path is enough to show the server answers on Program.port.
     */
    @Test
    void vertxHasMetricsAndItsHttpServerListens() throws Exception {
        assertTrue(((Supplier<Vertx>) value("proxykey76")).get().isMetricsEnabled());
        assertEquals(404, get("/missing").statusCode());
    }

    /**
     * The task is queued from the test thread, so the thread name is the only sign that it ran on
     * an event loop.
     */
    @Test
    void vertxRunsATaskOnAnEventLoop() throws Exception {
        CompletableFuture<String> thread = new CompletableFuture<>();
        ((Supplier<Vertx>) value("proxykey76")).get().runOnContext(ignored -> thread.complete(Thread.currentThread().getName()));
        assertTrue(thread.get(10, TimeUnit.SECONDS).startsWith("vert.x-eventloop-thread"));
    }

    /**
     * proxykey77 holds a Supplier, so the executor is obtained through get() rather than cast
     * directly.
     */
    @Test
    void managedExecutorRunsWork() throws Exception {
        ManagedExecutor executor = (ManagedExecutor) ((Supplier) value("proxykey77")).get();
        assertEquals("done", executor.supplyAsync(() -> "done").get(10, TimeUnit.SECONDS));
    }

    /**
     * containsAll proves only that these entries are registered; only the ServletContext entry is
     * actually resolved.
     */
    @Test
    void staticSyntheticBeansAreRegisteredAndTheServletContextResolves() {
        assertTrue(ArcRecorder.syntheticBeanProviders.keySet().containsAll(List.of(
                "io_quarkus_datasource_runtime_DataSourcesHealthSupport_a462db23b1edc54f64563b812c89553f5d899a82",
                "io_quarkus_agroal_runtime_DataSourceSupport_3b730978c4e0d14dd46ee3d7e359d0eb99628b33",
                "io_quarkus_jackson_runtime_JacksonSupport_56c398dc3fd5ab91aef6017dac718758e82b45da")));
        assertInstanceOf(ServletContext.class,
                resolve("jakarta_servlet_ServletContext_d59ebc0a3d30e865effc63fb285d022008bbb8f3"));
    }

    /**
     * assertSame ties each provider to the exact object the startup tasks recorded, not to an
     * equal copy.
     */
    @Test
    void runtimeSyntheticBeansResolveToTheirSources() {
        Vertx vertx = ((Supplier<Vertx>) value("proxykey76")).get();
        assertSame(vertx, resolve("io_vertx_core_Vertx_74affa450965de1cd6a7217ce7ce0dbad2c16185"));
        assertSame(value("proxykey72"), resolve("java_util_concurrent_ScheduledExecutorService_1b99e1c346b34659814e428c17b35c11784b2a51"));
        assertInstanceOf(ManagedExecutor.class, resolve("io_smallrye_context_SmallRyeManagedExecutor_c8a6ee336643116a9fee059a268fd28fbb8024a8"));
        assertSame(((Supplier) value("proxykey79")).get(), resolve("io_netty_channel_EventLoopGroup_06abb04b8d3bf6733527a55687d18606021e7fd3"));
        // proxykey78 and proxykey79 back two distinct EventLoopGroup entries, and each must
        // resolve to its own group.
        assertSame(((Supplier) value("proxykey78")).get(), resolve("io_netty_channel_EventLoopGroup_67c518110073b27accf75cf9340a9d4b218043d8"));
        assertInstanceOf(EventLoopGroup.class, resolve("io_netty_channel_EventLoopGroup_67c518110073b27accf75cf9340a9d4b218043d8"));
        // The arguments Program passed to application.start come back unchanged through this
        // provider.
        assertArrayEquals(new String[] { "--from-test" }, (String[]) resolve("java_lang_Object_b49eef409da9bd88621c260e1a58c4aaaa2f771a"));
        assertSame(((RuntimeValue) value("proxykey91")).getValue(), resolve("io_vertx_ext_web_Router_c4b5b978284772a5145c279f1fc79bbfdf406675"));
        assertInstanceOf(io.vertx.mutiny.ext.web.Router.class, resolve("io_vertx_mutiny_ext_web_Router_699a59409fb0af34fca1a238b17f88f025b00790"));
        assertInstanceOf(BasicAuthenticationMechanism.class, resolve("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_5d8cd432eb19b071245394468a24fceab684333e"));
        // Taken from the container rather than a raw provider, so this also checks that the bean
        // resolves to the recorded value.
        HttpBinderConfiguration metrics = Arc.container().instance(HttpBinderConfiguration.class).get();
        assertSame(((RuntimeValue) value("proxykey45")).getValue(), metrics);
        assertTrue(metrics.isServerEnabled());
    }

    /**
     * The first half checks which stored check the storage returns for each interceptor method.
     * The second half checks how each check treats anonymous, authenticated and empty-role
     * identities.
     */
    @Test
    void securityTableMapsEachMethodToItsCheck() {
        String[] none = {};
        String[] context = { "jakarta.interceptor.InvocationContext" };
        String prefix = "io.quarkus.security.runtime.interceptor.";
        // RolesAllowedInterceptor maps both of its methods to proxykey117, so one check object
        // serves both. Map.of would reject duplicate keys, but each MethodDescription here
        // differs.
        Map<MethodDescription, String> table = Map.of(
                new MethodDescription(prefix + "PermitAllInterceptor", "<init>", none), "proxykey111",
                new MethodDescription(prefix + "PermitAllInterceptor", "intercept", context), "proxykey112",
                new MethodDescription(prefix + "AuthenticatedInterceptor", "<init>", none), "proxykey113",
                new MethodDescription(prefix + "AuthenticatedInterceptor", "intercept", context), "proxykey114",
                new MethodDescription(prefix + "DenyAllInterceptor", "<init>", none), "proxykey115",
                new MethodDescription(prefix + "DenyAllInterceptor", "intercept", context), "proxykey116",
                new MethodDescription(prefix + "RolesAllowedInterceptor", "<init>", none), "proxykey117",
                new MethodDescription(prefix + "RolesAllowedInterceptor", "intercept", context), "proxykey117");
        // The message names the method, so a failure shows which table entry did not match.
        table.forEach((method, key) -> assertSame(value(key), SecurityCheckRecorder.getStorage().getSecurityCheck(method), method.toString()));

        SecurityIdentity anonymous = QuarkusSecurityIdentity.builder().setAnonymous(true).build();
        SecurityIdentity user = QuarkusSecurityIdentity.builder().setPrincipal(() -> "user").build();
        // An identity whose only role is the empty string, used below to pass the proxykey117
        // check.
        SecurityIdentity withEmptyRole = QuarkusSecurityIdentity.builder().setPrincipal(() -> "user").addRole("").build();
        MethodDescription any = new MethodDescription("Any", "method", none);
        // Permit-all checks must return without throwing, even for an anonymous identity.
        for (String key : new String[] { "proxykey111", "proxykey112" }) {
            ((SecurityCheck) value(key)).apply(anonymous, any, null);
        }
        // Authenticated checks reject anonymous identities with UnauthorizedException and let any
        // principal through.
        for (String key : new String[] { "proxykey113", "proxykey114" }) {
            assertThrows(UnauthorizedException.class, () -> ((SecurityCheck) value(key)).apply(anonymous, any, null));
            ((SecurityCheck) value(key)).apply(user, any, null);
        }
        // Deny-all checks still separate the cases: UnauthorizedException for anonymous callers
        // and ForbiddenException for authenticated ones.
        for (String key : new String[] { "proxykey115", "proxykey116" }) {
            assertThrows(UnauthorizedException.class, () -> ((SecurityCheck) value(key)).apply(anonymous, any, null));
            assertThrows(ForbiddenException.class, () -> ((SecurityCheck) value(key)).apply(user, any, null));
        }
        // A principal with no roles is forbidden, while one holding the empty-string role passes.
        // The same check object serves both RolesAllowedInterceptor entries above.
        SecurityCheck rolesAllowed = (SecurityCheck) value("proxykey117");
        assertThrows(ForbiddenException.class, () -> rolesAllowed.apply(user, any, null));
        rolesAllowed.apply(withEmptyRole, any, null);
    }

    @Test
    void servletDeploymentServesResourcesAndAnswersMissingPathsWith404() throws Exception {
        HttpResponse<String> found = get("/hello.txt");
        assertEquals(200, found.statusCode());
        // The expected body includes the trailing newline, so the resource must be served byte for
        // byte.
        assertEquals("hello from the servlet deployment\n", found.body());
        HttpResponse<String> missing = get("/missing.txt");
        assertEquals(404, missing.statusCode());
        // The body is passed as the message, so a failure shows what the 404 page contained.
        assertTrue(missing.body().contains("Not Found"), missing.body());
    }
}
