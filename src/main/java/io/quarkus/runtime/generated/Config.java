/*
 * Holds the config roots that the startup tasks and the start read. Its static init builds the
 * program's configuration (application.properties, system properties, environment, and the default
 * HTTP host), makes it the one that ConfigProvider returns, and fills each root from it and from the
 * roots' defaults.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.vertx.http.runtime.HttpHostConfigSource;
import io.smallrye.config.SmallRyeConfig;

public class Config {

    /**
     * All roots are created empty here. Static field initializers run before the static block
     * below, in textual order, so the loop never sees null.
     */
    public static final io.quarkus.runtime.shutdown.ShutdownConfig ShutdownConfig = new io.quarkus.runtime.shutdown.ShutdownConfig();
    public static final io.quarkus.runtime.ThreadPoolConfig ThreadPoolConfig = new io.quarkus.runtime.ThreadPoolConfig();
    public static final io.quarkus.vertx.http.runtime.HttpConfiguration HttpConfiguration = new io.quarkus.vertx.http.runtime.HttpConfiguration();
    public static final io.quarkus.undertow.runtime.ServletRuntimeConfig ServletRuntimeConfig = new io.quarkus.undertow.runtime.ServletRuntimeConfig();
    public static final io.quarkus.vertx.http.runtime.HttpBuildTimeConfig HttpBuildTimeConfig = new io.quarkus.vertx.http.runtime.HttpBuildTimeConfig();
    public static final io.quarkus.vertx.core.runtime.config.VertxConfiguration VertxConfiguration = new io.quarkus.vertx.core.runtime.config.VertxConfiguration();
    public static final io.quarkus.runtime.logging.LogConfig LogConfig = new io.quarkus.runtime.logging.LogConfig();
    public static final io.quarkus.runtime.logging.LogBuildTimeConfig LogBuildTimeConfig = new io.quarkus.runtime.logging.LogBuildTimeConfig();
    public static final io.quarkus.runtime.console.ConsoleRuntimeConfig ConsoleRuntimeConfig = new io.quarkus.runtime.console.ConsoleRuntimeConfig();
    public static final io.quarkus.micrometer.runtime.config.runtime.HttpServerConfig HttpServerConfig = new io.quarkus.micrometer.runtime.config.runtime.HttpServerConfig();
    public static final io.quarkus.micrometer.runtime.config.runtime.HttpClientConfig HttpClientConfig = new io.quarkus.micrometer.runtime.config.runtime.HttpClientConfig();
    public static final io.quarkus.micrometer.runtime.config.runtime.VertxConfig VertxConfig = new io.quarkus.micrometer.runtime.config.runtime.VertxConfig();

    static {
        // Built once, when the class is first used, for example when ApplicationImpl's static init
        // reads Config.ConsoleRuntimeConfig.
        SmallRyeConfig config = ConfigUtils.configBuilder(true, true, LaunchMode.NORMAL)
                .withSources(new HttpHostConfigSource()).build();
        // Set before the roots are filled and before any startup task runs.
        // ConfigProvider.getConfig, as called in KafkaSqlFactory.createConfiguration, then returns
        // this same configuration.
        QuarkusConfigFactory.setConfig(config);
        // Each root is filled in place; the fields are final, so the objects ApplicationImpl
        // passes to its recorders are the ones filled here.
        for (Object root : new Object[] { ShutdownConfig, ThreadPoolConfig, HttpConfiguration, ServletRuntimeConfig,
                HttpBuildTimeConfig, VertxConfiguration, LogConfig, LogBuildTimeConfig, ConsoleRuntimeConfig, HttpServerConfig,
                HttpClientConfig, VertxConfig }) {
            ConfigInstantiator.handleObject(root, config);
        }
    }
}
