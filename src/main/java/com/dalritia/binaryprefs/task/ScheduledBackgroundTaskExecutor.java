/*
 * Runs submitted tasks on one single-thread pool per name, shared across instances through the map
 * passed to the constructor. The constructor reuses the pool stored under the name, or creates and
 * registers a new one. submit wraps each task's Future with this instance's handler in a
 * FutureBarrier.
 */
package com.dalritia.binaryprefs.task;

import androidx.annotation.NonNull;

import com.dalritia.binaryprefs.event.ExceptionHandler;
import com.dalritia.binaryprefs.event.DefaultExceptionHandler;

import java.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

public final class ScheduledBackgroundTaskExecutor implements TaskExecutor {

    public final ExecutorService currentExecutor;
    public final ExceptionHandler exceptionHandler;

    public ScheduledBackgroundTaskExecutor(String prefName, DefaultExceptionHandler exceptionHandler, ConcurrentHashMap<String, ExecutorService> executorMap) {
        this.exceptionHandler = exceptionHandler;
        // containsKey and get are separate steps, so two instances can both miss here; putIfAbsent
        // in createExecutor makes sure only one pool per name survives.
        currentExecutor = executorMap.containsKey(prefName) ? executorMap.get(prefName) : createExecutor(prefName, executorMap);
    }

    private ExecutorService createExecutor(String prefName, ConcurrentHashMap<String, ExecutorService> executorMap) {
        // Each pool has one thread, so tasks for the same name run one after another in submission
        // order. The thread carries the name and maximum priority.
        ExecutorService executor = Executors.newFixedThreadPool(1, new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable r) {
                Thread thread = new Thread(r);
                thread.setName(String.format("binaryprefs-pool-%s", prefName));
                thread.setPriority(Thread.MAX_PRIORITY);
                return thread;
            }
        });
        // Another instance may have put a pool for this name meanwhile; that one is kept.
        ExecutorService existing = executorMap.putIfAbsent(prefName, executor);
        if (existing == null) return executor;
        // The pool that lost the race is shut down so it does not linger.
        executor.shutdown();
        return existing;
    }

    @Override
    public FutureBarrier<?> submit(Runnable task) {
        Future<?> future = currentExecutor.submit(task);
        return new FutureBarrier<>(future, exceptionHandler);
    }
}
