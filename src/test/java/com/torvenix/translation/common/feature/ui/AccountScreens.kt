package com.torvenix.translation.common.feature.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.core.AppContextHolder
import app.core.AppNetworkConfig
import backend.BackendServer
import com.tencent.mmkv.MMKV
import com.torvenix.qingyi.R
import com.torvenix.qingyi.TestDevice
import com.torvenix.translation.common.data.network.NetworkRuntime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** What the account-screen tests share: the app as its Application sets it up, screens, waiting, toasts, SMS codes. */
object AccountScreens {
    lateinit var app: Application
    val server: BackendServer get() = TestDevice.backend()
    private var phoneSeq = 0

    /** Does what ZgTranslationApplication does for these screens (until it compiles), and signs the package. */
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        TestDevice.backend()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppContextHolder.install(app)
        NetworkRuntime.initialize(AppNetworkConfig.config, false)
        TestDevice.signPackage(app)
    }

    /** A phone number no other test uses. */
    fun newPhone(): String = "139" + String.format("%08d", (System.nanoTime() / 1000 + phoneSeq++) % 100_000_000)

    /**
     * Launches the screen. BaseBindingActivity's signature whitelist has no entry for the test
     * certificate, so it finished the screen once built; that flag is cleared here so that what the
     * screen itself finishes, and its own isFinishing checks, can be tested.
     */
    fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(app, type)): T {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(activity).resetIsFinishing()
        return activity
    }

    /** The screen that [from] started last, launched with the intent it was given. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertNotNull("no screen was started", intent)
        assertEquals(type.name, intent.component?.className)
        return launch(type, intent)
    }

    /** Runs the main looper until [done] holds (requests go to the backend on other threads). */
    fun waitUntil(what: String = "condition", done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<TextView>(id).text = text
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The text of the last toast, plain or multi-line. */
    fun lastToast(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        return toast.view?.findViewById<TextView>(R.id.tv_toast_content)?.text?.toString()
            ?: ShadowToast.getTextOfLatestToast()
    }

    fun waitForToast(text: String) = waitUntil("toast \"$text\" (last: ${lastToast()})") { lastToast() == text }

    /** The code that the backend's SMS gateway "sent" to the phone last (from the server's log). */
    fun smsCode(phone: String): String =
        server.log().last { it.startsWith("SMS to $phone: ") }.substringAfterLast(' ')

    fun waitForSms(phone: String): String {
        waitUntil("SMS to $phone") { server.log().any { it.startsWith("SMS to $phone: ") } }
        return smsCode(phone)
    }

    fun smsCount(phone: String) = server.log().count { it.startsWith("SMS to $phone: ") }

    /** Agrees in the consent prompt that the login and register screens show. */
    fun agreeInProtocolDialog() {
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull("no consent prompt", dialog)
        dialog.findViewById<View>(R.id.positive_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun string(id: Int, vararg args: Any): String = app.getString(id, *args)
}
