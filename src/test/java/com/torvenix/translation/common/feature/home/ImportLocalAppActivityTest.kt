package com.torvenix.translation.common.feature.home

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.core.AppListItem
import app.core.ImportLocalAppBinding
import app.core.ImportedAppUtils
import app.core.KvStore2
import app.core.LoadingDialog
import com.imported.ImportedAppStore
import com.torvenix.qingyi.R
import com.torvenix.qingyi.TestDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ImportLocalAppActivityTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        TestDevice.boot(app)
        // the installed-apps cache and the imported list are process-wide; a new process starts empty
        ImportedAppUtils.cachedAppList = null
        ImportedAppUtils.importedAppsState.value = emptyList()
        // androidx's AndroidViewModelFactory singleton keeps the first Application of the JVM (a real process has only one)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        installLauncherApp("com.example.notes", "Notes")
        installLauncherApp("com.example.maps", "Maps")
    }

    private fun installLauncherApp(pkg: String, label: String) {
        val pm = shadowOf(app.packageManager)
        val appInfo = ApplicationInfo().apply {
            packageName = pkg
            nonLocalizedLabel = label
            sourceDir = "/data/app/$pkg/base.apk"
            publicSourceDir = sourceDir
        }
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = appInfo; versionName = "1.0" })
        val launcher = ComponentName(pkg, "$pkg.MainActivity")
        pm.addActivityIfNotPresent(launcher)
        pm.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    private fun grantInstalledApps() = shadowOf(app).grantPermissions(GET_INSTALLED_APPS)

    /** Opens the screen as the home screen does. */
    private fun open(): ActivityController<ImportLocalAppActivity> {
        val controller = Robolectric.buildActivity(ImportLocalAppActivity::class.java, Intent(app, ImportLocalAppActivity::class.java)).setup()
        settle { true }
        return controller
    }

    /** Runs the main looper (and lets the IO dispatcher work) until [done] holds. */
    private fun settle(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val ImportLocalAppActivity.views get() = binding as ImportLocalAppBinding

    private fun ImportLocalAppActivity.shownPackages() = appAdapter.data.map { (it as AppListItem).packageName }

    /** Clicks the add button of [pkg]'s row. */
    private fun ImportLocalAppActivity.clickAddOf(pkg: String) {
        val position = shownPackages().indexOf(pkg)
        val rv = views.rvLocalApps
        rv.scrollToPosition(position)
        settle { rv.findViewHolderForAdapterPosition(position) != null }
        rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.item_app_add).performClick()
    }

    private fun importedPackages() = ImportedAppStore.getImportedPackageNames(app)

    @Test
    fun listsInstalledAppsAndImportsOneWhileTheFreeWindowLasts() {
        grantInstalledApps()
        KvStore2.put(System.currentTimeMillis() + 3_600_000L, "import_local_end_timestamp")
        val activity = open().get()

        assertEquals(listOf("com.example.maps", "com.example.notes"), activity.shownPackages().sorted())
        assertEquals(View.VISIBLE, activity.views.rvLocalApps.visibility)
        assertEquals(View.GONE, activity.views.flEmpty.visibility)
        val rv = activity.views.rvLocalApps
        val names = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.item_app_name).text.toString() }
        assertTrue(names.toString(), names.containsAll(listOf("Notes", "Maps")))

        activity.clickAddOf("com.example.notes")
        settle { importedPackages().isNotEmpty() && LoadingDialog.dialog?.isShowing != true }

        assertEquals(listOf("com.example.notes"), importedPackages())
        assertEquals("Notes", ImportedAppStore.labelOf(app, "com.example.notes"))
        assertFalse(LoadingDialog.dialog!!.isShowing)
    }

    @Test
    fun importIsRefusedWhileTheTrialIsOverAndNoRewardArrives() {
        grantInstalledApps()
        val activity = open().get()

        activity.clickAddOf("com.example.maps")
        // the loading dialog stays up while the reward ad loads; the ad never fills
        assertTrue(LoadingDialog.dialog!!.isShowing)
        settle { LoadingDialog.dialog?.isShowing != true }

        assertFalse(LoadingDialog.dialog!!.isShowing)
        assertTrue(importedPackages().isEmpty())
        activity.views.appsAdd.performClick()
        settle { LoadingDialog.dialog?.isShowing != true }
        assertTrue(importedPackages().isEmpty())
    }

    @Test
    fun memberImportsTheSelectedAppsFromManageMode() {
        grantInstalledApps()
        KvStore2.put(true, "vip_checked")
        val activity = open().get()

        activity.views.tvMultiple.performClick()
        val rv = activity.views.rvLocalApps
        settle { true }
        for (i in 0 until rv.childCount) {
            rv.getChildAt(i).findViewById<android.widget.CompoundButton>(R.id.item_app_checkBox).performClick()
        }
        assertEquals(2, activity.appAdapter.selectedItems.size)
        activity.views.appsAdd.performClick()
        settle { importedPackages().size == 2 }

        assertEquals(setOf("com.example.notes", "com.example.maps"), importedPackages().toSet())
    }

    @Test
    fun emptySelectionOnlyShowsAToast() {
        grantInstalledApps()
        KvStore2.put(true, "vip_checked")
        val activity = open().get()

        activity.views.appsAdd.performClick()
        settle { true }

        assertEquals(app.getString(R.string.import_local_app_please_select_app), ShadowToast.getTextOfLatestToast())
        assertTrue(importedPackages().isEmpty())
    }

    @Test
    fun withoutThePermissionTheScreenAsksForItAndLoadsOnceGranted() {
        val controller = open()
        val activity = controller.get()

        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.import_local_app_permission_title),
            dialog.findViewById<TextView>(R.id.title_view).text.toString())
        assertEquals(View.GONE, activity.views.rvLocalApps.visibility)

        dialog.findViewById<View>(R.id.positive_button).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(GET_INSTALLED_APPS), request.requestedPermissions.toList())

        grantInstalledApps()
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        settle { activity.shownPackages().isNotEmpty() }

        assertEquals(2, activity.shownPackages().size)
        assertEquals(View.VISIBLE, activity.views.rvLocalApps.visibility)
    }

    @Test
    fun searchNarrowsTheListAndClearingShowsAllAgain() {
        grantInstalledApps()
        val activity = open().get()

        activity.views.appsSearchEdit.setText("map")
        activity.views.tvAppSearch.performClick()
        settle { activity.shownPackages().size == 1 }
        assertEquals(listOf("com.example.maps"), activity.shownPackages())

        activity.views.appsSearchEdit.setText("")
        settle { activity.shownPackages().size == 2 }
        assertEquals(2, activity.shownPackages().size)
    }

    @Test
    fun anAlreadyImportedAppIsMarkedAdded() {
        grantInstalledApps()
        ImportedAppStore.b(app, "com.example.maps", true, "Maps")
        val activity = open().get()
        settle { activity.appAdapter.data.any { (it as AppListItem).packageName == "com.example.maps" && it.isMoDed } }

        val maps = activity.appAdapter.data.map { it as AppListItem }.single { it.packageName == "com.example.maps" }
        assertTrue(maps.isMoDed)
        val rv = activity.views.rvLocalApps
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.item_app_name).text == "Maps" }
        val add = row.findViewById<TextView>(R.id.item_app_add)
        assertEquals(app.getString(R.string.import_local_app_added), add.text.toString())
        assertFalse(add.isEnabled)
    }

    @Test
    fun noOtherAppInstalledShowsTheEmptyView() {
        grantInstalledApps()
        shadowOf(app.packageManager).deletePackage("com.example.notes")
        shadowOf(app.packageManager).deletePackage("com.example.maps")
        val activity = open().get()

        assertTrue(activity.shownPackages().isEmpty())
        assertEquals(View.VISIBLE, activity.views.flEmpty.visibility)
        assertEquals(View.GONE, activity.views.rvLocalApps.visibility)
    }

    @Test
    fun theProgressBarSpinsWhileAppsLoadAndIsGoneAfterwards() {
        grantInstalledApps()
        // the installed-apps query held, as a slow one is: the load waits on its lock
        assertTrue(ImportedAppUtils.loadMutex.tryLock())
        var held = true
        try {
            val activity = open().get()
            val bar = activity.views.progressBar
            val spinner = bar.loadingDrawable
            assertTrue(activity.shownPackages().isEmpty()) // the list has not come back yet
            assertEquals(View.VISIBLE, bar.imageView.visibility)
            assertEquals(1f, bar.imageView.alpha)
            assertEquals(View.VISIBLE, activity.views.txtProgress.visibility)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertNotEquals(0, spinner.step) // its frames advance
            assertFalse(spinner.animator.stopped)

            ImportedAppUtils.loadMutex.unlock()
            held = false
            settle { activity.shownPackages().size == 2 }
            assertEquals(View.GONE, bar.imageView.visibility)
            assertTrue(spinner.animator.stopped)
            assertEquals(View.GONE, activity.views.txtProgress.visibility)
        } finally {
            if (held) ImportedAppUtils.loadMutex.unlock()
        }
    }

    companion object {
        const val GET_INSTALLED_APPS = "com.android.permission.GET_INSTALLED_APPS"

        @BeforeClass
        @JvmStatic
        fun device() {
            TestDevice.backend()
        }
    }
}
