package net.dravevan.core.util;

import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/**
 * Thread pool of one kind of job (or of the expect readers), resized live through
 * ThreadPoolConfigurationRequestHandler. A type of its own, so the pools are injected by name.
 */
public class JobThreadPoolTaskExecutor extends ThreadPoolTaskExecutor {
}
