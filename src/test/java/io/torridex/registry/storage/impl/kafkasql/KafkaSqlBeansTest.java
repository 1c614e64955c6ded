/*
 * The KafkaSQL beans as the started program's ArC container hands them out, against a real Kafka
 * broker.
 */
package io.torridex.registry.storage.impl.kafkasql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.runner.Program;
import io.torridex.registry.storage.impl.kafkasql.keys.MessageKey;
import io.torridex.registry.storage.impl.kafkasql.values.MessageValue;
import io.torridex.registry.utils.kafka.ProducerActions;

import jakarta.enterprise.util.TypeLiteral;

import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.kafka.clients.consumer.Consumer;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.clients.producer.RecordMetadata;
import org.apache.kafka.common.TopicPartition;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Gets the KafkaSQL beans from the running container and checks them against the broker that
 * Program started.
 */
class KafkaSqlBeansTest {

    /**
     * Matches the registry.kafkasql.topic property that Program sets, so producer and consumer use
     * the program's topic.
     */
    static final String TOPIC = Program.TOPIC;

    @BeforeAll
    static void start() throws Exception {
        Program.start();
    }

    /**
     * Unwraps the client proxy because fields are read directly; a field read on a proxy would see
     * the proxy's own field, not the injected one.
     */
    @Test
    void coordinatorHasItsConfigurationInjected() {
        KafkaSqlCoordinator coordinator = ClientProxy.unwrap(Arc.container().instance(KafkaSqlCoordinator.class).get());
        assertEquals(Program.broker.bootstrapServers(), coordinator.configuration.bootstrapServers());
        assertEquals(TOPIC, coordinator.configuration.topic());
    }

    /**
     * A round trip: send one record, then read the same partition until that record comes back.
     */
    @Test
    void producerSendsAndConsumerReadsBack() throws Exception {
        // The TypeLiteral selects the bean by its full generic type, which a raw class literal
        // could not express.
        ProducerActions<MessageKey, MessageValue> producer = Arc.container()
                .instance(new TypeLiteral<ProducerActions<MessageKey, MessageValue>>() {}).get();
        // A random key tells this record apart from others that earlier runs or tests may have put
        // in the shared topic.
        MessageKey key = new MessageKey(UUID.randomUUID().toString());
        MessageValue value = new MessageValue("content");
        // The future completes when the broker acknowledges the write; 60 seconds allows for the
        // topic being created on first use.
        RecordMetadata metadata = producer.apply(new ProducerRecord<>(TOPIC, key, value)).get(60, TimeUnit.SECONDS);
        assertEquals(TOPIC, metadata.topic());
        assertTrue(metadata.offset() >= 0);

        Consumer<MessageKey, MessageValue> consumer = Arc.container()
                .instance(new TypeLiteral<Consumer<MessageKey, MessageValue>>() {}).get();
        // assign takes no part in group rebalancing and reads only the partition the record went
        // to.
        consumer.assign(List.of(new TopicPartition(TOPIC, metadata.partition())));
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
        // Polls in 500 ms steps for up to 60 seconds and skips records with other keys. It returns
        // on the first match.
        while (System.nanoTime() < deadline) {
            for (ConsumerRecord<MessageKey, MessageValue> record : consumer.poll(Duration.ofMillis(500))) {
                if (record.key().equals(key)) {
                    assertEquals(value, record.value());
                    // The offset read back must equal the one the broker reported to the producer,
                    // so it is the same record, not a copy.
                    assertEquals(metadata.offset(), record.offset());
                    return;
                }
            }
        }
        // Reached only when the deadline passes without the key being seen.
        throw new AssertionError("the record was not read back");
    }
}
