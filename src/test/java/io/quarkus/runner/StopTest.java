/*
 * Stopping the program: the shutdown listeners run, and a started java process exits on SIGTERM.
 * Runs after every other test class, since it stops the program they share.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.runtime.shutdown.ShutdownListener;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessListener;
import io.torridex.registry.storage.impl.kafkasql.KafkaBroker;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

@Order(Integer.MAX_VALUE)
class StopTest {

    /**
     * Swaps the recorder's private listener list for wrappers that record each shutdown call, then
     * stops the program and compares the order of the calls.
     */
    @Test
    void stopCallsTheThreeShutdownListeners() throws Exception {
        // Safe to call when another class already started the program, and it starts the program
        // when this class runs alone.
        Program.start();
        Field field = ShutdownRecorder.class.getDeclaredField("shutdownListeners");
        field.setAccessible(true);
        // A static field, hence the null receiver; the unchecked cast assumes the field holds a
        // List.
        List<ShutdownListener> listeners = (List<ShutdownListener>) field.get(null);
        // Registration order expected: the readiness listener, then the objects stored under
        // proxykey104 and proxykey255.
        assertEquals(3, listeners.size());
        assertInstanceOf(ShutdownReadinessListener.class, listeners.get(0));
        assertSame(Program.context().getValue("proxykey104"), listeners.get(1));
        assertSame(Program.context().getValue("proxykey255"), listeners.get(2));

        // Synchronized so that adds made by whichever thread runs the shutdown are safe.
        List<ShutdownListener> called = Collections.synchronizedList(new ArrayList<>());
        List<ShutdownListener> recording = new ArrayList<>();
        for (ShutdownListener listener : listeners) {
            // preShutdown passes straight through; only shutdown is recorded. The record is made
            // before delegating, so a listener that throws still appears in the list.
            recording.add(new ShutdownListener() {
                @Override
                public void preShutdown(ShutdownNotification notification) {
                    listener.preShutdown(notification);
                }

                @Override
                public void shutdown(ShutdownNotification notification) {
                    called.add(listener);
                    listener.shutdown(notification);
                }
            });
        }
        // From here on, stop() runs the wrappers instead of the original listeners.
        field.set(null, recording);
        try {
            Program.application.stop();
        } finally {
            // Closed in finally so the broker stops even when stop() throws. After this test,
            // neither the program nor the broker is usable by other tests.
            Program.broker.close();
        }
        // List.equals compares element by element, so every listener must be called exactly once
        // and in registration order.
        assertEquals(listeners, called);
    }

    /**
     * Starts a separate JVM, so this test does not depend on the program the other tests share.
     */
    @Test
    void javaProcessServesHttpAndExitsOnSigterm() throws Exception {
        int port = KafkaBroker.freePort();
        File log = File.createTempFile("program", ".log");
        // Reuses this JVM's java executable when known, falling back to "java", and its classpath.
        // Output and errors go to one log file.
        Process process = new ProcessBuilder(ProcessHandle.current().info().command().orElse("java"),
                "-cp", System.getProperty("java.class.path"), "-Dquarkus.http.host=127.0.0.1", "-Dquarkus.http.port=" + port,
                "io.quarkus.runner.GeneratedMain").redirectErrorStream(true).redirectOutput(log).start();
        try {
            // Polls the log every 100 ms for up to 60 seconds. If the deadline passes, the loop
            // just ends and the assertions below fail with the log as the message.
            long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
            while (!Files.readString(log.toPath()).contains("Listening on") && System.nanoTime() < deadline) {
                Thread.sleep(100);
            }
            String started = Files.readString(log.toPath());
            // Exactly nine lines must report a startup task, no more and no fewer.
            assertEquals(9, started.lines().filter(line -> line.contains("Ran startup task")).count(), started);
            HttpResponse<String> response = HttpClient.newHttpClient().send(
                    HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/missing")).build(),
                    HttpResponse.BodyHandlers.ofString());
            assertEquals(404, response.statusCode());

            // Process.destroy asks for normal termination, which on POSIX systems is SIGTERM, so
            // the shutdown path runs.
            process.destroy();
            // waitFor returns false if the process is still alive after 30 seconds.
            assertTrue(process.waitFor(30, TimeUnit.SECONDS));
            String stopped = Files.readString(log.toPath());
            assertTrue(stopped.contains("registry stopped"), stopped);
        } finally {
            // Ensures the child never outlives the test; it has no effect if the process already
            // exited.
            process.destroyForcibly();
        }
    }
}
