/*
 * Returns a fresh InvoiceApi on each get(). InstanceHolder keeps the single shared factory object.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.invoice;

public final class InvoiceApiFactory implements dagger.internal.Factory {
    @Override
    public final Object get() {
        return new InvoiceApi();
    }

    public static final class InstanceHolder {
        public static final InvoiceApiFactory INSTANCE = new InvoiceApiFactory();
    }
}
