package com.dalritia.binaryprefs.event;

/**
 * The handler a ScheduledBackgroundTaskExecutor is built with.
 */
public final class ExceptionHandler$2 implements ExceptionHandler {
}
