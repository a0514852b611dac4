package com.dalritia.binaryprefs.event;

/**
 * The handler a ScheduledBackgroundTaskExecutor is built with.
 */
public final class DefaultExceptionHandler implements ExceptionHandler {
}
