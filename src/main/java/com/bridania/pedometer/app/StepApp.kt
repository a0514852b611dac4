package com.bridania.pedometer.app

import android.app.Application
import com.bridania.pedometer.ads.AppOpenManager
import com.bridania.pedometer.ads.ConsentManager
import com.bridania.pedometer.ads.InterManager
import com.bridania.pedometer.ads.YandexAppOpenManager
import com.bridania.pedometer.ads.YandexInterManager
import com.bridania.pedometer.billing.BillingDataSource
import com.bridania.pedometer.billing.BillingRepository
import com.bridania.pedometer.notifications.NotifAlarmManger
import com.bridania.pedometer.persistence.PedometerDb
import com.bridania.pedometer.persistence.StepsRepository

/**
 * Each accessor reads its StepApp field once, on first use. Later reassignment of that field is
 * not seen through it.
 */
val app: StepApp by lazy { StepApp.app }

val notifAlarmManger: NotifAlarmManger by lazy { StepApp.notifAlarmManger }

val prefs: Prefs by lazy { StepApp.prefs }

val stepsRepository: StepsRepository by lazy { StepApp.stepsRepository }

val appContainer: StepApp.AppContainer by lazy {
    // Create the container on first access and keep it in the application
    if (StepApp.appContainer == null) {
        StepApp.appContainer = app.AppContainer()
    }
    StepApp.appContainer!!
}

/**
 * The application: builds the prefs, the database with its repository and the reminder alarm
 * once, for the accessors above.
 */
class StepApp : Application() {

    /** Objects that live as long as the app and are made on first use. */
    inner class AppContainer {
        /** Purchases of the app's SKUs, over its one billing data source and client. */
        val trivialDriveRepository by lazy {
            BillingRepository(BillingDataSource(this@StepApp, BillingRepository.INAPP_SKUS))
        }
    }

    /** The app-open ad, shown from the splash screen. */
    val appOpenManager: AppOpenManager = YandexAppOpenManager()

    override fun onCreate() {
        super.onCreate()
        app = this
        prefs = Prefs(this)
        val db = PedometerDb.getDatabase(this)!!
        stepsRepository = StepsRepository(db.achievementDao(), db.stepCountDao(), db.prefsDao())
        notifAlarmManger = NotifAlarmManger()
        interManager = YandexInterManager()
        consentManager = ConsentManager(this)
    }

    companion object {
        lateinit var app: StepApp
        lateinit var prefs: Prefs
        lateinit var stepsRepository: StepsRepository
        lateinit var notifAlarmManger: NotifAlarmManger
        var appContainer: AppContainer? = null
        lateinit var interManager: InterManager
        lateinit var consentManager: ConsentManager
    }
}
