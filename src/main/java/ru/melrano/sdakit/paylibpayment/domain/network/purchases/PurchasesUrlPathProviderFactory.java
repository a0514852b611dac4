/*
 * Stateless factory that gives a new PurchasesUrlPathProvider on each get(). It is reached through
 * the single InstanceHolder.INSTANCE.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.purchases;

public final class PurchasesUrlPathProviderFactory implements dagger.internal.Factory {
    @Override
    public final Object get() {
        return new PurchasesUrlPathProvider();
    }

    public static final class InstanceHolder {
        public static final PurchasesUrlPathProviderFactory INSTANCE = new PurchasesUrlPathProviderFactory();
    }
}
