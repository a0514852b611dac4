package ru.melrano.sdakit.paylibnetwork.api.domain

/**
 * The certificate check for the pages of a web payment (the web payment screen holds it).
 */
public interface WebViewCertificateVerifier
