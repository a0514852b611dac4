package com.dalritia.binaryprefs.task;

/**
 * Runs tasks in the background; the returned barrier holds the task's Future.
 */
public interface TaskExecutor {

    /**
     * Each call gets its own barrier, holding that task's Future.
     */
    FutureBarrier<?> submit(Runnable task);
}
