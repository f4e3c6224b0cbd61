package net.dravevan.logging;

import java.io.File;
import java.nio.file.Files;

import org.springframework.boot.logging.LogFile;
import org.springframework.boot.logging.LoggingInitializationContext;
import org.springframework.boot.logging.LoggingSystem;
import org.springframework.boot.logging.LoggingSystemFactory;
import org.springframework.boot.logging.logback.LogbackLoggingSystem;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.util.ClassUtils;

/**
 * Logback logging that first checks the log file's directory. When it cannot be created or
 * written, logging goes to the console only and HAS_ACCESS is false, so the standalone Boot can
 * stop with its message. Installed through META-INF/spring.factories ahead of Boot's own factory.
 */
public class ConfigurableLogbackLoggingSystem extends LogbackLoggingSystem {

    /**
     * Whether the configured log file can be written; true when no log file is configured.
     */
    public static volatile boolean HAS_ACCESS = true;

    public ConfigurableLogbackLoggingSystem(ClassLoader classLoader) {
        super(classLoader);
    }

    @Override
    public void initialize(LoggingInitializationContext initializationContext, String configLocation, LogFile logFile) {
        HAS_ACCESS = logFile == null || canWrite(new File(logFile.toString()).getAbsoluteFile());
        super.initialize(initializationContext, configLocation, HAS_ACCESS ? logFile : null);
    }

    private static boolean canWrite(File file) {
        File directory = file.getParentFile();
        if (!directory.isDirectory() && !directory.mkdirs()) {
            return false;
        }
        return Files.isWritable(directory.toPath()) && (!file.exists() || Files.isWritable(file.toPath()));
    }

    @Order(Ordered.HIGHEST_PRECEDENCE)
    public static class Factory implements LoggingSystemFactory {

        private static final boolean PRESENT = ClassUtils.isPresent("ch.qos.logback.classic.LoggerContext",
                Factory.class.getClassLoader());

        @Override
        public LoggingSystem getLoggingSystem(ClassLoader classLoader) {
            return PRESENT ? new ConfigurableLogbackLoggingSystem(classLoader) : null;
        }
    }
}
