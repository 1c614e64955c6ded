/*
 * Client proxy of the KafkaConsumer that KafkaSqlFactory.createKafkaConsumer() produces as an
 * application-scoped bean: every public method runs on the container's instance, reached through
 * the bean with the identifier the proxy is given. KafkaConsumer has no no-argument constructor,
 * so the proxy lives in its package and calls the package-private one with the fewest values that
 * let it construct; the proxy itself never connects.
 */
package org.apache.kafka.clients.consumer;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

import jakarta.enterprise.context.ApplicationScoped;

import java.time.Duration;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.OptionalLong;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.kafka.clients.consumer.internals.ConsumerInterceptors;
import org.apache.kafka.common.Metric;
import org.apache.kafka.common.MetricName;
import org.apache.kafka.common.PartitionInfo;
import org.apache.kafka.common.TopicPartition;
import org.apache.kafka.common.metrics.Metrics;
import org.apache.kafka.common.utils.LogContext;
import org.apache.kafka.common.utils.Time;

/**
 * Stands in wherever a KafkaConsumer or Consumer is injected. Each public override shown resolves
 * the container's instance and forwards the call with its arguments unchanged. The ClientProxy
 * methods let ArC reach the bean and its instance. Consumer state such as assignment, subscription
 * and positions lives in that instance, so every holder of a proxy for the same bean sees the same
 * state.
 */
public class KafkaSqlFactory_ProducerMethod_createKafkaConsumer_9609b3686433ee9660bed3ef223ff6de09a5346e_ClientProxy<K, V> extends KafkaConsumer<K, V> implements ClientProxy {

   /**
    * Looked up once, in the constructor, from the identifier; the delegate is resolved from it on
    * each call.
    */
   private final InjectableBean bean;

   /**
    * Captured at construction, so the application context must already be active when the proxy is
    * built.
    */
   private final InjectableContext context;

   /**
    * Needs a running ArC container, because both fields are read from Arc.container() here.
    */
   public KafkaSqlFactory_ProducerMethod_createKafkaConsumer_9609b3686433ee9660bed3ef223ff6de09a5346e_ClientProxy(String identifier) {
      super(new LogContext(), null, null, null, null, null, new ConsumerInterceptors<>(Collections.emptyList()), Time.SYSTEM,
         null, new Metrics(), null, null, 0L, 0L, 0, Collections.emptyList(), null);
      this.bean = Arc.container().bean(identifier);
      this.context = Arc.container().getActiveContext(ApplicationScoped.class);
   }

   /**
    * Resolves the instance anew on every call instead of caching it, so the proxy holds no
    * reference to the consumer itself. The cast is unchecked; it relies on the bean producing a
    * KafkaConsumer<K, V>.
    */
   private KafkaConsumer<K, V> arc$delegate() {
      return (KafkaConsumer<K, V>) ClientProxies.getApplicationScopedDelegate(context, bean);
   }

   /**
    * Gives ArC, and ClientProxy.unwrap, the underlying instance rather than this proxy.
    */
   public Object arc_contextualInstance() {
      return arc$delegate();
   }

   public InjectableBean arc_bean() {
      return bean;
   }

   /**
    * The returned set comes from the delegate, so it reflects assignments made through any proxy
    * of this bean.
    */
   @Override
   public Set<TopicPartition> assignment() {
      return arc$delegate().assignment();
   }

   @Override
   public Set<String> subscription() {
      return arc$delegate().subscription();
   }

   @Override
   public void subscribe(Collection<String> arg0, ConsumerRebalanceListener arg1) {
      arc$delegate().subscribe(arg0, arg1);
   }

   @Override
   public void subscribe(Collection<String> arg0) {
      arc$delegate().subscribe(arg0);
   }

   @Override
   public void subscribe(Pattern arg0, ConsumerRebalanceListener arg1) {
      arc$delegate().subscribe(arg0, arg1);
   }

   @Override
   public void subscribe(Pattern arg0) {
      arc$delegate().subscribe(arg0);
   }

   @Override
   public void unsubscribe() {
      arc$delegate().unsubscribe();
   }

   @Override
   public void assign(Collection<TopicPartition> arg0) {
      arc$delegate().assign(arg0);
   }

   /**
    * Both poll overloads forward as they are, so timeout handling and fetching belong entirely to
    * the delegate.
    */
   @Override
   public ConsumerRecords<K, V> poll(long arg0) {
      return arc$delegate().poll(arg0);
   }

   @Override
   public ConsumerRecords<K, V> poll(Duration arg0) {
      return arc$delegate().poll(arg0);
   }

   @Override
   public void commitSync() {
      arc$delegate().commitSync();
   }

   @Override
   public void commitSync(Duration arg0) {
      arc$delegate().commitSync(arg0);
   }

   @Override
   public void commitSync(Map<TopicPartition, OffsetAndMetadata> arg0) {
      arc$delegate().commitSync(arg0);
   }

   @Override
   public void commitSync(Map<TopicPartition, OffsetAndMetadata> arg0, Duration arg1) {
      arc$delegate().commitSync(arg0, arg1);
   }

   /**
    * Any callback passed to the overloads below is handed to the delegate, which decides when it
    * is invoked.
    */
   @Override
   public void commitAsync() {
      arc$delegate().commitAsync();
   }

   @Override
   public void commitAsync(OffsetCommitCallback arg0) {
      arc$delegate().commitAsync(arg0);
   }

   @Override
   public void commitAsync(Map<TopicPartition, OffsetAndMetadata> arg0, OffsetCommitCallback arg1) {
      arc$delegate().commitAsync(arg0, arg1);
   }

   @Override
   public void seek(TopicPartition arg0, long arg1) {
      arc$delegate().seek(arg0, arg1);
   }

   @Override
   public void seek(TopicPartition arg0, OffsetAndMetadata arg1) {
      arc$delegate().seek(arg0, arg1);
   }

   @Override
   public void seekToBeginning(Collection<TopicPartition> arg0) {
      arc$delegate().seekToBeginning(arg0);
   }

   @Override
   public void seekToEnd(Collection<TopicPartition> arg0) {
      arc$delegate().seekToEnd(arg0);
   }

   @Override
   public long position(TopicPartition arg0) {
      return arc$delegate().position(arg0);
   }

   @Override
   public long position(TopicPartition arg0, Duration arg1) {
      return arc$delegate().position(arg0, arg1);
   }

   @Override
   public OffsetAndMetadata committed(TopicPartition arg0) {
      return arc$delegate().committed(arg0);
   }

   @Override
   public OffsetAndMetadata committed(TopicPartition arg0, Duration arg1) {
      return arc$delegate().committed(arg0, arg1);
   }

   @Override
   public Map<TopicPartition, OffsetAndMetadata> committed(Set<TopicPartition> arg0) {
      return arc$delegate().committed(arg0);
   }

   @Override
   public Map<TopicPartition, OffsetAndMetadata> committed(Set<TopicPartition> arg0, Duration arg1) {
      return arc$delegate().committed(arg0, arg1);
   }

   /**
    * Reports the delegate's metrics, not the Metrics object given to the superclass constructor.
    */
   @Override
   public Map<MetricName, ? extends Metric> metrics() {
      return arc$delegate().metrics();
   }

   @Override
   public List<PartitionInfo> partitionsFor(String arg0) {
      return arc$delegate().partitionsFor(arg0);
   }

   @Override
   public List<PartitionInfo> partitionsFor(String arg0, Duration arg1) {
      return arc$delegate().partitionsFor(arg0, arg1);
   }

   @Override
   public Map<String, List<PartitionInfo>> listTopics() {
      return arc$delegate().listTopics();
   }

   @Override
   public Map<String, List<PartitionInfo>> listTopics(Duration arg0) {
      return arc$delegate().listTopics(arg0);
   }

   @Override
   public void pause(Collection<TopicPartition> arg0) {
      arc$delegate().pause(arg0);
   }

   @Override
   public void resume(Collection<TopicPartition> arg0) {
      arc$delegate().resume(arg0);
   }

   @Override
   public Set<TopicPartition> paused() {
      return arc$delegate().paused();
   }

   @Override
   public Map<TopicPartition, OffsetAndTimestamp> offsetsForTimes(Map<TopicPartition, Long> arg0) {
      return arc$delegate().offsetsForTimes(arg0);
   }

   @Override
   public Map<TopicPartition, OffsetAndTimestamp> offsetsForTimes(Map<TopicPartition, Long> arg0, Duration arg1) {
      return arc$delegate().offsetsForTimes(arg0, arg1);
   }

   @Override
   public Map<TopicPartition, Long> beginningOffsets(Collection<TopicPartition> arg0) {
      return arc$delegate().beginningOffsets(arg0);
   }

   @Override
   public Map<TopicPartition, Long> beginningOffsets(Collection<TopicPartition> arg0, Duration arg1) {
      return arc$delegate().beginningOffsets(arg0, arg1);
   }

   @Override
   public Map<TopicPartition, Long> endOffsets(Collection<TopicPartition> arg0) {
      return arc$delegate().endOffsets(arg0);
   }

   @Override
   public Map<TopicPartition, Long> endOffsets(Collection<TopicPartition> arg0, Duration arg1) {
      return arc$delegate().endOffsets(arg0, arg1);
   }

   @Override
   public OptionalLong currentLag(TopicPartition arg0) {
      return arc$delegate().currentLag(arg0);
   }

   @Override
   public ConsumerGroupMetadata groupMetadata() {
      return arc$delegate().groupMetadata();
   }

   /**
    * Forwarded to the shared instance, so a rebalance requested through one proxy affects every
    * user of the bean.
    */
   @Override
   public void enforceRebalance(String arg0) {
      arc$delegate().enforceRebalance(arg0);
   }

   @Override
   public void enforceRebalance() {
      arc$delegate().enforceRebalance();
   }

   /**
    * Closes the container's application-scoped instance itself, not just this proxy. Later calls
    * through any proxy reach that closed consumer.
    */
   @Override
   public void close() {
      arc$delegate().close();
   }

   @Override
   public void close(Duration arg0) {
      arc$delegate().close(arg0);
   }

   /**
    * Forwarded so that it reaches the instance another thread may be blocked on in poll, which is
    * the call KafkaConsumer lets other threads make.
    */
   @Override
   public void wakeup() {
      arc$delegate().wakeup();
   }
}
