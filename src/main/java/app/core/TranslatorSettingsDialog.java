/*
 * Builds a translator settings dialog from an inflated layout and keeps the chosen realtime and
 * single modes, overlay style, hide mode, content tab and result background alpha in mutable
 * fields. The constructor resolves every child view, seeds the fields from AlwaysOnSettings and
 * wires click, focus and seek-bar listeners that each receive this dialog. It then calls
 * refreshViews, the one method that pushes field state onto the views. refreshViews first runs
 * normalizeAndSave(false), so AI modes are dropped whenever guard reports them disallowed. Storage
 * is written only through normalizeAndSave(true).
 */
package app.core;

import android.app.Dialog;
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
import com.torvenix.translation.common.feature.translation.TranslatorSettingsDialogActivity;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class TranslatorSettingsDialog extends Dialog {
   public final DialogTranslatorSettingsBinding binding;
   /**
    * Set to true in the constructor and never reassigned, so refreshViews always shows the
    * single-mode section and divider.
    */
   public final boolean showSingleModePicker;
   public SettingsTab contentTab;
   public OverseasTranslatorMode realtimeMode;
   public OverseasTranslatorMode singleMode;
   public OverlayMode overlayStyle;
   public AlwaysOnMode hideMode;
   public boolean hideAfterEnabled;
   /**
    * A percentage, 0 to 100, that the seek bar edits; it is clamped to 0..100 when saved and
    * scaled to 0..255 for the preview.
    */
   public int resultBackgroundAlpha;
   public Function0 saveCallback;
   /**
    * When null, AI modes count as allowed; otherwise its boolean result decides whether
    * normalizeAndSave downgrades AI selections.
    */
   public Function0 guard;
   public Function1 actionCallback;

   public TranslatorSettingsDialog(TranslatorSettingsDialogActivity activity) {
      super(activity);
      // Inflated with no parent and not attached; setContentView below is what places it in the
      // dialog window.
      View root = LayoutInflater.from(activity).inflate(R.layout.dialog_translator_settings, null, false);
      AppCompatEditText etHideAfter = (AppCompatEditText)requireView(root, R.id.et_hide_after);
      AppCompatImageView ivRealTimeVip = (AppCompatImageView)requireView(root, R.id.iv_real_time_vip);
      AppCompatImageView ivReversal = (AppCompatImageView)requireView(root, R.id.iv_reversal);
      AppCompatImageView ivSingleTimeVip = (AppCompatImageView)requireView(root, R.id.iv_single_time_vip);
      LinearLayoutCompat layoutDisplayContent = (LinearLayoutCompat)requireView(root, R.id.layout_display_content);
      LinearLayoutCompat layoutDisplayTab = (LinearLayoutCompat)requireView(root, R.id.layout_display_tab);
      LinearLayoutCompat layoutLanguageSelector = (LinearLayoutCompat)requireView(root, R.id.layout_language_selector);
      LinearLayoutCompat layoutSourceLanguage = (LinearLayoutCompat)requireView(root, R.id.layout_source_language);
      LinearLayoutCompat layoutTargetLanguage = (LinearLayoutCompat)requireView(root, R.id.layout_target_language);
      LinearLayoutCompat layoutTranslationContent = (LinearLayoutCompat)requireView(root, R.id.layout_translation_content);
      LinearLayoutCompat layoutTranslationTab = (LinearLayoutCompat)requireView(root, R.id.layout_translation_tab);
      AppCompatRadioButton rbAlwaysOn = (AppCompatRadioButton)requireView(root, R.id.rb_always_on);
      AppCompatRadioButton rbFullOverlay = (AppCompatRadioButton)requireView(root, R.id.rb_full_overlay);
      AppCompatRadioButton rbHideAfter = (AppCompatRadioButton)requireView(root, R.id.rb_hide_after);
      AppCompatRadioButton rbRealtimeAi = (AppCompatRadioButton)requireView(root, R.id.rb_realtime_ai);
      AppCompatRadioButton rbRealtimeOffline = (AppCompatRadioButton)requireView(root, R.id.rb_realtime_offline);
      AppCompatRadioButton rbRightSide = (AppCompatRadioButton)requireView(root, R.id.rb_right_side);
      AppCompatRadioButton rbSingleAi = (AppCompatRadioButton)requireView(root, R.id.rb_single_ai);
      AppCompatRadioButton rbSingleOffline = (AppCompatRadioButton)requireView(root, R.id.rb_single_offline);
      AppCompatSeekBar seekResultBackground = (AppCompatSeekBar)requireView(root, R.id.seek_result_background);
      AppCompatTextView tvCancel = (AppCompatTextView)requireView(root, R.id.tv_cancel);
      AppCompatTextView tvDisplayTab = (AppCompatTextView)requireView(root, R.id.tv_display_tab);
      AppCompatTextView tvResultPreview = (AppCompatTextView)requireView(root, R.id.tv_result_preview);
      AppCompatTextView tvSave = (AppCompatTextView)requireView(root, R.id.tv_save);
      AppCompatTextView tvSourceLanguage = (AppCompatTextView)requireView(root, R.id.tv_source_language);
      AppCompatTextView tvTargetLanguage = (AppCompatTextView)requireView(root, R.id.tv_target_language);
      AppCompatTextView tvTranslationTab = (AppCompatTextView)requireView(root, R.id.tv_translation_tab);
      View viewDisplayIndicator = requireView(root, R.id.view_display_indicator);
      View viewTranslationIndicator = requireView(root, R.id.view_translation_indicator);
      // The root is cast directly, so the layout's top element must be a LinearLayoutCompat or
      // this throws ClassCastException.
      LinearLayoutCompat rootLayout = (LinearLayoutCompat)root;
      // Every view reaches the binding through requireView, so the binding never holds a null
      // child.
      DialogTranslatorSettingsBinding binding = new DialogTranslatorSettingsBinding(rootLayout,
              etHideAfter, ivRealTimeVip, ivReversal, ivSingleTimeVip, layoutDisplayContent,
              layoutDisplayTab, layoutLanguageSelector, layoutSourceLanguage, layoutTargetLanguage,
              layoutTranslationContent, layoutTranslationTab,
              rbAlwaysOn, rbFullOverlay,
              rbHideAfter, rbRealtimeAi, rbRealtimeOffline, rbRightSide,
              rbSingleAi, rbSingleOffline, seekResultBackground, tvCancel, tvDisplayTab,
              tvResultPreview, tvSave, tvSourceLanguage, tvTargetLanguage, tvTranslationTab,
              viewDisplayIndicator, viewTranslationIndicator, 1);
      this.binding = binding;
      this.contentTab = SettingsTab.TRANSLATION;
      this.realtimeMode = OverseasTranslatorMode.OFFLINE;
      this.singleMode = OverseasTranslatorMode.OFFLINE;
      this.overlayStyle = OverlayMode.FULL_OVERLAY;
      this.hideMode = AlwaysOnMode.ALWAYS_ON;
      // Read before the seek bar is initialised at the setProgress call, which shows this stored
      // value rather than zero.
      this.resultBackgroundAlpha = AlwaysOnSettings.getResultBackgroundAlpha();
      this.showSingleModePicker = true;
      this.requestWindowFeature(1);
      this.setContentView(rootLayout);
      this.setCanceledOnTouchOutside(true);
      Window window = this.getWindow();
      if (window != null) {
         // A zero colour is fully transparent, so only the inflated layout's own background is
         // visible around the content.
         window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      }

      // Replaces the OFFLINE defaults assigned above with the stored modes. Any stored AI mode
      // that is not allowed is corrected by refreshViews at the end of the constructor.
      this.realtimeMode = AlwaysOnSettings.getRealtimeMode();
      this.singleMode = AlwaysOnSettings.getSingleMode();
      // Each listener receives this dialog and an integer that selects its action, so handlers can
      // change the fields and refresh the views.
      layoutTranslationTab.setOnClickListener(new SettingsClickListener(this, 0));
      layoutDisplayTab.setOnClickListener(new SettingsClickListener(this, 7));
      rbRealtimeOffline.setOnClickListener(new SettingsClickListener(this, 8));
      rbRealtimeAi.setOnClickListener(new SettingsClickListener(this, 9));
      rbSingleOffline.setOnClickListener(new SettingsClickListener(this, 10));
      rbSingleAi.setOnClickListener(new SettingsClickListener(this, 11));
      rbFullOverlay.setOnClickListener(new SettingsClickListener(this, 1));
      rbRightSide.setOnClickListener(new SettingsClickListener(this, 2));
      rbAlwaysOn.setOnClickListener(new SettingsClickListener(this, 3));
      rbHideAfter.setOnClickListener(new SettingsClickListener(this, 4));
      etHideAfter.setOnFocusChangeListener(new FocusListener(4, this));
      etHideAfter.setOnClickListener(new SettingsClickListener(this, 5));
      // Set before the change listener is attached, so this initial progress does not go through
      // that listener.
      seekResultBackground.setProgress(this.resultBackgroundAlpha);
      seekResultBackground.setOnSeekBarChangeListener(new SeekBarListener(this, 2));
      tvCancel.setOnClickListener(new SettingsClickListener(this, 6));
      // Save is the only control whose listener also receives the activity.
      tvSave.setOnClickListener(new ActivityClickListener(this, 5, activity));
      // Called last, after every field and listener is set, so the first frame matches the loaded
      // state and any disallowed AI mode is already downgraded.
      this.refreshViews();
   }

   // Looks up a required child view and fails with its resource name when it is missing
   private static View requireView(View root, int id) {
      // Searches root for the id and returns null when no child matches, which triggers the
      // exception below.
      View found = ViewBindings.findChildViewById(root, id);
      if (found == null) {
         // Resolves the id to its full resource name so the failure message shows which view is
         // missing.
         String resourceName = root.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      return found;
   }

   // Falls back to offline modes when AI modes are not allowed, optionally saving the result
   public final void normalizeAndSave(boolean save) {
      Function0 guard = this.guard;
      // Starts true so that a single-mode downgrade alone marks a change. When single mode is left
      // untouched, the flag takes the realtime result instead.
      boolean downgraded = true;
      boolean aiAllowed;
      if (guard != null) {
         // The guard's result is unboxed here, so a null result would throw NullPointerException.
         aiAllowed = (Boolean)guard.invoke();
      } else {
         aiAllowed = true;
      }

      if (!aiAllowed) {
         boolean realtimeDowngraded = false;
         if (this.realtimeMode == OverseasTranslatorMode.AI) {
            this.realtimeMode = OverseasTranslatorMode.OFFLINE;
            realtimeDowngraded = true;
         }

         if (this.singleMode == OverseasTranslatorMode.AI) {
            this.singleMode = OverseasTranslatorMode.OFFLINE;
         } else {
            // Example: realtime AI and single OFFLINE gives realtime OFFLINE and downgraded true.
            // If both are OFFLINE, downgraded is false and nothing is saved.
            downgraded = realtimeDowngraded;
         }

         // Writes happen only when AI is disallowed, at least one mode actually changed and the
         // caller asked to save. refreshViews passes false, so refreshing never writes.
         if (downgraded && save) {
            OverseasTranslatorMode realtimeMode = this.realtimeMode;
            OverseasTranslatorMode singleMode = this.singleMode;
            int alpha = this.resultBackgroundAlpha;
            Intrinsics.checkNotNull(realtimeMode, "realtimeMode");
            Intrinsics.checkNotNull(singleMode, "singleMode");
            KvStore2.put(realtimeMode.ordinal(), "overseas_translator_realtime_mode");
            KvStore2.put(singleMode.ordinal(), "overseas_translator_single_mode");
            // Modes are stored by enum ordinal, so reordering those enum constants would change
            // what stored values load as.
            KvStore2.put(RangesKt.coerceIn(alpha, 0, 100), "overseas_translator_result_background_alpha");
         }

      }
   }

   public final void applyBackgroundAlpha() {
      // Integer math converts the percentage to an 8-bit alpha with a floor of 40. For example, 50
      // gives 12750/100 = 127, 10 gives 25, which is raised to 40, and 0 also gives 40. The
      // preview therefore never becomes fully transparent.
      int alpha = RangesKt.coerceIn(this.resultBackgroundAlpha * 255 / 100, 40, 255);
      View preview = this.binding.tvResultPreview;
      // A fixed dark grey; only its opacity follows the setting.
      ColorDrawable background = new ColorDrawable(Color.argb(alpha, 17, 17, 17));
      preview.setBackground(background);
   }

   public final void refreshViews() {
      boolean translationSelected = false;
      // Runs before any radio button is set, so the buttons never show an AI mode that guard
      // disallows.
      this.normalizeAndSave(false);
      if (this.contentTab == SettingsTab.TRANSLATION) {
         translationSelected = true;
      }

      this.binding.layoutTranslationContent.setVisibility(translationSelected ? View.VISIBLE : View.GONE);
      this.binding.layoutDisplayContent.setVisibility(!translationSelected ? View.VISIBLE : View.GONE);
      // The language selector is visible only on the translation tab and only while
      // hideAfterEnabled is true.
      this.binding.layoutLanguageSelector.setVisibility(this.hideAfterEnabled && translationSelected ? View.VISIBLE : View.GONE);
      this.binding.viewTranslationIndicator.setVisibility(translationSelected ? View.VISIBLE : View.GONE);
      this.binding.viewDisplayIndicator.setVisibility(!translationSelected ? View.VISIBLE : View.GONE);
      this.binding.tvTranslationTab.setTextColor(this.getContext().getColor(translationSelected ? R.color.color_181B21 : R.color.color_909090));
      this.binding.tvDisplayTab.setTextColor(this.getContext().getColor(!translationSelected ? R.color.color_181B21 : R.color.color_909090));
      this.binding.rbRealtimeOffline.setChecked(this.realtimeMode == OverseasTranslatorMode.OFFLINE);
      this.binding.rbRealtimeAi.setChecked(this.realtimeMode == OverseasTranslatorMode.AI);
      this.binding.rbSingleOffline.setChecked(this.singleMode == OverseasTranslatorMode.OFFLINE);
      this.binding.rbSingleAi.setChecked(this.singleMode == OverseasTranslatorMode.AI);
      // The section and its divider share one condition so they are shown or hidden together (the
      // layout has no section or divider view of its own: the single-mode buttons are the section).
      this.binding.rbSingleOffline.setVisibility(this.showSingleModePicker ? View.VISIBLE : View.GONE);
      this.binding.rbSingleAi.setVisibility(this.showSingleModePicker ? View.VISIBLE : View.GONE);
      this.binding.rbFullOverlay.setChecked(this.overlayStyle == OverlayMode.FULL_OVERLAY);
      this.binding.rbRightSide.setChecked(this.overlayStyle == OverlayMode.RIGHT_SIDE);
      this.binding.rbAlwaysOn.setChecked(this.hideMode == AlwaysOnMode.ALWAYS_ON);
      this.binding.rbHideAfter.setChecked(this.hideMode == AlwaysOnMode.HIDE_AFTER);
      this.applyBackgroundAlpha();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Window window = this.getWindow();
      if (window != null) {
         // The width is 86% of the screen width, truncated; for example, 1080 px gives 928.8,
         // which becomes 928. The height argument -2 makes the window wrap its content. This runs
         // after super.onCreate, once the window is set up.
         window.setLayout((int)((float)this.getContext().getResources().getDisplayMetrics().widthPixels * 0.86F), -2);
      }

   }
}
