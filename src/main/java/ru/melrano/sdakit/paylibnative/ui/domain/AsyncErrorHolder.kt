package ru.melrano.sdakit.paylibnative.ui.domain

import ru.melrano.sdakit.paylibdomain.api.entity.AsyncState

/** A widget or screen state that carries a failed request. */
internal interface AsyncErrorHolder {
    /**
     * Typed as the Error state only, so an implementer cannot hold a loading or content state
     * here.
     */
    val asyncState: AsyncState.Error
}
