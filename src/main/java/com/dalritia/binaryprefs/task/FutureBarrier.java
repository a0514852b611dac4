/*
 * Pairs the Future of a submitted task with an ExceptionHandler, both fixed at construction and
 * exposed as public fields.
 */
package com.dalritia.binaryprefs.task;

import com.dalritia.binaryprefs.event.ExceptionHandler;

import java.util.concurrent.Future;

public final class FutureBarrier<T> {

    public final Future<T> future;
    public final ExceptionHandler exceptionHandler;

    public FutureBarrier(Future<T> future, ExceptionHandler exceptionHandler) {
        this.future = future;
        this.exceptionHandler = exceptionHandler;
    }
}
