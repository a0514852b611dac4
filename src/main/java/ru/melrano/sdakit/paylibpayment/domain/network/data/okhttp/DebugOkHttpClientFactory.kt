package ru.melrano.sdakit.paylibpayment.domain.network.data.okhttp

internal class DebugOkHttpClientFactory
