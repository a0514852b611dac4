package ru.melrano.sdakit.paylibdomain.impl.model

import kotlinx.coroutines.flow.Flow
import ru.melrano.sdakit.paylibpayment.api.domain.entity.Card

/** The saved cards of the current invoice. */
public typealias CardsFlow = Flow<List<Card>>
