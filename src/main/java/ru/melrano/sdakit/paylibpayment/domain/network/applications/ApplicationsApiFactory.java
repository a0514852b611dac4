/*
 * Stateless factory that returns a new ApplicationsApi on every get(). Its one shared instance
 * sits in InstanceHolder.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.applications;

import dagger.internal.Factory;

public final class ApplicationsApiFactory implements Factory {
    @Override
    public final Object get() {
        return new ApplicationsApi();
    }

    public static final class InstanceHolder {
        public static final ApplicationsApiFactory INSTANCE = new ApplicationsApiFactory();
    }
}
