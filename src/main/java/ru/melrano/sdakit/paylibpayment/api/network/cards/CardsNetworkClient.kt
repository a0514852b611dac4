package ru.melrano.sdakit.paylibpayment.api.network.cards

/**
 * Marker interface with no methods; implementations add nothing callable through it.
 */
public interface CardsNetworkClient {
    /*
     * There are no methods in the interface
     */
}
