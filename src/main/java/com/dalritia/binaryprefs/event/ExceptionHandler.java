package com.dalritia.binaryprefs.event;

/**
 * Handler for failures of background tasks; each FutureBarrier carries the one its executor was
 * given.
 */
public interface ExceptionHandler {
}
