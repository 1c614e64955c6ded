/*
 * Holds the config roots that the startup tasks read. Its static init builds the program's
 * configuration (application.properties, system properties, environment), makes it the one that
 * ConfigProvider returns, and fills each root from it and from the roots' defaults.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.smallrye.config.SmallRyeConfig;

public class Config {

    public static final io.quarkus.runtime.shutdown.ShutdownConfig ShutdownConfig = new io.quarkus.runtime.shutdown.ShutdownConfig();
    public static final io.quarkus.runtime.ThreadPoolConfig ThreadPoolConfig = new io.quarkus.runtime.ThreadPoolConfig();
    public static final io.quarkus.vertx.http.runtime.HttpConfiguration HttpConfiguration_2 = new io.quarkus.vertx.http.runtime.HttpConfiguration();
    public static final io.quarkus.undertow.runtime.ServletRuntimeConfig ServletRuntimeConfig_2 = new io.quarkus.undertow.runtime.ServletRuntimeConfig();
    public static final io.quarkus.vertx.http.runtime.HttpBuildTimeConfig HttpBuildTimeConfig = new io.quarkus.vertx.http.runtime.HttpBuildTimeConfig();
    public static final io.quarkus.vertx.core.runtime.config.VertxConfiguration VertxConfiguration = new io.quarkus.vertx.core.runtime.config.VertxConfiguration();

    static {
        SmallRyeConfig config = ConfigUtils.configBuilder(true, true, LaunchMode.NORMAL).build();
        QuarkusConfigFactory.setConfig(config);
        for (Object root : new Object[] { ShutdownConfig, ThreadPoolConfig, HttpConfiguration_2, ServletRuntimeConfig_2,
                HttpBuildTimeConfig, VertxConfiguration }) {
            ConfigInstantiator.handleObject(root, config);
        }
    }

    /**
     * Runs the static init above, so that the configuration is in place before anything reads it.
     */
    public static void ensureInitialized() {
    }
}
