/*
 * Declares CardsApi as a public class with no constructor parameters, members or behavior.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.cards

public class CardsApi
