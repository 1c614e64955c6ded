/*
 * The value of a record on the KafkaSQL topic.
 */
package io.torridex.registry.storage.impl.kafkasql.values;

public record MessageValue(String value) {
}
