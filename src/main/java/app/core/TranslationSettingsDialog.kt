/*
 * The dialog loads stored translation and display settings, builds the source and target language
 * lists, inflates one of two layouts and binds its views. It then attaches numbered click
 * listeners that call back into this class. It points the shared TranslationService at an engine,
 * starts its client with a DownloadedLanguagesCallback, and registers a SettingsDialogListener as
 * the TranslationManager's translator. Picking a language either marks it done at once or starts a
 * prepare request guarded by a 60-second timeout task kept in pendingRequests. Dismissal and
 * window detach cancel those tasks. currentInstance is set in onStart and cleared in dismiss only
 * while it still points at this dialog.
 */
package app.core

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import com.torvenix.qingyi.R

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * Uses the Material no-action-bar dialog theme. The callerTag argument is only kept in the
 * callerTag field.
 */
class TranslationSettingsDialog(context: Context, callerTag: String) : Dialog(context, android.R.style.Theme_Material_Dialog_NoActionBar) {

    var settingsPanel: SettingsPanel? = null
    /**
     * The language popup built most recently. showLanguagePopup dismisses it first if it is still
     * showing, so only one list is open at a time.
     */
    var languagePopup: DialogWrapper? = null
    /**
     * Adapter of the latest popup. selectLanguage calls notifyDataSetChanged on it after changing
     * an entry's status so the open list redraws.
     */
    @JvmField
    var languageAdapter: LanguageListAdapter? = null

    // Language codes that need no download
    @JvmField
    val doneLanguages = HashSet<String>()
    /**
     * Source picker entries, each pairing a code with languageDisplayName(code). setStatus and
     * showLanguagePopup change their count, index and flag in place.
     */
    @JvmField
    val sourceLanguages = ArrayList<NameHolder>()
    /**
     * Target picker entries, built and mutated the same way as sourceLanguages.
     */
    @JvmField
    val targetLanguages = ArrayList<NameHolder>()

    /**
     * Replaced in init by the per-package stored value or its default, and changed afterwards only
     * through setLanguage.
     */
    var sourceLang: String = StringFogDecoder.stringFog.decrypt(byteArrayOf(-115, -26), byteArrayOf())
    var targetLang: String = StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())
    /**
     * True when the stored int is 0, which includes a missing key. It decides which of
     * fullOverlayRadio and rightSideRadio starts checked.
     */
    var fullOverlay = true
    var alwaysOn = true
    /**
     * Offline-engine choices copied from IntervalController. unlockDefaults may force both to
     * true.
     */
    var realtimeOffline = true
    var singleOffline = true
    /**
     * Background opacity in percent. It comes from IntervalController.maxSteps and is clamped to
     * 40..100 only when drawn.
     */
    var backgroundAlpha = 40
    /**
     * Removed from MainHandler.handler in clearPendingTasks and dismiss, so a queued post of it is
     * dropped when the dialog closes.
     */
    val dismissRunnable = ViewUpdateTask(this, 1)

    // Download timeout tasks, keyed by language code
    val pendingRequests = HashMap<String, Runnable>()

    /**
     * A stored string, or the host package name when that string is empty. It is appended to the
     * language keys so each package keeps its own language pair.
     */
    val appPackage: String = KvStore2.getString(StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()), "")
        .ifEmpty { context.packageName }
    val callerTag: String = callerTag
    /**
     * Used for the connectivity service lookup in selectLanguage.
     */
    val hostContext: Context = context

    val rootView: View

    /**
     * Bound by findViewById in init before switchTab or any listener touches them.
     */
    lateinit var translationTab: LinearLayout
    lateinit var displayTab: LinearLayout
    lateinit var translationContent: LinearLayout
    lateinit var displayContent: LinearLayout
    lateinit var translationScroll: ScrollView
    lateinit var displayScroll: ScrollView
    lateinit var translationTabText: TextView
    lateinit var displayTabText: TextView
    lateinit var translationIndicator: View
    lateinit var displayIndicator: View

    lateinit var sourceLangText: TextView
    lateinit var targetLangText: TextView
    lateinit var fullOverlayRadio: RadioButton
    lateinit var rightSideRadio: RadioButton
    lateinit var alwaysOnRadio: RadioButton
    lateinit var hideAfterRadio: RadioButton

    lateinit var realtimeOfflineRadio: RadioButton
    lateinit var realtimeAiRadio: RadioButton
    lateinit var singleOfflineRadio: RadioButton
    lateinit var singleAiRadio: RadioButton

    /**
     * Membership badges, hidden only when the key check passes and TrialCheck is not limited.
     */
    lateinit var realtimeAiMember: View
    lateinit var singleAiMember: View

    lateinit var backgroundSeekBar: SeekBar
    lateinit var resultPreview: TextView
    /**
     * Editable only while alwaysOn is false, as enforced by updateAlwaysOn.
     */
    lateinit var displayTimeInput: EditText

    /**
     * Order matters: stored values are read first, unlockDefaults may then override them, and only
     * after that are views bound, filled and given listeners.
     */
    init {
        val fog = StringFogDecoder.stringFog
        val packageStr = fog.decrypt(byteArrayOf(), byteArrayOf())
        Log.d(packageStr, fog.decrypt(byteArrayOf(), byteArrayOf()) + appPackage)

        // Touches and cancel requests cannot close the dialog. The back key still closes it
        // through the onBackPressed override.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Both language keys carry the appPackage suffix. An empty stored value falls back to a
        // fixed default code.
        sourceLang = KvStore2.getString(fog.decrypt(byteArrayOf(), byteArrayOf()) + appPackage, "")
            .ifEmpty { fog.decrypt(byteArrayOf(), byteArrayOf()) }
        targetLang = KvStore2.getString(fog.decrypt(byteArrayOf(), byteArrayOf()) + appPackage, "")
            .ifEmpty { fog.decrypt(byteArrayOf(), byteArrayOf()) }

        fullOverlay = KvStore2.getInt(fog.decrypt(byteArrayOf(), byteArrayOf()), 0) == 0
        alwaysOn = KvStore2.getInt(fog.decrypt(byteArrayOf(), byteArrayOf()), 0) == 0
        realtimeOffline = IntervalController.getInstance().realtimeOffline
        singleOffline = IntervalController.getInstance().singleOffline
        // Runs after the offline flags are read so its forced true values win over the stored
        // ones.
        unlockDefaults()
        backgroundAlpha = IntervalController.getInstance().maxSteps
        sourceLanguages.clear()
        for (code in arrayOf("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")) {
            sourceLanguages.add(NameHolder(code, languageDisplayName(code)))
        }
        targetLanguages.clear()
        for (code in arrayOf(
            fog.decrypt(byteArrayOf(109, -27), byteArrayOf()),
            fog.decrypt(byteArrayOf(), byteArrayOf()),
            fog.decrypt(byteArrayOf(), byteArrayOf()),
            fog.decrypt(byteArrayOf(), byteArrayOf()),
            fog.decrypt(byteArrayOf(), byteArrayOf()),
            fog.decrypt(byteArrayOf(), byteArrayOf()),
            fog.decrypt(byteArrayOf(), byteArrayOf()),
            fog.decrypt(byteArrayOf(), byteArrayOf()),
            fog.decrypt(byteArrayOf(), byteArrayOf()),
            fog.decrypt(byteArrayOf(), byteArrayOf()),
            fog.decrypt(byteArrayOf(), byteArrayOf()),
            fog.decrypt(byteArrayOf(), byteArrayOf()),
            fog.decrypt(byteArrayOf(), byteArrayOf()),
            fog.decrypt(byteArrayOf(), byteArrayOf()),
            fog.decrypt(byteArrayOf(), byteArrayOf()),
            fog.decrypt(byteArrayOf(), byteArrayOf()),
            fog.decrypt(byteArrayOf(), byteArrayOf()),
            fog.decrypt(byteArrayOf(), byteArrayOf()),
            fog.decrypt(byteArrayOf(), byteArrayOf()),
            fog.decrypt(byteArrayOf(), byteArrayOf()),
            fog.decrypt(byteArrayOf(), byteArrayOf())
        )) {
            targetLanguages.add(NameHolder(code, languageDisplayName(code)))
        }

        // Both layouts must contain every ID bound below. A missing view makes the non-null
        // property assignment throw.
        val layoutRes =
            if (DeviceCheck.isDomestic()) R.layout.dialog_hanhua_sett else R.layout.dialog_hanhua_overseas_sett
        // Inflates with SyncTranslateContext's inflater instead of the dialog context.
        rootView = SyncTranslateContext.getInstance().createInflater().inflate(layoutRes, null)
        setContentView(rootView)
        translationTab = rootView.findViewById(R.id.layout_translation_tab)
        displayTab = rootView.findViewById(R.id.layout_display_tab)
        translationContent = rootView.findViewById(R.id.layout_translation_content)
        displayContent = rootView.findViewById(R.id.layout_display_content)
        translationScroll = rootView.findViewById(R.id.sv_translation_content)
        displayScroll = rootView.findViewById(R.id.sv_display_content)
        translationTabText = rootView.findViewById(R.id.tv_translation_tab)
        displayTabText = rootView.findViewById(R.id.tv_display_tab)
        translationIndicator = rootView.findViewById(R.id.view_translation_indicator)
        displayIndicator = rootView.findViewById(R.id.view_display_indicator)
        sourceLangText = rootView.findViewById(R.id.tv_source_lang)
        targetLangText = rootView.findViewById(R.id.tv_target_lang)
        fullOverlayRadio = rootView.findViewById(R.id.rb_full_overlay)
        rightSideRadio = rootView.findViewById(R.id.rb_right_side)
        alwaysOnRadio = rootView.findViewById(R.id.rb_always_on)
        hideAfterRadio = rootView.findViewById(R.id.rb_hide_after)
        realtimeOfflineRadio = rootView.findViewById(R.id.rb_realtime_offline)
        realtimeAiRadio = rootView.findViewById(R.id.rb_realtime_ai)
        singleOfflineRadio = rootView.findViewById(R.id.rb_single_offline)
        singleAiRadio = rootView.findViewById(R.id.rb_single_ai)
        realtimeAiMember = rootView.findViewById(R.id.iv_realtime_ai_member)
        singleAiMember = rootView.findViewById(R.id.iv_single_ai_member)
        backgroundSeekBar = rootView.findViewById(R.id.seek_result_background)
        resultPreview = rootView.findViewById(R.id.tv_result_preview)
        displayTimeInput = rootView.findViewById(R.id.et_display_time)
        // Runs after all views are bound because it touches the tab views and rootView.
        switchTab(true)
        // Badges are hidden only when the key check for the current region passes and TrialCheck
        // is not limited. Otherwise they are shown.
        val memberIconVisibility =
            if ((if (DeviceCheck.isDomestic()) MmkvKeyHelper.isKeyStored() else MmkvKeyHelper.isKeyStoredRaw()) && !TrialCheck.isLimited()) View.GONE else View.VISIBLE
        realtimeAiMember.visibility = memberIconVisibility
        singleAiMember.visibility = memberIconVisibility
        // Shows the offline flags after unlockDefaults may have changed them.
        refreshRadioStates()
        // Set before BackgroundAlphaListener is attached, so this initial value does not reach the
        // listener.
        backgroundSeekBar.progress = backgroundAlpha
        updatePreviewBackground()
        // The loop does not stop at the first match, so a later duplicate key wins. With no match
        // the label keeps its layout text.
        for (lang in sourceLanguages) {
            if (lang.key == sourceLang) {
                sourceLangText.text = lang.value
            }
        }
        for (lang2 in targetLanguages) {
            if (lang2.key == targetLang) {
                targetLangText.text = lang2.value
            }
        }
        fullOverlayRadio.isChecked = fullOverlay
        rightSideRadio.isChecked = !fullOverlay
        // A positive stored time is shown as digits. A value of 0, which includes a missing key,
        // or a negative value shows the localized default text instead.
        val savedDisplayTime = KvStore2.getInt(fog.decrypt(byteArrayOf(), byteArrayOf()), 0)
        if (savedDisplayTime > 0) {
            displayTimeInput.setText(savedDisplayTime.toString())
        } else {
            displayTimeInput.setText(LocaleStrings.getLocalizedString(fog.decrypt(byteArrayOf(), byteArrayOf()), R.string.sync_translate_default_display_time))
        }
        // Applies the enabled state, focusability and alpha of the time input to match alwaysOn.
        updateAlwaysOn(alwaysOn)
        // Each TranslateDialogClickListener carries a distinct code that selects the action it
        // runs on this dialog. Cancel uses 0 and save uses 1.
        translationTab.setOnClickListener(TranslateDialogClickListener(this, 11))
        displayTab.setOnClickListener(TranslateDialogClickListener(this, 2))
        rootView.findViewById<View>(R.id.rl_source_select).setOnClickListener(TranslateDialogClickListener(this, 3))
        rootView.findViewById<View>(R.id.rl_target_select).setOnClickListener(TranslateDialogClickListener(this, 4))
        rootView.findViewById<View>(R.id.iv_reversal).setOnClickListener(TranslateDialogClickListener(this, 5))

        realtimeOfflineRadio.setOnClickListener(TranslateDialogClickListener(this, 6))
        realtimeAiRadio.setOnClickListener(TranslateDialogClickListener(this, 7))
        singleOfflineRadio.setOnClickListener(TranslateDialogClickListener(this, 8))
        singleAiRadio.setOnClickListener(TranslateDialogClickListener(this, 9))
        fullOverlayRadio.setOnClickListener(TranslateDialogClickListener(this, 10))
        rightSideRadio.setOnClickListener(TranslateDialogClickListener(this, 12))
        alwaysOnRadio.setOnClickListener(TranslateDialogClickListener(this, 13))
        hideAfterRadio.setOnClickListener(TranslateDialogClickListener(this, 14))
        displayTimeInput.setOnFocusChangeListener(DisplayTimeFocusListener(this))
        displayTimeInput.setOnClickListener(TranslateDialogClickListener(this, 15))

        // Attached only after the progress is set (see above).
        backgroundSeekBar.setOnSeekBarChangeListener(BackgroundAlphaListener(this))
        val cancelBtn = rootView.findViewById<View>(R.id.btn_cancel)
        cancelBtn.setOnClickListener(TranslateDialogClickListener(this, 0))

        val saveBtn = rootView.findViewById<View>(R.id.btn_save)
        saveBtn.setOnClickListener(TranslateDialogClickListener(this, 1))
        // The same engine setup is repeated in selectLanguage. The service context becomes the
        // localized application context when one can be created, and the engine is the custom one
        // when enabled, else the regional default.
        val service = TranslationService.getInstance()
        val localized = LocaleStrings.createLocaleContext(SyncTranslateContext.getInstance().context)
        val callback = DownloadedLanguagesCallback(this)
        service.context = if (localized != null) localized.applicationContext else service.context
        val selectedEngine = IntervalController.getInstance()
        val targetId = if (selectedEngine.customEngineEnabled) selectedEngine.customEngine else if (DeviceCheck.isDomestic()) LanguageCodes.domestic else LanguageCodes.overseas
        service.engineId = targetId
        val client = service.client()
        // The client is attached to the context before init receives the callback.
        client.attach(service.context)
        client.init(callback)
        val manager = TranslationManager.getInstance()
        manager.translator = SettingsDialogListener(this)
    }

    // Returns true when the AI engine may be used; otherwise shows the upgrade dialog
    fun ensureEntitlement(): Boolean {
        // Grants access when the region's key check passes and at least one holds: permanent
        // trial, positive remaining time, or TrialCheck not limited. For example, a stored key
        // with 0 remaining time and a limited trial falls through to the upgrade dialog.
        if ((if (DeviceCheck.isDomestic()) MmkvKeyHelper.isKeyStored() else MmkvKeyHelper.isKeyStoredRaw()) &&
            (TrialState.isPermanent() || TrialState.remainingTime() > 0L || !TrialCheck.isLimited())
        ) {
            return true
        }
        // Prefers the tracked top activity and falls back to the dialog's own context only if that
        // is an Activity. With neither, no dialog appears but false is still returned.
        var activityContext = ActivityTracker.getInstance().getTopActivity()
        val dialogContext = context
        if (activityContext == null && dialogContext is Activity) {
            activityContext = dialogContext
        }
        if (activityContext != null) {
            val title = KvStore2.getString(if (DeviceCheck.isDomestic()) IntervalController.KEY_MEMBER_TIP_DOMESTIC else IntervalController.KEY_MEMBER_TIP_OVERSEAS, "")
            val wxContent = KvStore2.getString(StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()), "")
            // An empty or non-numeric stored value gives type 0.
            val type = title.toIntOrNull() ?: 0
            val dialog = UpgradeDialog.create(activityContext)
            dialog.setType(type)
            dialog.setMessage(wxContent)
            // ComponentLauncher code 0 handles confirm and code 1 handles cancel, both bound to
            // the same activity.
            dialog.onConfirm = ComponentLauncher(this, activityContext, 0)
            dialog.onCancel = ComponentLauncher(this, activityContext, 1)
            dialog.show()
        }
        return false
    }

    // Falls back to the offline engines when AI access is gated and no time remains
    fun unlockDefaults() {
        // Applies only when a key is stored, the trial is limited and no time remains. For
        // domestic builds the trial must also be expired.
        if ((if (DeviceCheck.isDomestic()) MmkvKeyHelper.isKeyStored() else MmkvKeyHelper.isKeyStoredRaw()) &&
            TrialCheck.isLimited() &&
            (if (DeviceCheck.isDomestic()) TrialState.isExpired() && TrialState.remainingTime() <= 0L else TrialState.remainingTime() <= 0L)
        ) {
            // Forces offline for both modes in three places: this dialog, the IntervalController
            // singleton and KvStore2.
            realtimeOffline = true
            singleOffline = true
            IntervalController.getInstance().realtimeOffline = true
            KvStore2.put(true, IntervalController.KEY_REALTIME_OFFLINE)
            IntervalController.getInstance().singleOffline = true
            KvStore2.put(true, IntervalController.KEY_SINGLE_OFFLINE)
        }
    }

    /**
     * Drops dismissRunnable, then posts a ViewUpdateTask with code 3 to the main handler so that
     * task runs after the current callback returns.
     */
    fun clearPendingTasks() {
        val handler = MainHandler.handler
        handler.removeCallbacks(dismissRunnable)
        handler.post(ViewUpdateTask(this, 3))
    }

    /**
     * Clears currentInstance only when it refers to this dialog, so a newer dialog's reference
     * survives an older one closing.
     */
    override fun dismiss() {
        if (currentInstance?.get() === this) {
            currentInstance = null
        }
        // Cancels every download timeout task so none fires after dismissal. The map is cleared so
        // onDetachedFromWindow finds nothing left.
        if (pendingRequests.isNotEmpty()) {
            for (runnable in pendingRequests.values) {
                MainHandler.handler.removeCallbacks(runnable)
            }
            pendingRequests.clear()
        }
        val handler = MainHandler.handler
        handler.removeCallbacks(dismissRunnable)
        super.dismiss()
    }

    /**
     * Builds a new popup each time, anchored to the tapped row. It lists the auto entry first for
     * the source side, then the languages sorted by LanguageSortComparator.
     */
    fun showLanguagePopup(anchorView: View, forSource: Boolean) {
        languagePopup?.let {
            if (it.popup.isShowing) it.dismiss()
        }
        val popupContext = context
        // Sizes and labels come from the localized context, while the popup itself uses the dialog
        // context.
        val context2 = LocaleStrings.createLocaleContext(SyncTranslateContext.getInstance().context)
        val internalPopup = DialogWrapper(popupContext)
        languagePopup = internalPopup
        internalPopup.listSelector = ColorDrawable(Color.TRANSPARENT)
        internalPopup.anchorView = anchorView
        val density = context2.resources.displayMetrics.density
        // 188dp rounded to pixels, used for both width and height. At density 2.0 that gives
        // 188*2+0.5 = 376.5, truncated to 376.
        val height = (density * 188.0f + 0.5f).toInt()
        internalPopup.width = height
        // Matches ListPopupWindow's height rule: a value is accepted if it is non-negative or one
        // of the -1/-2 layout constants.
        if (height < 0 && -2 != height && -1 != height) {
            throw IllegalArgumentException("Invalid height. Must be a positive value, MATCH_PARENT, or WRAP_CONTENT.")
        }
        internalPopup.height = height
        val popupBackground = GradientDrawable()
        popupBackground.shape = GradientDrawable.RECTANGLE
        popupBackground.cornerRadius = density * 8.0f
        popupBackground.setColor(Color.WHITE)
        // The border is about 1dp wide. ORing with -0x1000000 sets full alpha on the hex RGB
        // color.
        popupBackground.setStroke((density + 0.5f).toInt(), "E8E8E8".toInt(16) or -0x1000000)
        internalPopup.setBackgroundDrawable(popupBackground)
        // The horizontal offset is 42dp scaled by density. The vertical offset of 8 is raw pixels.
        internalPopup.horizontalOffset = (42.0f * density).toInt()
        internalPopup.setVerticalOffset(8)
        // Modal and focusable so the popup takes touches and key events while open.
        internalPopup.modal = true
        internalPopup.popup.isFocusable = true
        val selectedKey = if (forSource) sourceLang else targetLang
        val allDisplayedLanguages = if (forSource) sourceLanguages else targetLanguages
        val list = ArrayList<NameHolder>()
        // The auto entry is created fresh each time with count 2, the same value setStatus uses
        // for a done language. It is flagged when it is the current source.
        if (forSource) {
            val fog = StringFogDecoder.stringFog
            val autoDetect = NameHolder(fog.decrypt(byteArrayOf(), byteArrayOf()), LocaleStrings.getLocalizedString(fog.decrypt(byteArrayOf(), byteArrayOf()), R.string.sync_translate_auto))
            autoDetect.count = 2
            autoDetect.flag = selectedKey == fog.decrypt(byteArrayOf(), byteArrayOf())
            list.add(autoDetect)
        }
        // A sorted copy that still holds the same NameHolder objects, so setting flag below also
        // changes the entries in the source and target lists.
        val sortedLanguages = ArrayList(allDisplayedLanguages)
        Collections.sort(sortedLanguages, LanguageSortComparator(0, selectedKey))
        for (lang in sortedLanguages) {
            lang.flag = lang.key == selectedKey
        }
        list.addAll(sortedLanguages)
        val adapter = LanguageListAdapter()
        adapter.context = context2
        adapter.items = list
        languageAdapter = adapter
        internalPopup.setAdapter(adapter)
        // The callback gets the same list the adapter shows, so positions line up with the rows.
        internalPopup.itemClickListener = PopupSelectionCallback(this, list, forSource)
        internalPopup.show()
    }

    /**
     * Codes matching either of two fixed values skip the download. Any other code needs an active
     * Wi-Fi, cellular or Ethernet network (transports 1, 0 and 3) to start a prepare request.
     * Otherwise a network-unavailable toast is shown.
     */
    fun selectLanguage(item: NameHolder, forSource: Boolean) {
        val fog = StringFogDecoder.stringFog
        var langKey = fog.decrypt(byteArrayOf(38, 108), byteArrayOf())
        val itemCode = item.key
        val disallow: Boolean
        // langKey is switched to the second fixed code only when the first does not match. So
        // disallow is true when itemCode equals either one.
        if (langKey != itemCode) {
            langKey = fog.decrypt(byteArrayOf(), byteArrayOf())
        }
        disallow = langKey == itemCode
        // Marks the code done with status 2 and refreshes the list. It applies the item only for
        // the source side; a target pick on this path is not applied here.
        if (disallow) {
            doneLanguages.add(itemCode)
            setStatus(2, itemCode)
            if (forSource) {
                setLanguage(item, true)
            }
            val adapter = languageAdapter
            adapter?.notifyDataSetChanged()
            return
        }
        val connectivityManager =
            hostContext.getSystemService("connectivity") as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        if (activeNetwork != null) {
            val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            if (capabilities != null && (capabilities.hasTransport(1) || capabilities.hasTransport(
                    0
                ) || capabilities.hasTransport(3))
            ) {
                // Replaces any earlier timeout task for the same code, so at most one is pending
                // per language.
                val existingTask = pendingRequests[itemCode]
                if (existingTask != null) {
                    MainHandler.handler.removeCallbacks(existingTask)
                }
                // The entry moves to status 1 and index 0 before the request starts. The timeout
                // task fires after 60000 ms (60 seconds) unless removed first.
                val timeoutTask = SettingsPackTimeoutTask(this, itemCode, item.value, false)
                setStatus(1, itemCode)
                pendingRequests[itemCode] = timeoutTask
                MainHandler.handler.postDelayed(timeoutTask, 60000)
                val adapter2 = languageAdapter
                adapter2?.notifyDataSetChanged()
                val service = TranslationService.getInstance()
                val localized = LocaleStrings.createLocaleContext(SyncTranslateContext.getInstance().context)
                val callback = DownloadCallback(this, itemCode, item, forSource)
                service.context = if (localized != null) localized.applicationContext else service.context
                val selectedEngine = IntervalController.getInstance()
                val targetId = if (selectedEngine.customEngineEnabled) selectedEngine.customEngine else if (DeviceCheck.isDomestic()) LanguageCodes.domestic else LanguageCodes.overseas
                service.engineId = targetId
                val client = service.client()
                client.attach(service.context)
                // DownloadCallback carries the code, the item and the side, so the result can
                // update the same entry and selection.
                client.prepare(itemCode, callback)
                return
            }
        }
        // Reached when there is no active network, no capabilities, or none of the three accepted
        // transports.
        Toast.makeText(context, LocaleStrings.getLocalizedString(fog.decrypt(byteArrayOf(), byteArrayOf()), R.string.sync_translate_network_unavailable), Toast.LENGTH_SHORT).show()
    }

    /**
     * The Int parameter named targetLang is a status, not a code. Every entry with the given key
     * in both lists gets it as count. Status 2 sets index to 100, status 1 sets it to 0, and any
     * other value changes count only.
     */
    fun setStatus(targetLang: Int, langKey: String) {
        for (lang in sourceLanguages) {
            if (lang.key == langKey) {
                lang.count = targetLang
                if (targetLang == 2) {
                    lang.index = 100
                } else if (targetLang == 1) {
                    lang.index = 0
                }
            }
        }
        for (targetLang2 in targetLanguages) {
            if (targetLang2.key == langKey) {
                targetLang2.count = targetLang
                if (targetLang == 2) {
                    targetLang2.index = 100
                } else if (targetLang == 1) {
                    targetLang2.index = 0
                }
            }
        }
    }

    /**
     * The two radios are kept opposite by hand. When alwaysOn is true the time input is disabled,
     * unfocusable and drawn at 50% alpha.
     */
    fun updateAlwaysOn(isAlwaysOn: Boolean) {
        alwaysOn = isAlwaysOn
        alwaysOnRadio.isChecked = isAlwaysOn
        val enableTimeInput = !isAlwaysOn
        hideAfterRadio.isChecked = enableTimeInput
        displayTimeInput.isEnabled = enableTimeInput
        displayTimeInput.isFocusable = enableTimeInput
        displayTimeInput.isFocusableInTouchMode = enableTimeInput
        displayTimeInput.alpha = if (isAlwaysOn) 0.5f else 1.0f
    }

    /**
     * Updates only the field and its label. Nothing is written to storage here.
     */
    fun setLanguage(lang: NameHolder, isSource: Boolean) {
        if (isSource) {
            sourceLang = lang.key
            sourceLangText.text = lang.value
        } else {
            targetLang = lang.key
            targetLangText.text = lang.value
        }
    }

    /**
     * Clamps the percent to 40..100, then scales it to 0..255 using integer math. For example, 40
     * gives 102, 73 gives 186, 100 gives 255, and 20 is raised to 40, giving 102.
     */
    fun updatePreviewBackground() {
        val normalized = max(40, min(backgroundAlpha, 100))
        val alphaVal = (normalized * 255) / 100
        resultPreview.background = ColorDrawable(Color.argb(alphaVal, 0, 0, 0))
    }

    /**
     * Shows one content pane and its indicator, hides the other, and recolors both tab labels. A
     * ViewUpdateTask with code 5 is posted to rootView so it runs after the visibility change.
     */
    fun switchTab(isTranslationTab: Boolean) {
        val fog = StringFogDecoder.stringFog
        translationContent.visibility = if (isTranslationTab) View.VISIBLE else View.GONE
        displayContent.visibility = if (isTranslationTab) View.GONE else View.VISIBLE
        translationIndicator.visibility = if (isTranslationTab) View.VISIBLE else View.GONE
        displayIndicator.visibility = if (isTranslationTab) View.GONE else View.VISIBLE
        translationTabText.setTextColor(
            Color.parseColor(
                if (isTranslationTab) fog.decrypt(byteArrayOf(58, 10, -105, 41, 13, 39, 40, 94, 41), byteArrayOf())
                else fog.decrypt(byteArrayOf(-79, 30, -118, 28, 110, -77, 107, -55, -94), byteArrayOf())
            )
        )
        displayTabText.setTextColor(
            Color.parseColor(
                if (isTranslationTab) fog.decrypt(byteArrayOf(), byteArrayOf())
                else fog.decrypt(byteArrayOf(), byteArrayOf())
            )
        )
        rootView.post(ViewUpdateTask(this, 5))
    }

    /**
     * Each mode has an offline/AI pair set to opposite checked states from its flag.
     */
    fun refreshRadioStates() {
        realtimeOfflineRadio.isChecked = realtimeOffline
        realtimeAiRadio.isChecked = !realtimeOffline
        singleOfflineRadio.isChecked = singleOffline
        singleAiRadio.isChecked = !singleOffline
    }

    /**
     * Dialog's default back handling would respect setCancelable(false). This override always
     * clears pending tasks and dismisses.
     */
    override fun onBackPressed() {
        clearPendingTasks()
        dismiss()
    }

    /**
     * Cancels timeout tasks when the window detaches without dismiss having run. After dismiss the
     * map is already empty.
     */
    override fun onDetachedFromWindow() {
        if (pendingRequests.isNotEmpty()) {
            for (runnable in pendingRequests.values) {
                MainHandler.handler.removeCallbacks(runnable)
            }
            pendingRequests.clear()
        }
        super.onDetachedFromWindow()
    }

    /**
     * Registers this dialog as currentInstance, then sets a transparent window background with 50%
     * dim, lets the layout extend into screen edges, and uses short-edge cutout mode on API 28 and
     * above.
     */
    override fun onStart() {
        super.onStart()
        currentInstance = WeakReference(this)
        val window = getWindow()
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setDimAmount(0.5f)
            val params = window.attributes
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            // If no WindowManager is returned, the method exits before the attributes are applied
            // and before the ViewUpdateTask is posted.
            val windowManager =
                (getContext().getSystemService(StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())) as WindowManager?)
                    ?: return
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            params.gravity = Gravity.CENTER
            val density = getContext().getResources().getDisplayMetrics().density
            // Landscape width is 330dp and portrait width is 320dp, with height wrapping content.
            // At density 3.0, portrait gives 320*3+0.5 = 960.5, truncated to 960 px.
            if (metrics.widthPixels > metrics.heightPixels) {
                params.width = (density * 330.0f + 0.5f).toInt()
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
            } else {
                params.width = (density * 320.0f + 0.5f).toInt()
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            window.setAttributes(params)
            rootView.post(ViewUpdateTask(this, 5))
        }
    }

    /**
     * currentInstance is a weak reference, so the static field does not keep a closed dialog in
     * memory.
     */
    companion object {
        @JvmField
        var currentInstance: WeakReference<TranslationSettingsDialog>? = null

        /**
         * Joins the language's name in the default locale, a separator, and its name in its own
         * locale, each with the first character uppercased. An empty name stays empty. For "fr"
         * under an English default this gives "French", the separator, then "Français".
         */
        fun languageDisplayName(code: String): String {
            val d = Locale.getDefault()
            val loc = Locale(code)
            val displayName = loc.getDisplayName(d)
            val localName = loc.getDisplayName(loc)
            val capName =
                if (displayName.isNotEmpty()) displayName.substring(0, 1).uppercase(Locale.getDefault()) + displayName.substring(
                    1
                ) else displayName
            val capLocal =
                if (localName.isNotEmpty()) localName.substring(0, 1).uppercase(Locale.getDefault()) + localName.substring(
                    1
                ) else localName
            return capName + StringFogDecoder.stringFog.decrypt(byteArrayOf(-36), byteArrayOf()) + capLocal
        }

        /**
         * Does nothing for a null view or an unchanged height, which avoids needless re-layout.
         * The cast requires the scroll view to sit in a LinearLayout; any other parent makes it
         * throw.
         */
        fun setScrollHeight(scrollView: ScrollView?, height: Int) {
            if (scrollView == null) return
            val currentParams = scrollView.layoutParams as LinearLayout.LayoutParams
            if (currentParams.height == height) return
            currentParams.height = height
            scrollView.setLayoutParams(currentParams)
        }
    }
}
