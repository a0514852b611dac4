package ru.melrano.sdakit.paylibpayment.domain.network.cards;

/**
 * The factory holds no state and is shared through InstanceHolder. get() returns a new
 * CardsPlaceholder each time.
 */
public final class CardsApiFactory implements dagger.internal.Factory {
    @Override
    public final Object get() {
        CardsPlaceholder cardsPlaceholder = new CardsPlaceholder();
        return cardsPlaceholder;
    }

    public static final class InstanceHolder {
        public static final CardsApiFactory INSTANCE = new CardsApiFactory();
    }
}
