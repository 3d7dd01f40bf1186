package com.torvenix.translation.common.feature.translation

import android.app.Application

/** Translation start-up in the main process, run by the Application once the privacy policy is agreed. */
class TranslationInitializer {

    fun init(application: Application) {
    }
}
