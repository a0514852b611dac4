package ru.melrano.sdakit.paylibdomain.api.sbol.interactors

/** Tells whether the SberBank Online app is installed. */
public interface SbolAvailabilityInteractor {
    public fun isSbolSupported(): Boolean
}
