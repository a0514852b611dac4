package ru.melrano.sdakit.paylibnative.ui.config

import ru.melrano.sdakit.paylibnative.ui.core.longpolling.LongPollingParams

/**
 *  Поведение PayLib SDK можно изменять путем настройки параметров.
 */
interface PaylibConfig {

    val isPaylibMobileEnabled: Boolean

    val isPaylibPaymentSheetEnabled: Boolean

    /**
     * Параметры long-polling
     */
    val longPollingConfig: LongPollingParams

    val isPaylibUseSaveCardFlowEnabled: Boolean

    /**
     * Включить возможность добавления карты
     */
    val isPaylibCardFlowEnabled: Boolean

    /**
     *  Включить возможность добавления карты с помощью sdk профиля.
     */
    val isPaylibAddCardFlowWithProfileEnabled: Boolean

    val isPaylibSbpEnabled: Boolean

    /**
     * Включить все банки для СПБ.
     */
    val isPaylibSbpAllBanksEnabled: Boolean

    val isPaylibTinkoffPayEnabled: Boolean

    val isSberPayEnabled: Boolean

    /**
     * SberPay availability in the executed status is a separate flag from isSberPayEnabled.
     */
    val isSberPayInExecutedStatusAvailable: Boolean

    /**
     * Any long-polling behaviour uses the longPollingConfig values.
     */
    val isLongPollingEnabled: Boolean

    /**
     * The type does not limit paylibMode; any Int is accepted here.
     */
    val paylibMode: Int

    /**
     * Стартовое состояние.
     */
    val startExpanded: Boolean

    /**
     * Отображать хендл BottomSheet.
     */
    val useSheetHandle: Boolean
}
