package ru.melrano.sdakit.paylibsdk.client

import android.content.Context

/** The platform module's dependency: the application context. */
internal class PaylibPlatformDependencies(val context: Context)
