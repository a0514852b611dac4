package com.bridania.pedometer.app

import com.bridania.pedometer.notifications.NotifAlarmManger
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
