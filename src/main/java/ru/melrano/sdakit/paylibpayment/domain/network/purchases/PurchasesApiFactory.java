package ru.melrano.sdakit.paylibpayment.domain.network.purchases;

/**
 * Has no state and is shared through InstanceHolder. Each get() yields a new
 * PurchasesUrlPathProvider rather than a cached one.
 */
public final class PurchasesApiFactory implements dagger.internal.Factory {
    @Override
    public final Object get() {
        PurchasesUrlPathProvider purchasesUrlPathProvider = new PurchasesUrlPathProvider();
        return purchasesUrlPathProvider;
    }

    public static final class InstanceHolder {
        public static final PurchasesApiFactory INSTANCE = new PurchasesApiFactory();
    }
}
