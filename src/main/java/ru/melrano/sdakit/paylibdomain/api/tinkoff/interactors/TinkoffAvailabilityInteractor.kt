package ru.melrano.sdakit.paylibdomain.api.tinkoff.interactors

/** Tells whether the Tinkoff bank app is installed. */
public interface TinkoffAvailabilityInteractor {
    public fun isTinkoffSupported(): Boolean
}
