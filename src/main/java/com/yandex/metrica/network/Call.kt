package com.yandex.metrica.network

/**
 * One prepared request; execute sends it and returns what came back.
 */
interface Call {

    /**
     * Check isCompleted and exception on the result before reading code or body.
     */
    fun execute(): Response

}
