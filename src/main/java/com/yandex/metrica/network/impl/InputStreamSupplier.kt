/*
 * Lazily supplies the HTTPS connection's response input stream for StreamReader.readLimited.
 */
package com.yandex.metrica.network.impl

import java.io.InputStream
import javax.net.ssl.HttpsURLConnection

internal class InputStreamSupplier(

    private val connection: HttpsURLConnection

) : () -> InputStream {

    override fun invoke(): InputStream = connection.inputStream

}
