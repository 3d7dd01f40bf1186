package com.torvenix.aitranslation

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.ActivityMainBinding
import app.core.AppConfig
import app.core.AppUpdateDownloadCallback
import app.core.BaseBindingActivity
import app.core.CameraTranslateClick
import app.core.HelpClick
import app.core.HomeEvents
import app.core.HomeLanguageController
import app.core.HomeStateRenderer
import app.core.HomeVersionCollector
import app.core.IconLoader
import app.core.ImageTranslateClick
import app.core.ImportLocalAppClick
import app.core.ImportedAppClick
import app.core.ImportedAppAdapter
import app.core.ImportedAppItem
import app.core.KvStore2
import app.core.MainTab
import app.core.MainViewModel
import app.core.MineEntryClick
import app.core.MineTabClick
import app.core.RealtimeTranslateClick
import app.core.ScreenGuideClick
import app.core.ScreenTranslationController
import app.core.SettingsClick
import app.core.ShortcutCreateTask
import app.core.SingleTranslateClick
import app.core.TaggedAdapter
import app.core.TranslateTabClick
import app.core.TranslationLauncher
import app.core.UpdateConfirmAction
import app.core.UpdateDialog
import app.core.UpdateDownloadFailedTask
import app.core.UpdateInfoDialog
import app.core.UpdateLaterAction
import app.core.UpdateProgressHandler
import app.core.setOnSingleClickListener
import com.torvenix.qingyi.R
import com.torvenix.translation.common.bean.VersionInfo
import com.torvenix.translation.common.feature.translation.SelfHostedTranslationLanguagePackRepository
import com.torvenix.translation.common.sandbox.activity.SandboxExternalAdvActivity
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The home screen, opened by the splash: the translation tab (screen, image and camera
 * translation, imported apps) and the mine tab, switched by the bottom tab bar.
 */
class MainActivity : BaseBindingActivity() {

    private val homeViewModel by viewModels<MainViewModel>()

    /** The home's view model (imported apps, app-version check, silently downloaded updates). */
    fun getViewModel(): MainViewModel = homeViewModel

    /** The tab the home shows. */
    @JvmField
    var pendingTab: MainTab = MainTab.TRANSLATION

    /** The apps imported into the sandbox, newest first, as last rendered. */
    @JvmField
    var importedApps: List<ImportedAppItem> = emptyList()

    /** Whether the imported apps show past the first eight. */
    @JvmField
    var moreAppsExpanded: Boolean = false

    /** The update dialog on screen, if any. */
    @JvmField
    var updateDialog: UpdateInfoDialog? = null

    /** The newer version that the last check found. */
    @JvmField
    var pendingVersionInfo: VersionInfo? = null

    /** Whether an update is being fetched; cleared when the fetch fails without a network. */
    @JvmField
    var isUpdating: Boolean = false

    /** Whether the update package is downloading. */
    @JvmField
    var downloading: Boolean = false

    /** The main-thread handler that puts the download's progress into the update dialog. */
    @JvmField
    var backPressCallback: Handler? = null

    /** The home's screen-translation controller (realtime and single translation, the overlay guide). */
    lateinit var splashController: ScreenTranslationController

    /** The home's image and camera translation launcher. */
    lateinit var importedAppsController: TranslationLauncher

    /** The home's source and target language. */
    val tabController: HomeLanguageController by lazy { HomeLanguageController() }

    /** The imported apps' list. */
    val translationAdapter: ImportedAppAdapter by lazy {
        ImportedAppAdapter(packageManager, IconLoader(), ImportedAppClick(this))
    }

    override fun createBinding(inflater: LayoutInflater): ActivityMainBinding =
        ActivityMainBinding.inflate(inflater)

    override fun setupViews(savedInstanceState: Bundle?) {
        val binding = binding as ActivityMainBinding
        binding.home.setOnSingleClickListener(TranslateTabClick(this))
        binding.importLocalAppButton.setOnSingleClickListener(ImportLocalAppClick(this))
        binding.helpButton.setOnSingleClickListener(HelpClick(this))
        binding.settingsButton.setOnSingleClickListener(SettingsClick(this))
        binding.mineTab.setOnSingleClickListener(MineTabClick(this))
        binding.mineEntry.setOnSingleClickListener(MineEntryClick(this))
        backPressCallback = UpdateProgressHandler(this)
        splashController = ScreenTranslationController(this)
        binding.realtimeTranslateButton.setOnSingleClickListener(RealtimeTranslateClick(this))
        binding.singleTranslateButton.setOnSingleClickListener(SingleTranslateClick(this))
        binding.screenGuideButton.setOnSingleClickListener(ScreenGuideClick(this))
        importedAppsController = TranslationLauncher(this, SelfHostedTranslationLanguagePackRepository())
        binding.imageTranslateButton.setOnSingleClickListener(ImageTranslateClick(this))
        binding.cameraTranslateButton.setOnSingleClickListener(CameraTranslateClick(this))
        binding.importedAppsList.layoutManager = LinearLayoutManager(this)
        binding.importedAppsList.adapter = translationAdapter
        translationAdapter.setOnItemClickListener { _, _, position -> translationAdapter.callback.invoke(translationAdapter.getItem(position)) }
        translationAdapter.setOnItemLongClickListener { _, _, position -> pinShortcut(translationAdapter.getItem(position) as ImportedAppItem); true }
        binding.moreAppsButton.setOnSingleClickListener {
            moreAppsExpanded = !moreAppsExpanded
            HomeStateRenderer(this).invoke(homeViewModel.state.value, null)
        }
        showTranslateTab()
    }

    override fun onViewBound() {
        lifecycleScope.launch {
            homeViewModel.versionEvents.collect(HomeVersionCollector(this@MainActivity))
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                homeViewModel.apkDownloads.collect { (info, _) -> showUpdateDialog(info, true) }
            }
        }
        lifecycleScope.launch {
            homeViewModel.checkAppVersion()
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                homeViewModel.loadImportedApps()
                val renderer = HomeStateRenderer(this@MainActivity)
                homeViewModel.state.collect { state -> renderer.invoke(state, null) }
            }
        }
    }

    /** Offers the update found by the check, and notes the day it was offered. */
    fun downloadUpdate(info: VersionInfo) {
        KvStore2.put(getCurrentTimeString(), "tl_update_dialog_shown_date_" + (info.versionNo ?: ""))
        showUpdateDialog(info, false)
    }

    /**
     * Shows the update dialog for info in place of any other; with packageReady the package is on
     * the device already and the confirm installs it, otherwise the confirm downloads it.
     */
    fun showUpdateDialog(info: VersionInfo, packageReady: Boolean) {
        updateDialog?.dismissAllowingStateLoss()
        val dialog = UpdateInfoDialog()
        dialog.versionInfo = info
        dialog.oneKeyInstall = packageReady
        dialog.confirmListener = { UpdateConfirmAction(packageReady, this).invoke(info) }
        dialog.cancelListener = { UpdateLaterAction(this).invoke(info) }
        updateDialog = dialog
        dialog.show(supportFragmentManager, "UpdateInfoDialog")
    }

    /** After a failed download: offers to fetch the package again. */
    fun showDownloadFailDialog(info: VersionInfo, success: Boolean) {
        if (success) return
        val dialog = UpdateDialog(this, 0, false)
        dialog.binding.titleView.text = getString(R.string.home_update_failed_title)
        dialog.binding.messageView.text = getString(R.string.home_update_failed_message)
        dialog.setNegativeButton(getString(R.string.home_update_cancel))
        dialog.setPositiveButton(getString(R.string.home_update_retry), null) {
            startUpdate(DOWNLOAD_ATTEMPTS, this, info, false)
        }
        dialog.show()
    }

    /** Hands a downloaded update package to the system installer; a file that is no package is not offered. */
    fun installApk(file: File) {
        if (!file.isFile || file.length() <= 0L || packageManager.getPackageArchiveInfo(file.absolutePath, 0) == null) {
            updateDialog?.resetButtons()
            return
        }
        downloading = false
        val uri = FileProvider.getUriForFile(this, "$packageName.FileProvider", file)
        val intent = Intent(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_DEFAULT)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .setDataAndType(uri, "application/vnd.android.package-archive")
        startActivity(intent)
    }

    /** Starts an imported app in the sandbox (through the page that the app's shortcuts open); fromHome counts the start. */
    fun onAppSelected(app: ImportedAppItem, fromHome: Boolean) {
        if (fromHome) AppConfig.track(this, HomeEvents.startGame)
        startActivity(
            Intent(this, SandboxExternalAdvActivity::class.java)
                .putExtra("packageName", app.packageName)
                .putExtra("appName", app.name)
        )
    }

    /** Pins a home-screen shortcut that opens an imported app through the sandbox page, with the icon its row shows. */
    fun pinShortcut(app: ImportedAppItem) {
        ShortcutCreateTask({ (translationAdapter.iconCache[app.key] as BitmapDrawable?)?.bitmap }, this, app.name, app.packageName, app.packageName).run()
    }

    /** Shows the "more" button while more than eight apps are imported, labelled for expanding or collapsing. */
    fun updateMoreButton() {
        val binding = binding as ActivityMainBinding
        binding.moreAppsButton.visibility = if (importedApps.size > 8) View.VISIBLE else View.GONE
        binding.moreAppsButton.setText(if (moreAppsExpanded) R.string.home_less_apps else R.string.home_more_apps)
    }

    /** Shows the translation tab's sections and marks its tab as selected. */
    fun showTranslateTab() {
        pendingTab = MainTab.TRANSLATION
        val binding = binding as ActivityMainBinding
        binding.homeContainer.visibility = View.VISIBLE
        binding.translationContainer.visibility = View.VISIBLE
        binding.listContainer.visibility = View.VISIBLE
        binding.mineContainer.visibility = View.GONE
        binding.translationTabIcon.setImageResource(R.drawable.ic_translation_select)
        binding.translationTabText.setTextColor(getColor(R.color.color_000000))
        binding.mineTabIcon.setImageResource(R.drawable.ic_mine_no_select)
        binding.mineTabText.setTextColor(getColor(R.color.color_909090))
    }

    companion object {
        @JvmField
        val TAG: String = "MainActivity"

        /** The update package's file name in the external cache directory. */
        private const val APK_NAME = "tl.apk"

        /** How many more times a package that fails its check is fetched. */
        private const val DOWNLOAD_ATTEMPTS = 3

        /** Starts downloading info's package; type is how many more fetches a failed check may make, silent marks a background download. */
        @JvmStatic
        fun startUpdate(type: Int, act: MainActivity, info: VersionInfo, silent: Boolean) {
            val url = info.downloadUrl
            if (url.isNullOrBlank()) {
                act.runOnUiThread(UpdateDownloadFailedTask(act, info, false))
                return
            }
            act.isUpdating = true
            act.downloading = true
            if (TaggedAdapter.instance == null) {
                synchronized(TaggedAdapter::class.java) {
                    if (TaggedAdapter.instance == null) {
                        TaggedAdapter.instance = TaggedAdapter(0)
                    }
                }
            }
            TaggedAdapter.instance!!.downloadFile(url, APK_NAME, AppUpdateDownloadCallback(type, act, info, silent))
        }

        /** Fetches the package again while attempts are left (code); after that the download has failed. */
        @JvmStatic
        fun retryUpdateDownload(code: Int, act: MainActivity, info: VersionInfo, silent: Boolean) {
            if (code <= 0) {
                act.downloading = false
                act.runOnUiThread(UpdateDownloadFailedTask(act, info, false))
                return
            }
            startUpdate(code - 1, act, info, silent)
        }

        /** Today's date, as the update dialog's once-a-day note keeps it. */
        @JvmStatic
        fun getCurrentTimeString(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
    }
}
