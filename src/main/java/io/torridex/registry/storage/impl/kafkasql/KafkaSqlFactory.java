/*
 * Makes the KafkaSQL storage's configuration, from the registry.kafkasql.* settings, and the Kafka
 * consumer and producer of its topic. Keys and values travel as UTF-8 text.
 */
package io.torridex.registry.storage.impl.kafkasql;

import io.torridex.registry.storage.impl.kafkasql.keys.MessageKey;
import io.torridex.registry.storage.impl.kafkasql.values.MessageValue;
import io.torridex.registry.utils.kafka.AsyncProducer;
import io.torridex.registry.utils.kafka.ProducerActions;

import java.util.Map;

import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerConfig;
import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;

import static java.nio.charset.StandardCharsets.UTF_8;

public class KafkaSqlFactory {

    /**
     * Reads the configuration anew on every call and returns a new object. getValue throws
     * NoSuchElementException when either property is not set.
     */
    public KafkaSqlConfiguration createConfiguration() {
        Config config = ConfigProvider.getConfig();
        return new KafkaSqlConfiguration(
                config.getValue("registry.kafkasql.bootstrap.servers", String.class),
                config.getValue("registry.kafkasql.topic", String.class));
    }

    /**
     * A consumer with no position of its own starts at the beginning of the topic.
     */
    public KafkaConsumer<MessageKey, MessageValue> createKafkaConsumer() {
        // Only the bootstrap servers come from createConfiguration; the topic is not passed to the
        // consumer here.
        Map<String, Object> properties = Map.of(
                ConsumerConfig.BOOTSTRAP_SERVERS_CONFIG, createConfiguration().bootstrapServers(),
                ConsumerConfig.AUTO_OFFSET_RESET_CONFIG, "earliest");
        // The deserializers ignore the topic and decode the bytes as UTF-8: the three bytes of
        // "abc" become MessageKey("abc"), and likewise for values.
        return new KafkaConsumer<>(properties,
                (topic, data) -> new MessageKey(new String(data, UTF_8)),
                (topic, data) -> new MessageValue(new String(data, UTF_8)));
    }

    public ProducerActions<MessageKey, MessageValue> createKafkaProducer() {
        Map<String, Object> properties = Map.of(
                ProducerConfig.BOOTSTRAP_SERVERS_CONFIG, createConfiguration().bootstrapServers());
        // Serialization mirrors the consumer: MessageKey("abc") is sent as the three bytes of
        // "abc". The KafkaProducer is wrapped, so callers get ProducerActions, whose close closes
        // it.
        return new AsyncProducer<>(new KafkaProducer<>(properties,
                (String topic, MessageKey key) -> key.key().getBytes(UTF_8),
                (String topic, MessageValue value) -> value.value().getBytes(UTF_8)));
    }
}
