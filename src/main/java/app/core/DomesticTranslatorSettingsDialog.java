/*
 * Shows a settings dialog for a translator overlay with two tabs. The constructor inflates a
 * layout, finds every required child view, wraps them in a SettingsViewHolder, and gives each
 * control a listener object that holds this dialog. Mode choices live in plain fields, and
 * refreshViews redraws every control from them, so a change to a field shows only after
 * refreshViews runs. enforceOfflineModes turns AI choices back to OFFLINE when the guard returns
 * false and can persist the result. applyState imports an AlwaysOnConfig, and onCreate sizes the
 * window.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.torvenix.qingyi.R;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

/**
 * No field is guarded by a lock. The fields drive views, and Android views belong to the UI
 * thread, so state changes and refreshViews calls belong on that thread too.
 */
public final class DomesticTranslatorSettingsDialog extends Dialog {

    /**
     * Assigned once in the constructor, before any listener is installed and before refreshViews
     * first runs. Every later view access goes through this holder; the constructor uses its own
     * locals.
     */
    public final DialogTranslatorSettingsBinding bindings;
    /**
     * refreshViews treats TRANSLATION as the translation tab and every other value as the display
     * tab, so a new enum value would show the display tab.
     */
    public SettingsTab translationMode;
    /**
     * Starts as OFFLINE, is then replaced in the constructor by the stored value, and can be
     * forced back to OFFLINE by enforceOfflineModes. It decides which of the two realtime radio
     * buttons is checked.
     */
    public DomesticTranslatorMode realtimeMode;
    /**
     * Follows the same life as realtimeMode, but drives the two single radio buttons.
     */
    public DomesticTranslatorMode singleMode;
    /**
     * Defaults to false and is never set in this class, so the language selector stays hidden
     * unless other code sets it and then calls refreshViews.
     */
    public boolean languageSelectorEnabled;
    /**
     * Starts as FULL_OVERLAY and is replaced only by applyState. A value that is neither
     * FULL_OVERLAY nor RIGHT_SIDE leaves both display radio buttons unchecked.
     */
    public OverlayMode displayMode;
    /**
     * Starts as ALWAYS_ON and is replaced only by applyState; it checks either rbAlwaysOn or
     * rbHideAfter.
     */
    public AlwaysOnMode hideMode;
    /**
     * Treated as a 0 to 100 scale. It is loaded from TranslatorModeStore, used as the seek bar's
     * starting progress, mapped to an alpha by applyBackgroundAlpha, and bounded to 0 to 100 only
     * when it is persisted.
     */
    public int backgroundAlpha;
    public Function1 changeCallback;
    public Function1 actionCallback;

    /**
     * Read only by enforceOfflineModes. Its result is cast to Boolean and unboxed, so it must
     * return a Boolean. It is not set in the constructor, so it is null during the first
     * refreshViews.
     */
    public Function0 guard;
    public Function0 saveCallback;

    /**
     * Set to true in the constructor; refreshViews shows both VIP icons while it is true and hides
     * them with GONE otherwise.
     */
    public boolean vipEnabled;

    /**
     * Throws NullPointerException naming the missing id when any required view is absent, so the
     * layout and the lookups below must list the same ids.
     */
    public DomesticTranslatorSettingsDialog(Context context) {
        super(context);
        // Inflating with a null root and attachToRoot false returns the layout's root unattached,
        // ready to become the dialog's content view.
        View inflate =
                LayoutInflater.from(context).inflate(R.layout.dialog_domestic_translator_settings, null, false);
        // i is set to each id just before its lookup. When a lookup returns null, the nested ifs
        // fall through with i still holding the id that failed, and the code after the nest
        // reports that id's resource name. For example, if rb_hide_after is missing, the message
        // ends with the name of R.id.rb_hide_after.
        int i = R.id.et_hide_after;
        // ViewBindings.findChildViewById takes the root first and the id second. Each cast assumes
        // the type the layout declares; a mismatch throws ClassCastException instead of the
        // missing-view error.
        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(inflate, i);
        if (appCompatEditText != null) {
            i = R.id.iv_real_time_vip;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, i);
            if (appCompatImageView != null) {
                i = R.id.iv_reversal;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, i);
                if (appCompatImageView2 != null) {
                    i = R.id.iv_single_time_vip;
                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, i);
                    if (appCompatImageView3 != null) {
                        i = R.id.layout_display_content;
                        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, i);
                        if (linearLayoutCompat != null) {
                            i = R.id.layout_display_tab;
                            LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, i);
                            if (linearLayoutCompat2 != null) {
                                i = R.id.layout_language_selector;
                                LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, i);
                                if (linearLayoutCompat3 != null) {
                                    i = R.id.layout_source_language;
                                    LinearLayoutCompat linearLayoutCompat4 = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, i);
                                    if (linearLayoutCompat4 != null) {
                                        i = R.id.layout_target_language;
                                        LinearLayoutCompat linearLayoutCompat5 = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, i);
                                        if (linearLayoutCompat5 != null) {
                                            i = R.id.layout_translation_content;
                                            LinearLayoutCompat linearLayoutCompat6 = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, i);
                                            if (linearLayoutCompat6 != null) {
                                                i = R.id.layout_translation_tab;
                                                LinearLayoutCompat linearLayoutCompat7 = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, i);
                                                if (linearLayoutCompat7 != null) {
                                                    // The eight radio buttons are looked up one by one
                                                    // rather than through a group, and their checked
                                                    // states are later set only by refreshViews from the
                                                    // mode fields.
                                                    i = R.id.rb_always_on;
                                                    AppCompatRadioButton appCompatRadioButton =
                                                            (AppCompatRadioButton) ViewBindings.findChildViewById(inflate, i);
                                                    if (appCompatRadioButton != null) {
                                                        i = R.id.rb_full_overlay;
                                                        AppCompatRadioButton appCompatRadioButton2 =
                                                                (AppCompatRadioButton) ViewBindings.findChildViewById(inflate, i);
                                                        if (appCompatRadioButton2 != null) {
                                                            i = R.id.rb_hide_after;
                                                            AppCompatRadioButton appCompatRadioButton3 =
                                                                    (AppCompatRadioButton) ViewBindings.findChildViewById(inflate, i);
                                                            if (appCompatRadioButton3 != null) {
                                                                i = R.id.rb_realtime_ai;
                                                                AppCompatRadioButton appCompatRadioButton4 =
                                                                        (AppCompatRadioButton) ViewBindings.findChildViewById(inflate, i);
                                                                if (appCompatRadioButton4 != null) {
                                                                    i = R.id.rb_realtime_offline;
                                                                    AppCompatRadioButton appCompatRadioButton5 =
                                                                            (AppCompatRadioButton) ViewBindings.findChildViewById(inflate, i);
                                                                    if (appCompatRadioButton5 != null) {
                                                                        i = R.id.rb_right_side;
                                                                        AppCompatRadioButton appCompatRadioButton6 =
                                                                                (AppCompatRadioButton) ViewBindings.findChildViewById(inflate, i);
                                                                        if (appCompatRadioButton6 != null) {
                                                                            i = R.id.rb_single_ai;
                                                                            AppCompatRadioButton appCompatRadioButton7 =
                                                                                    (AppCompatRadioButton) ViewBindings.findChildViewById(inflate, i);
                                                                            if (appCompatRadioButton7 != null) {
                                                                                i = R.id.rb_single_offline;
                                                                                AppCompatRadioButton appCompatRadioButton8 =
                                                                                        (AppCompatRadioButton) ViewBindings.findChildViewById(inflate, i);
                                                                                if (appCompatRadioButton8 != null) {
                                                                                    // The seek bar is required even though its value is
                                                                                    // only read back through SeekBarAction, which is
                                                                                    // created later in this constructor.
                                                                                    i = R.id.seek_result_background;
                                                                                    AppCompatSeekBar appCompatSeekBar =
                                                                                            (AppCompatSeekBar) ViewBindings.findChildViewById(inflate, i);
                                                                                    if (appCompatSeekBar != null) {
                                                                                        i = R.id.tv_cancel;
                                                                                        AppCompatTextView appCompatTextView =
                                                                                                (AppCompatTextView) ViewBindings.findChildViewById(inflate, i);
                                                                                        if (appCompatTextView != null) {
                                                                                            i = R.id.tv_display_tab;
                                                                                            AppCompatTextView appCompatTextView2 =
                                                                                                    (AppCompatTextView) ViewBindings.findChildViewById(inflate, i);
                                                                                            if (appCompatTextView2 != null) {
                                                                                                i = R.id.tv_result_preview;
                                                                                                AppCompatTextView appCompatTextView3 =
                                                                                                        (AppCompatTextView) ViewBindings.findChildViewById(inflate, i);
                                                                                                if (appCompatTextView3 != null) {
                                                                                                    i = R.id.tv_save;
                                                                                                    AppCompatTextView appCompatTextView4 =
                                                                                                            (AppCompatTextView) ViewBindings.findChildViewById(inflate, i);
                                                                                                    if (appCompatTextView4 != null) {
                                                                                                        i = R.id.tv_source_language;
                                                                                                        AppCompatTextView appCompatTextView5 =
                                                                                                                (AppCompatTextView) ViewBindings.findChildViewById(inflate, i);
                                                                                                        if (appCompatTextView5 != null) {
                                                                                                            i = R.id.tv_target_language;
                                                                                                            AppCompatTextView appCompatTextView6 =
                                                                                                                    (AppCompatTextView) ViewBindings.findChildViewById(inflate, i);
                                                                                                            if (appCompatTextView6 != null) {
                                                                                                                i = R.id.tv_translation_tab;
                                                                                                                AppCompatTextView appCompatTextView7 =
                                                                                                                        (AppCompatTextView) ViewBindings.findChildViewById(inflate, i);
                                                                                                                if (appCompatTextView7 != null) {
                                                                                                                    // The two indicator views are kept as plain View
                                                                                                                    // because only their visibility is changed.
                                                                                                                    i = R.id.view_display_indicator;
                                                                                                                    View viewFindViewById =
                                                                                                                            ViewBindings.findChildViewById(inflate, i);
                                                                                                                    if (viewFindViewById != null) {
                                                                                                                        i = R.id.view_translation_indicator;
                                                                                                                        View viewFindViewById2 =
                                                                                                                                ViewBindings.findChildViewById(inflate, i);
                                                                                                                        if (viewFindViewById2 != null) {
                                                                                                                            // Arguments are positional and must follow
                                                                                                                            // SettingsViewHolder's constructor order. Swapping
                                                                                                                            // two views of the same type still compiles but
                                                                                                                            // binds the wrong control. The root cast assumes the
                                                                                                                            // layout's root is a LinearLayoutCompat.
                                                                                                                            DialogTranslatorSettingsBinding settingsBinding =
                                                                                                                                    new DialogTranslatorSettingsBinding(
                                                                                                                                            (LinearLayoutCompat) inflate,
                                                                                                                                            appCompatEditText,
                                                                                                                                            appCompatImageView,
                                                                                                                                            appCompatImageView2,
                                                                                                                                            appCompatImageView3,
                                                                                                                                            linearLayoutCompat,
                                                                                                                                            linearLayoutCompat2,
                                                                                                                                            linearLayoutCompat3,
                                                                                                                                            linearLayoutCompat4,
                                                                                                                                            linearLayoutCompat5,
                                                                                                                                            linearLayoutCompat6,
                                                                                                                                            linearLayoutCompat7,
                                                                                                                                            appCompatRadioButton,
                                                                                                                                            appCompatRadioButton2,
                                                                                                                                            appCompatRadioButton3,
                                                                                                                                            appCompatRadioButton4,
                                                                                                                                            appCompatRadioButton5,
                                                                                                                                            appCompatRadioButton6,
                                                                                                                                            appCompatRadioButton7,
                                                                                                                                            appCompatRadioButton8,
                                                                                                                                            appCompatSeekBar,
                                                                                                                                            appCompatTextView,
                                                                                                                                            appCompatTextView2,
                                                                                                                                            appCompatTextView3,
                                                                                                                                            appCompatTextView4,
                                                                                                                                            appCompatTextView5,
                                                                                                                                            appCompatTextView6,
                                                                                                                                            appCompatTextView7,
                                                                                                                                            viewFindViewById,
                                                                                                                                            viewFindViewById2,
                                                                                                                                            0);
                                                                                                                            // Stored before anything else runs, because
                                                                                                                            // refreshViews and applyBackgroundAlpha read the
                                                                                                                            // views only through this field.
                                                                                                                            this.bindings = settingsBinding;
                                                                                                                            // The dialog always opens on the translation tab;
                                                                                                                            // nothing here restores the tab that was last shown.
                                                                                                                            this.translationMode =
                                                                                                                                    SettingsTab.TRANSLATION;
                                                                                                                            // These OFFLINE values are only placeholders until
                                                                                                                            // the stored modes are loaded after the window setup
                                                                                                                            // below.
                                                                                                                            this.singleMode =
                                                                                                                                    DomesticTranslatorMode.OFFLINE;
                                                                                                                            this.realtimeMode =
                                                                                                                                    DomesticTranslatorMode.OFFLINE;
                                                                                                                            this.displayMode =
                                                                                                                                    OverlayMode.FULL_OVERLAY;
                                                                                                                            this.hideMode =
                                                                                                                                    AlwaysOnMode.ALWAYS_ON;
                                                                                                                            // Loaded before the seek bar is set up, because its
                                                                                                                            // starting progress is taken from this field.
                                                                                                                            this.backgroundAlpha =
                                                                                                                                    TranslatorModeStore.loadBackgroundAlpha();
                                                                                                                            this.vipEnabled = true;
                                                                                                                            // Feature 1 is Window.FEATURE_NO_TITLE. Android
                                                                                                                            // requires window features to be requested before
                                                                                                                            // content is added, so this call must stay ahead of
                                                                                                                            // setContentView.
                                                                                                                            requestWindowFeature(1);
                                                                                                                            setContentView(
                                                                                                                                    (LinearLayoutCompat) inflate);
                                                                                                                            // A touch outside the dialog's window dismisses it.
                                                                                                                            setCanceledOnTouchOutside(
                                                                                                                                    true);
                                                                                                                            // getWindow can return null, hence the check. A
                                                                                                                            // ColorDrawable of color 0 is fully transparent, so
                                                                                                                            // only the inflated layout's own background shows.
                                                                                                                            Window window =
                                                                                                                                    getWindow();
                                                                                                                            if (window != null) {
                                                                                                                                window.setBackgroundDrawable(
                                                                                                                                        new ColorDrawable(Color.TRANSPARENT));
                                                                                                                            }
                                                                                                                            // The stored modes replace the defaults. The guard
                                                                                                                            // is still null here, so the enforceOfflineModes
                                                                                                                            // call inside refreshViews returns early, and a
                                                                                                                            // stored AI mode stays in place until refreshViews
                                                                                                                            // runs again after a guard is set.
                                                                                                                            this.realtimeMode =
                                                                                                                                    TranslatorModeStore.loadRealtimeMode();
                                                                                                                            this.singleMode =
                                                                                                                                    TranslatorModeStore.loadSingleMode();
                                                                                                                            // Each ClickAction holds this dialog and an integer.
                                                                                                                            // The integer is the only thing that tells one
                                                                                                                            // handler from another, so every control gets a
                                                                                                                            // distinct code.
                                                                                                                            linearLayoutCompat7
                                                                                                                                    .setOnClickListener(
                                                                                                                                            new ClickAction(
                                                                                                                                                    this,
                                                                                                                                                    7));
                                                                                                                            linearLayoutCompat2
                                                                                                                                    .setOnClickListener(
                                                                                                                                            new ClickAction(
                                                                                                                                                    this,
                                                                                                                                                    10));
                                                                                                                            // Each radio button gets its own ClickAction. Since
                                                                                                                            // refreshViews rewrites every checked state from the
                                                                                                                            // fields, the handlers have to update the fields and
                                                                                                                            // then refresh for a tap to stay visible.
                                                                                                                            appCompatRadioButton5
                                                                                                                                    .setOnClickListener(
                                                                                                                                            new ClickAction(
                                                                                                                                                    this,
                                                                                                                                                    11));
                                                                                                                            appCompatRadioButton4
                                                                                                                                    .setOnClickListener(
                                                                                                                                            new ClickAction(
                                                                                                                                                    this,
                                                                                                                                                    0));
                                                                                                                            appCompatRadioButton8
                                                                                                                                    .setOnClickListener(
                                                                                                                                            new ClickAction(
                                                                                                                                                    this,
                                                                                                                                                    1));
                                                                                                                            appCompatRadioButton7
                                                                                                                                    .setOnClickListener(
                                                                                                                                            new ClickAction(
                                                                                                                                                    this,
                                                                                                                                                    2));
                                                                                                                            appCompatRadioButton2
                                                                                                                                    .setOnClickListener(
                                                                                                                                            new ClickAction(
                                                                                                                                                    this,
                                                                                                                                                    3));
                                                                                                                            appCompatRadioButton6
                                                                                                                                    .setOnClickListener(
                                                                                                                                            new ClickAction(
                                                                                                                                                    this,
                                                                                                                                                    4));
                                                                                                                            appCompatRadioButton
                                                                                                                                    .setOnClickListener(
                                                                                                                                            new ClickAction(
                                                                                                                                                    this,
                                                                                                                                                    5));
                                                                                                                            appCompatRadioButton3
                                                                                                                                    .setOnClickListener(
                                                                                                                                            new ClickAction(
                                                                                                                                                    this,
                                                                                                                                                    6));
                                                                                                                            // The hide-after field gets both a FocusAction and a
                                                                                                                            // ClickAction, so focus changes and taps are handled
                                                                                                                            // separately.
                                                                                                                            appCompatEditText
                                                                                                                                    .setOnFocusChangeListener(
                                                                                                                                            new FocusAction(
                                                                                                                                                    1,
                                                                                                                                                    this));
                                                                                                                            appCompatEditText
                                                                                                                                    .setOnClickListener(
                                                                                                                                            new ClickAction(
                                                                                                                                                    this,
                                                                                                                                                    8));
                                                                                                                            // The progress is set before the change listener is
                                                                                                                            // installed, so this starting value does not reach
                                                                                                                            // SeekBarAction as a change.
                                                                                                                            appCompatSeekBar.setProgress(
                                                                                                                                    this.backgroundAlpha);
                                                                                                                            appCompatSeekBar.setOnSeekBarChangeListener(
                                                                                                                                    new SeekBarAction(this,
                                                                                                                                            0));
                                                                                                                            // The cancel text view gets code 9, a code no other
                                                                                                                            // control here uses.
                                                                                                                            appCompatTextView.setOnClickListener(
                                                                                                                                    new ClickAction(
                                                                                                                                            this,
                                                                                                                                            9));
                                                                                                                            // The save text view uses a SaveClickListener
                                                                                                                            // instead of a ClickAction and is also given the
                                                                                                                            // Context passed to this constructor.
                                                                                                                            appCompatTextView4.setOnClickListener(
                                                                                                                                    new SaveClickListener(
                                                                                                                                            this, 0,
                                                                                                                                            context));
                                                                                                                            // Runs last, once the bindings, the loaded modes and
                                                                                                                            // the alpha are all in place, so the first frame
                                                                                                                            // shows the loaded state.
                                                                                                                            refreshViews();
                                                                                                                            return;
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; i then holds the id that failed, and its
        // resource name is appended to the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Turns each AI region back to OFFLINE once the guard has returned false. When letSavestate is
     * true and something changed, it also writes the modes and the alpha to KeyValueStore.
     * refreshViews calls it with false, so a redraw never writes storage.
     */
    public final void enforceOfflineModes(
            boolean letSavestate) {
        // Nothing changes without a guard or while the guard reports true.
        boolean isVipLocked = guard != null ? ((Boolean)guard.invoke()).booleanValue() : true;
        if (isVipLocked) {
            return;
        }

        // Tracks whether either field moved, so a call that finds both modes already OFFLINE
        // writes nothing even when letSavestate is true.
        boolean changed = false;
        if (realtimeMode == DomesticTranslatorMode.AI) {
            realtimeMode = DomesticTranslatorMode.OFFLINE;
            changed = true;
        }

        if (singleMode == DomesticTranslatorMode.AI) {
            singleMode = DomesticTranslatorMode.OFFLINE;
            changed = true;
        }

        // All three values are written together, even if only one mode changed. Modes are saved as
        // enum ordinals, so reordering DomesticTranslatorMode would change how previously saved numbers
        // are read.
        if (changed && letSavestate) {
            DomesticTranslatorMode savedRealtimeMode = realtimeMode;
            DomesticTranslatorMode savedSingleMode = singleMode;
            int savedAlpha = backgroundAlpha;
            // KeyValueStore.putInt takes the value first and the key second.
            KvStore2.put(savedRealtimeMode.ordinal(), "domestic_translator_realtime_mode");
            KvStore2.put(savedSingleMode.ordinal(), "domestic_translator_single_mode");
            // The stored alpha is bounded to 0 to 100, while the field keeps its own value: 130 is
            // stored as 100, and backgroundAlpha stays 130.
            KvStore2.put(RangesKt.coerceIn(savedAlpha, 0, 100), "domestic_translator_result_background_alpha");
        }
    }

    /**
     * Recolors only the result preview with a near-black background whose opacity follows
     * backgroundAlpha. A new ColorDrawable is created on every call.
     */
    public final void applyBackgroundAlpha() {
        // Multiplying before dividing keeps precision: 50 gives 12750 / 100 = 127. Dividing first
        // would give 0 for every value below 100. With bounds 40 and 255, a value of 10 gives 25,
        // which is raised to 40, so the preview never becomes fully transparent.
        int coerceIn = RangesKt.coerceIn((255 * backgroundAlpha) / 100, 40, 255);
        View view = bindings.tvResultPreview;
        // The red, green and blue parts are fixed at 17; only the alpha varies.
        int color = Color.argb(coerceIn, 17, 17, 17);
        ColorDrawable colorDrawable = new ColorDrawable(color);
        view.setBackground(colorDrawable);
    }

    /**
     * Redraws every control from the state fields and keeps no state of its own, so calling it
     * twice in a row gives the same result. It is called at the end of the constructor and by
     * applyState.
     */
    public final void refreshViews() {
        boolean isTranslationTab = this.translationMode == SettingsTab.TRANSLATION;
        // Enforcement runs first so the radio buttons below show any downgraded modes. Passing
        // false keeps a redraw from writing storage.
        enforceOfflineModes(false);
        DialogTranslatorSettingsBinding views = this.bindings;
        // The two tab contents exclude each other: one is VISIBLE and the other GONE, and GONE
        // also frees its layout space.
        View layoutTranslationContent = views.layoutTranslationContent;
        layoutTranslationContent.setVisibility(isTranslationTab ? View.VISIBLE : View.GONE);
        View layoutDisplayContent = views.layoutDisplayContent;
        layoutDisplayContent.setVisibility(isTranslationTab ? View.GONE : View.VISIBLE);
        View layoutLanguageSelector = views.layoutLanguageSelector;
        // The selector needs both conditions. On the display tab it is hidden even when
        // languageSelectorEnabled is true; on the translation tab with the flag false it is also
        // hidden.
        layoutLanguageSelector.setVisibility(this.languageSelectorEnabled && isTranslationTab ? View.VISIBLE : View.GONE);
        View viewTranslationIndicator = views.viewTranslationIndicator;
        viewTranslationIndicator.setVisibility(isTranslationTab ? View.VISIBLE : View.GONE);
        View viewDisplayIndicator = views.viewDisplayIndicator;
        viewDisplayIndicator.setVisibility(isTranslationTab ? View.GONE : View.VISIBLE);
        // The tab labels swap colours, so the active tab uses color_000000 and the other uses
        // color_909090.
        views.tvTranslationTab.setTextColor(getContext().getColor(isTranslationTab ? R.color.color_000000 : R.color.color_909090));
        views.tvDisplayTab.setTextColor(getContext().getColor(isTranslationTab ? R.color.color_909090 : R.color.color_000000));
        // Read after enforceOfflineModes, so the buttons reflect any change it just made.
        DomesticTranslatorMode realtimeMode = this.realtimeMode;
        views.rbRealtimeOffline.setChecked(realtimeMode == DomesticTranslatorMode.OFFLINE);
        views.rbRealtimeAi.setChecked(realtimeMode == DomesticTranslatorMode.AI);
        views.rbSingleOffline.setChecked(this.singleMode == DomesticTranslatorMode.OFFLINE);
        views.rbSingleAi.setChecked(this.singleMode == DomesticTranslatorMode.AI);
        // Both VIP icons follow the single vipEnabled flag and are never shown one without the
        // other.
        View ivRealTimeVip = views.ivRealTimeVip;
        ivRealTimeVip.setVisibility(this.vipEnabled ? View.VISIBLE : View.GONE);
        View ivSingleTimeVip = views.ivSingleTimeVip;
        ivSingleTimeVip.setVisibility(this.vipEnabled ? View.VISIBLE : View.GONE);
        views.rbFullOverlay.setChecked(this.displayMode == OverlayMode.FULL_OVERLAY);
        views.rbRightSide.setChecked(this.displayMode == OverlayMode.RIGHT_SIDE);
        views.rbAlwaysOn.setChecked(this.hideMode == AlwaysOnMode.ALWAYS_ON);
        views.rbHideAfter.setChecked(this.hideMode == AlwaysOnMode.HIDE_AFTER);
        // The preview background is redrawn last, from the current backgroundAlpha.
        applyBackgroundAlpha();
    }

    /**
     * Copies the display mode, the hide mode and the hide-after value from the config, then
     * redraws. It leaves the region modes and the alpha alone and persists nothing. The hide-after
     * number is shown in decimal, so 5 appears as "5".
     */
    public final void applyState(SettingsState alwaysOnConfig) {
        this.displayMode = alwaysOnConfig.displayMode;
        this.hideMode = alwaysOnConfig.displayTimeMode;
        this.bindings.etHideAfter.setText(String.valueOf(alwaysOnConfig.hideAfterMs));
        refreshViews();
    }

    /**
     * Sets the window to 320 density-independent pixels wide, converted to pixels and truncated,
     * with a height of -2 (WRAP_CONTENT). For example, a density of 2.75 gives a width of 880
     * pixels.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            Context context = getContext();
            int width = (int) (320 * context.getResources().getDisplayMetrics().density);
            window.setLayout(width, -2);
        }
    }


}
