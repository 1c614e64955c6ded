/*
 * The program's main class: makes JBoss LogManager the JDK's log manager, then hands the command
 * line to Quarkus, which starts ApplicationImpl and waits until the program is stopped.
 */
package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

public class GeneratedMain {

    public static void main(String[] args) {
        System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
        Quarkus.run(args);
    }
}
