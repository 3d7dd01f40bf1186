/*
 * TEMPORARY: stands for ZgTranslationApplication until ZgTranslationApplication.kt compiles; it
 * holds only the companion field that the network layer reads (toggleState, 1 = production).
 * Delete this file when ZgTranslationApplication.kt leaves excluded-sources.txt.
 */
package com.torvenix.aitranslation

import android.app.Application

class ZgTranslationApplication : Application() {

    companion object {
        @JvmField
        var toggleState: Int = 1
    }
}
