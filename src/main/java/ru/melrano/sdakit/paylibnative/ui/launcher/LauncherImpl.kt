/*
 * Opens the payment sheet by starting its host activity, and turns a failed start into a finished
 * payment so that the caller still gets a result. Only ActivityNotFoundException is caught, so any
 * other failure of startActivity reaches the caller of launch.
 */
package ru.melrano.sdakit.paylibnative.ui.launcher

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibnative.api.entity.PaylibFinishCode
import ru.melrano.sdakit.paylibnative.ui.config.ConfigMode
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver

/**
 * Starts [LauncherActivity], which holds the sheet; when it can't start, the payment ends with a
 * form error.
 */
internal class LauncherImpl(
    private val context: Context,
    private val finishCodeReceiver: FinishCodeReceiver,
    private val configMode: ConfigMode,
    loggerFactory: PaylibLoggerFactory
) : InternalLauncher {

    private val logger = loggerFactory.get("LauncherImpl")

    override fun launch() {
        logger.d { "launch($configMode)" }
        try {
            // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that isn't an activity,
            // such as the application's.
            context.startActivity(
                Intent(context, LauncherActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
            logger.e(e) { "launch: the sheet's activity is not registered" }
            // The code goes through the receiver's one-shot listener, so the caller gets
            // UNHANDLED_FORM_ERROR once and no sheet opens.
            finishCodeReceiver.receiveFinishCode(PaylibFinishCode.UNHANDLED_FORM_ERROR)
        }
    }
}
