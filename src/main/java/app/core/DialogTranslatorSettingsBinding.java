package app.core;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * The views of the translator settings dialogs' layouts (dialog_translator_settings, overseas,
 * kind 1; dialog_domestic_translator_settings, domestic, kind 0): both have the same ids. The
 * domestic dialog calls this binding SettingsViewHolder.
 */
public final class DialogTranslatorSettingsBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    public final AppCompatEditText etHideAfter;
    public final AppCompatImageView ivRealTimeVip;
    public final AppCompatImageView ivReversal;
    public final AppCompatImageView ivSingleTimeVip;
    public final LinearLayoutCompat layoutDisplayContent;
    public final LinearLayoutCompat layoutDisplayTab;
    public final LinearLayoutCompat layoutLanguageSelector;
    public final LinearLayoutCompat layoutSourceLanguage;
    public final LinearLayoutCompat layoutTargetLanguage;
    public final LinearLayoutCompat layoutTranslationContent;
    public final LinearLayoutCompat layoutTranslationTab;
    public final AppCompatRadioButton rbAlwaysOn;
    public final AppCompatRadioButton rbFullOverlay;
    public final AppCompatRadioButton rbHideAfter;
    public final AppCompatRadioButton rbRealtimeAi;
    public final AppCompatRadioButton rbRealtimeOffline;
    public final AppCompatRadioButton rbRightSide;
    public final AppCompatRadioButton rbSingleAi;
    public final AppCompatRadioButton rbSingleOffline;
    public final AppCompatSeekBar seekResultBackground;
    public final AppCompatTextView tvCancel;
    public final AppCompatTextView tvDisplayTab;
    public final AppCompatTextView tvResultPreview;
    public final AppCompatTextView tvSave;
    public final AppCompatTextView tvSourceLanguage;
    public final AppCompatTextView tvTargetLanguage;
    public final AppCompatTextView tvTranslationTab;
    public final View viewDisplayIndicator;
    public final View viewTranslationIndicator;
    public final int kind;

    public DialogTranslatorSettingsBinding(LinearLayoutCompat rootView, AppCompatEditText etHideAfter, AppCompatImageView ivRealTimeVip, AppCompatImageView ivReversal, AppCompatImageView ivSingleTimeVip, LinearLayoutCompat layoutDisplayContent, LinearLayoutCompat layoutDisplayTab, LinearLayoutCompat layoutLanguageSelector, LinearLayoutCompat layoutSourceLanguage, LinearLayoutCompat layoutTargetLanguage, LinearLayoutCompat layoutTranslationContent, LinearLayoutCompat layoutTranslationTab, AppCompatRadioButton rbAlwaysOn, AppCompatRadioButton rbFullOverlay, AppCompatRadioButton rbHideAfter, AppCompatRadioButton rbRealtimeAi, AppCompatRadioButton rbRealtimeOffline, AppCompatRadioButton rbRightSide, AppCompatRadioButton rbSingleAi, AppCompatRadioButton rbSingleOffline, AppCompatSeekBar seekResultBackground, AppCompatTextView tvCancel, AppCompatTextView tvDisplayTab, AppCompatTextView tvResultPreview, AppCompatTextView tvSave, AppCompatTextView tvSourceLanguage, AppCompatTextView tvTargetLanguage, AppCompatTextView tvTranslationTab, View viewDisplayIndicator, View viewTranslationIndicator, int kind) {
        this.rootView = rootView;
        this.etHideAfter = etHideAfter;
        this.ivRealTimeVip = ivRealTimeVip;
        this.ivReversal = ivReversal;
        this.ivSingleTimeVip = ivSingleTimeVip;
        this.layoutDisplayContent = layoutDisplayContent;
        this.layoutDisplayTab = layoutDisplayTab;
        this.layoutLanguageSelector = layoutLanguageSelector;
        this.layoutSourceLanguage = layoutSourceLanguage;
        this.layoutTargetLanguage = layoutTargetLanguage;
        this.layoutTranslationContent = layoutTranslationContent;
        this.layoutTranslationTab = layoutTranslationTab;
        this.rbAlwaysOn = rbAlwaysOn;
        this.rbFullOverlay = rbFullOverlay;
        this.rbHideAfter = rbHideAfter;
        this.rbRealtimeAi = rbRealtimeAi;
        this.rbRealtimeOffline = rbRealtimeOffline;
        this.rbRightSide = rbRightSide;
        this.rbSingleAi = rbSingleAi;
        this.rbSingleOffline = rbSingleOffline;
        this.seekResultBackground = seekResultBackground;
        this.tvCancel = tvCancel;
        this.tvDisplayTab = tvDisplayTab;
        this.tvResultPreview = tvResultPreview;
        this.tvSave = tvSave;
        this.tvSourceLanguage = tvSourceLanguage;
        this.tvTargetLanguage = tvTargetLanguage;
        this.tvTranslationTab = tvTranslationTab;
        this.viewDisplayIndicator = viewDisplayIndicator;
        this.viewTranslationIndicator = viewTranslationIndicator;
        this.kind = kind;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
