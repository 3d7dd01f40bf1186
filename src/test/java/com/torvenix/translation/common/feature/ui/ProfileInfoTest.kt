package com.torvenix.translation.common.feature.ui

import android.app.Application
import android.content.ClipboardManager
import android.widget.TextView
import app.core.KvStore2
import com.torvenix.qingyi.R
import com.torvenix.qingyi.TestDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** User info and rename, through the screens against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ProfileInfoTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun device() {
            TestDevice.backend()
        }
    }

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        ProfileTestSupport.setUp(app)
    }

    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_content)?.text?.toString()

    @Test
    fun userInfoShowsStoredProfileAndCopiesName() {
        ProfileTestSupport.logIn("alice_info", phone = "13812345678")
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()

        assertEquals("alice_info", activity.findViewById<TextView>(R.id.tv_user_name).text.toString())
        assertEquals("138****5678", activity.findViewById<TextView>(R.id.tv_user_phone).text.toString())
        val avatar = activity.findViewById<android.widget.ImageView>(R.id.iv_avatar_mark)
        assertEquals(R.drawable.ic_default_icon, shadowOf(avatar.drawable).createdFromResId)

        activity.findViewById<android.view.View>(R.id.iv_copy_name).performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals("alice_info", clipboard.primaryClip!!.getItemAt(0).text.toString())

        activity.findViewById<android.view.View>(R.id.ll_username).performClick()
        assertEquals(UserNameModifyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<android.view.View>(R.id.rl_user_phone).performClick()
        assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.endsWith(".UpdateTelActivity"))
        activity.findViewById<android.view.View>(R.id.rl_change_password).performClick()
        assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.endsWith(".ChangePasswordActivity"))
    }

    @Test
    fun userInfoWithoutPhoneOffersBinding() {
        ProfileTestSupport.logIn("nophone_info")
        KvStore2.put("avatar.png", "profile_mine_avatar")
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()

        assertEquals("", activity.findViewById<TextView>(R.id.tv_user_phone).text.toString())
        val avatar = activity.findViewById<android.widget.ImageView>(R.id.iv_avatar_mark)
        assertEquals(R.drawable.ic_user_generic_avatar, shadowOf(avatar.drawable).createdFromResId)
        activity.findViewById<android.view.View>(R.id.rl_user_phone).performClick()
        assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.endsWith(".BindPhoneActivity"))
    }

    @Test
    fun renameChangesServerAndStoredProfile() {
        val userId = ProfileTestSupport.logIn("bob_rename")
        val activity = Robolectric.buildActivity(UserNameModifyActivity::class.java).setup().get()
        val input = activity.findViewById<TextView>(R.id.et_user_name)
        assertEquals("bob_rename", input.text.toString())

        input.text = "  bob_renamed  "
        activity.findViewById<android.view.View>(R.id.tv_save).performClick()
        ProfileTestSupport.waitFor("rename") { toastText() != null }

        assertEquals("bob_renamed", ProfileTestSupport.server.accounts().byId(userId).username)
        assertEquals("bob_renamed", KvStore2.getString("profile_mine_username"))
        assertEquals("用户名修改成功", toastText())
    }

    @Test
    fun renameRefusals() {
        ProfileTestSupport.server.addAccount("taken_rename", "pw", "")
        val userId = ProfileTestSupport.logIn("carol_rename")
        val activity = Robolectric.buildActivity(UserNameModifyActivity::class.java).setup().get()
        val input = activity.findViewById<TextView>(R.id.et_user_name)
        val save = activity.findViewById<android.view.View>(R.id.tv_save)

        input.text = "   "
        save.performClick()
        assertEquals(app.getString(R.string.profile_username_modify_empty), toastText())
        input.text = "carol_rename"
        save.performClick()
        assertEquals(app.getString(R.string.profile_username_modify_unchanged), toastText())

        input.text = "taken_rename"
        save.performClick()
        ProfileTestSupport.waitFor("refusal") { toastText() == "username already in use" }
        assertEquals("carol_rename", ProfileTestSupport.server.accounts().byId(userId).username)
        assertEquals("carol_rename", KvStore2.getString("profile_mine_username"))
        assertTrue(save.isEnabled)
    }

    /** The update's install step: the downloaded tl.apk is handed out through the manifest's InstallFileProvider. */
    @Test
    fun updatePackageIsSharedThroughInstallFileProvider() {
        val apk = java.io.File(app.externalCacheDir, "tl.apk").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val uri = androidx.core.content.FileProvider.getUriForFile(app, app.packageName + ".FileProvider", apk)
        assertEquals("content://com.torvenix.qingyi.FileProvider/apk/tl.apk", uri.toString())
    }
}
