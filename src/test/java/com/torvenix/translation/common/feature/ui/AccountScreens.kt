package com.torvenix.translation.common.feature.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.core.ToastUtils
import backend.BackendServer
import com.torvenix.qingyi.R
import com.torvenix.qingyi.TestDevice
import com.torvenix.translation.common.data.network.TestBackend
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
    lateinit var server: BackendServer
    private var phoneSeq = 0

    /**
     * The device as the launcher finds it (TestDevice.boot), and a fresh backend on loopback with
     * the app pointed at it.
     */
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        TestDevice.boot(app)
        server = TestBackend.start(app)
        // ToastUtils keeps its toasts for the process; a new process starts without them
        ToastUtils.toast = null
        ToastUtils.multilineToast = null
    }

    /** A phone number no other test uses. */
    fun newPhone(): String = "139" + String.format("%08d", (System.nanoTime() / 1000 + phoneSeq++) % 100_000_000)

    /**
     * Launches the screen. BaseBindingActivity's signature whitelist has no entry for the test
     * certificate, so it finished the screen once built; that flag is cleared here so that what the
     * screen itself finishes, and its own isFinishing checks, can be tested.
     */
    fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(app, type)): T {
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers += controller
        shadowOf(controller.get()).resetIsFinishing()
        return controller.get()
    }

    private val controllers = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /** Closes the screens that the test opened (their countdowns and collectors end with them). */
    fun tearDown() {
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
        shadowOf(Looper.getMainLooper()).idle()
        TestBackend.stop(server)
        // androidx keeps the Application of the first view model it makes in a process-wide factory;
        // each test has its own Application, so the next test (of any screen) must not get this one
        androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
    }

    /** The screen that [from] started last, launched with the intent it was given. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertNotNull("no screen was started", intent)
        assertEquals(type.name, intent.component?.className)
        return launch(type, intent)
    }

    /** Runs the main looper until [done] holds (requests go to the backend on other threads). */
    fun waitUntil(what: String = "condition", done: () -> Boolean) = waitUntil({ what }, done)

    private fun waitUntil(what: () -> String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for " + what())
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

    fun waitForToast(text: String) = waitUntil({ "toast \"$text\" (last: ${lastToast()}, ${ShadowToast.shownToastCount()} shown)" }) { lastToast() == text }

    /** The code that the backend's SMS gateway "sent" to the phone last (from the server's log). */
    fun smsCode(phone: String): String =
        server.log().last { it.startsWith("SMS to $phone: ") }.substringAfterLast(' ')

    /** Waits until the phone got its code and the screen has shown [sentText] (its answer is in). */
    fun waitForSms(phone: String, sentText: String = string(R.string.profile_info_code_sent)): String {
        waitUntil("SMS to $phone") { server.log().any { it.startsWith("SMS to $phone: ") } }
        waitForToast(sentText)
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
