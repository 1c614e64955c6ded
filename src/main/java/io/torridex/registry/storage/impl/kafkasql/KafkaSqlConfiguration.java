/*
 * The KafkaSQL storage's settings: the Kafka bootstrap servers and the topic of its journal.
 */
package io.torridex.registry.storage.impl.kafkasql;

public class KafkaSqlConfiguration {

    private final String bootstrapServers;
    private final String topic;

    public KafkaSqlConfiguration(String bootstrapServers, String topic) {
        this.bootstrapServers = bootstrapServers;
        this.topic = topic;
    }

    public String bootstrapServers() {
        return bootstrapServers;
    }

    public String topic() {
        return topic;
    }
}
