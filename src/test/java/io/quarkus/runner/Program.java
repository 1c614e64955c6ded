/*
 * The program, started once for all tests as Quarkus.run would start it: a Kafka broker first,
 * then the settings that point the program at it and at a free HTTP port of 127.0.0.1.
 */
package io.quarkus.runner;

import io.quarkus.runtime.StartupContext;
import io.torridex.registry.storage.impl.kafkasql.KafkaBroker;

public final class Program {

    public static final String TOPIC = "kafkasql-test";

    public static KafkaBroker broker;

    public static ApplicationImpl application;

    public static int port;

    public static synchronized void start() throws Exception {
        if (application != null) {
            return;
        }
        broker = new KafkaBroker();
        port = KafkaBroker.freePort();
        System.setProperty("registry.kafkasql.bootstrap.servers", broker.bootstrapServers());
        System.setProperty("registry.kafkasql.topic", TOPIC);
        System.setProperty("quarkus.http.host", "127.0.0.1");
        System.setProperty("quarkus.http.port", String.valueOf(port));
        application = new ApplicationImpl();
        application.start(new String[] { "--from-test" });
    }

    public static StartupContext context() {
        return ApplicationImpl.STARTUP_CONTEXT;
    }
}
