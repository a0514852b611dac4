/*
 * Reads a lazily opened stream fully into memory with a rough size cap, and never throws.
 */
package com.yandex.metrica.network.impl

import java.io.ByteArrayOutputStream
import java.io.InputStream

internal object StreamReader {

    fun readLimited(
        limit: Int,
        stream: () -> InputStream?
    ): ByteArray =
        try {
            // A null stream, or any failure in opening or reading it, yields an empty array.
            stream()?.use { input ->
                ByteArrayOutputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var len: Int
                    var count = 0
                    while (-1 != (input.read(buffer).also { value -> len = value })) {
                        // The cap is checked before each chunk is written, so whole chunks are
                        // kept until the count first passes limit. For example, limit 10000 with
                        // full 8192-byte reads keeps 16384 bytes.
                        if (count > limit) {
                            break
                        }
                        if (len > 0) {
                            output.write(buffer, 0, len)
                            count += len
                        }
                    }
                    output.toByteArray()
                }
            } ?: ByteArray(0)
        } catch (ignored: Throwable) {
            ByteArray(0)
        }
}
