/*
 * Lazily supplies the HTTPS connection's error stream, which may be null, for
 * StreamReader.readLimited.
 */
package com.yandex.metrica.network.impl

import java.io.InputStream
import javax.net.ssl.HttpsURLConnection

internal class ErrorStreamSupplier(

    private val connection: HttpsURLConnection

) : () -> InputStream? {

    override fun invoke(): InputStream? = connection.errorStream

}
