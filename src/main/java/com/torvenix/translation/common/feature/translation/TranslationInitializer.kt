package com.torvenix.translation.common.feature.translation

import android.app.Application
import app.core.LanguagePair
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.translate.TranslateRemoteModel

/** Translation start-up in the main process, run by the Application once the privacy policy is agreed. */
class TranslationInitializer {

    /** The languages that come with the app (the language packs download none for them) are made ready for ML Kit. */
    fun init(application: Application) {
        for (language in listOf(LanguagePair.BUNDLED_PRIMARY, LanguagePair.BUNDLED_SECONDARY)) {
            RemoteModelManager.getInstance().download(TranslateRemoteModel.Builder(language.code).build(), DownloadConditions.Builder().build())
        }
    }
}
