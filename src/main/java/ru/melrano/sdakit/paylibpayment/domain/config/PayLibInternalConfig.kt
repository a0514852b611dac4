package ru.melrano.sdakit.paylibpayment.domain.config

/**
 * Internal settings of the payment module, handed in by the host with its dependencies.
 */
public interface PayLibInternalConfig
