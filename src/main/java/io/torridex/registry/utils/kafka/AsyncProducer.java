/*
 * ProducerActions over a KafkaProducer.
 */
package io.torridex.registry.utils.kafka;

import java.util.concurrent.CompletableFuture;

import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.clients.producer.RecordMetadata;

public class AsyncProducer<K, V> implements ProducerActions<K, V> {

    private final KafkaProducer<K, V> producer;

    public AsyncProducer(KafkaProducer<K, V> producer) {
        this.producer = producer;
    }

    @Override
    public CompletableFuture<RecordMetadata> apply(ProducerRecord<K, V> record) {
        CompletableFuture<RecordMetadata> result = new CompletableFuture<>();
        // send returns at once. The callback completes the future later, with the metadata on
        // success or with the error Kafka reports.
        producer.send(record, (metadata, error) -> {
            if (error != null) {
                result.completeExceptionally(error);
            } else {
                result.complete(metadata);
            }
        });
        // Returned before the record is acknowledged; callers wait on the future or chain it.
        return result;
    }

    @Override
    public void close() {
        // Closes the one KafkaProducer this object wraps.
        producer.close();
    }
}
