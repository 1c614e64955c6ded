/*
 * The key of a record on the KafkaSQL topic.
 */
package io.torridex.registry.storage.impl.kafkasql.keys;

public record MessageKey(String key) {
}
