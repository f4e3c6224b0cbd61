// Replaces the maker's shared library software.pritanor: logs how long an application took to start. An
// application bean that implements it gets the listener below.
package software.pritanor.starter;

import java.lang.management.ManagementFactory;

import org.slf4j.LoggerFactory;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.event.EventListener;

public interface AppStartTimeMonitor {

    @EventListener
    default void logStartTime(ApplicationReadyEvent event) {
        LoggerFactory.getLogger(AppStartTimeMonitor.class)
                .info("Application ready {} ms after the JVM started", ManagementFactory.getRuntimeMXBean().getUptime());
    }
}
