package ru.melrano.sdakit.paylibpayment.api.config

/**
 * Settings of the payment module that the host hands in.
 */
public interface InternalConfigProvider
