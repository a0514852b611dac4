package ru.melrano.sdakit.paylibnative.ui.screens.mobileconfirm

/** Checks an entered SMS code against the form the backend asks for (the view model applies its pattern and length). */
internal class SmsCodeValidator
