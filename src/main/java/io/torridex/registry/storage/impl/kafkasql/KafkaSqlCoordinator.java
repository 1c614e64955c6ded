/*
 * Coordinates the KafkaSQL storage; the container injects its configuration.
 */
package io.torridex.registry.storage.impl.kafkasql;

public class KafkaSqlCoordinator {

    KafkaSqlConfiguration configuration;
}
