package ru.melrano.sdakit.paylibdomain.api.entity

import ru.melrano.sdakit.paylibpayment.api.network.entity.bistro.BankInfo

/** A bank of the SBP list: name, logo, the scheme of its app and its package. */
public typealias SbpBankInfo = BankInfo
