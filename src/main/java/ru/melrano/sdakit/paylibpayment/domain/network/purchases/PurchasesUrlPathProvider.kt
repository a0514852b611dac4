package ru.melrano.sdakit.paylibpayment.domain.network.purchases

class PurchasesUrlPathProvider internal constructor() {

    /**
     * Путь к покупкам приложения, %s — имя пакета
     */
    val PURCHASES_PATH = "gmarkt/v1/applications/%s/purchases"
}
