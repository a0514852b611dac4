package ru.melrano.sdakit.paylibdomain.api.model

import ru.melrano.sdakit.paylibpayment.api.domain.entity.Card
import ru.melrano.sdakit.paylibpayment.api.domain.entity.Invoice

/** The invoice as the payment sheet shows it. */
public typealias PaylibInvoiceDetails = Invoice

/** The saved card chosen for the payment. */
public typealias PaylibSelectedItem = Card
