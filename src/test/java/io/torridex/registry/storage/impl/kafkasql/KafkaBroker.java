/*
 * A single-node Kafka broker (KRaft, broker and controller in one) on free ports of 127.0.0.1,
 * with a freshly formatted log directory.
 */
package io.torridex.registry.storage.impl.kafkasql;

import java.io.IOException;
import java.io.PrintStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;

import kafka.server.KafkaConfig;
import kafka.server.KafkaRaftServer;
import kafka.tools.StorageTool;
import org.apache.kafka.common.Uuid;
import org.apache.kafka.common.utils.Time;
import org.apache.kafka.server.common.MetadataVersion;
import scala.Option;
import scala.jdk.javaapi.CollectionConverters;

/**
 * Implements AutoCloseable so callers can stop the broker with try-with-resources or close().
 */
public class KafkaBroker implements AutoCloseable {

    private final KafkaRaftServer server;
    private final String bootstrapServers;

    /**
     * The log directory must be formatted before the KRaft server starts, so formatting happens
     * before construction and startup.
     */
    public KafkaBroker() throws IOException {
        int brokerPort = freePort();
        int controllerPort = freePort();
        String logDir = Files.createTempDirectory("kafka").toString();
        bootstrapServers = "127.0.0.1:" + brokerPort;
        Properties properties = new Properties();
        properties.put("process.roles", "broker,controller");
        properties.put("node.id", "1");
        // The leading 1 must equal node.id above, making this node the only controller voter.
        properties.put("controller.quorum.voters", "1@127.0.0.1:" + controllerPort);
        properties.put("listeners", "PLAINTEXT://" + bootstrapServers + ",CONTROLLER://127.0.0.1:" + controllerPort);
        properties.put("controller.listener.names", "CONTROLLER");
        properties.put("listener.security.protocol.map", "PLAINTEXT:PLAINTEXT,CONTROLLER:PLAINTEXT");
        properties.put("log.dirs", logDir);
        // Internal topics default to replication factor 3, which a single broker cannot satisfy,
        // so these three settings bring it down to 1.
        properties.put("offsets.topic.replication.factor", "1");
        properties.put("transaction.state.log.replication.factor", "1");
        properties.put("transaction.state.log.min.isr", "1");
        // Lets consumer groups form without the default initial rebalance wait, which keeps tests
        // fast.
        properties.put("group.initial.rebalance.delay.ms", "0");
        KafkaConfig config = new KafkaConfig(properties);
        // Format output goes to a discarded stream, and a random cluster id makes each broker a
        // fresh cluster.
        StorageTool.formatCommand(new PrintStream(OutputStream.nullOutputStream()),
                CollectionConverters.asScala(List.of(logDir)).toSeq(),
                StorageTool.buildMetadataProperties(Uuid.randomUuid().toString(), config),
                MetadataVersion.latest(), false);
        server = new KafkaRaftServer(config, Time.SYSTEM, Option.empty());
        server.startup();
    }

    public String bootstrapServers() {
        return bootstrapServers;
    }

    /**
     * shutdown starts the stop; awaitShutdown blocks until it is complete, so the ports are
     * released when close returns.
     */
    @Override
    public void close() {
        server.shutdown();
        server.awaitShutdown();
    }

    /**
     * Binds port 0 on loopback so the OS picks a free port. The socket closes on return, so the
     * port is free but not reserved for the caller.
     */
    public static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }
}
