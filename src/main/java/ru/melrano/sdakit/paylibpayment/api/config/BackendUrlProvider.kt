package ru.melrano.sdakit.paylibpayment.api.config

import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaylibContext

/**
 * Свойство baseUrl - для получения базового адреса backend.
 * Метод baseUrl(paylibContext) - для обновления базового адреса backend в зависимости от нового контеста Paylib.
 */

public interface BackendUrlProvider {

    /**
     * Read this after calling baseUrl(paylibContext) to get the address for the new context.
     */
    public val baseUrl: String

    /**
     * Shares its name with the property and differs only by the parameter.
     */
    public fun baseUrl(paylibContext: PaylibContext)

}
