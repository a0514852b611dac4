package ru.melrano.sdakit.paylibpayment.domain.network.cards;

/**
 * The factory holds no state and is shared through InstanceHolder. get() returns a new
 * CardsApi each time.
 */
public final class CardsApiFactory implements dagger.internal.Factory {
    @Override
    public final Object get() {
        return new CardsApi();
    }

    public static final class InstanceHolder {
        public static final CardsApiFactory INSTANCE = new CardsApiFactory();
    }
}
