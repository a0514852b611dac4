package ru.melrano.sdakit.paylibdomain.api.entity

/**
 * What a request reports besides its data: the backend's request id, shown with errors.
 */
public data class ResultInfo(val requestId: String?) {
    /**
     * The title is the request id itself, empty when it is null.
     */
    val errorTitle: String get() = requestId.orEmpty()
}
