/*
 * Implements every click and selection action of the image translation screen in one class,
 * choosing the behavior by the index fixed at construction. Indexes 0 to 2 take a LanguagePair,
 * and all other indexes take a View. The default branch builds the source-choice dialog and wires
 * its gallery, camera and close buttons to new instances with indexes 3, 4 and 6. Indexes 7 and 8
 * open language pickers whose selections come back through indexes 1 and 2. Branches share state
 * through the activity's sourceLanguage, targetLanguage, languageDialog and showTranslated fields.
 */
package app.core;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.qingyi.R;
import com.torvenix.translation.common.feature.translation.ImageTranslationActivity;

import java.util.List;

public final class ImageTranslationAction implements Function1 {
    /**
     * Selects the branch of invoke. The argument must be a LanguagePair for 0 to 2 and a View for
     * any other index, or the cast at the top of the branch throws ClassCastException.
     */
    public final int index;
    public final ImageTranslationActivity activity;

    public ImageTranslationAction(ImageTranslationActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        ImageTranslationActivity activity = this.activity;
        Unit result = Unit.INSTANCE;
        switch (this.index) {
            case 0: {
                LanguagePair language = (LanguagePair) value;
                LogTag logTag = ImageTranslationActivity.LANGUAGE_CODE_LIMIT;
                byte[] bArr = {};
                byte[] bArr2 = {};
                StringFogImpl stringFog = StringFogDecoder.stringFog;
                // A null argument is rejected before use; every branch repeats this check on its
                // argument.
                Intrinsics.checkNotNullParameter(language, stringFog.decrypt(bArr, bArr2));
                // The same tip text is used both as the loading message and as a short toast
                // (duration 0 is Toast.LENGTH_SHORT).
                String tip = StringConcat.of("", LanguagePair.nameOf(language), "");
                activity.showLoading(tip, true);
                Toast.makeText(activity, tip, 0).show();
                return result;
            }
            case 1: {
                LanguagePair language = (LanguagePair) value;
                LogTag logTag = ImageTranslationActivity.LANGUAGE_CODE_LIMIT;
                byte[] bArr = {};
                byte[] bArr2 = {};
                StringFogImpl stringFog = StringFogDecoder.stringFog;
                Intrinsics.checkNotNullParameter(language, stringFog.decrypt(bArr, bArr2));
                // Source-picker callback from index 7. It stores and persists the choice and
                // refreshes the labels. It starts translation only when the new source code
                // differs from the target code; equal codes just show a toast, and the equal pair
                // stays saved.
                activity.sourceLanguage = language;
                activity.saveLanguagePreference();
                activity.updateLanguageLabels();
                if (Intrinsics.areEqual(language.code, activity.targetLanguage.code)) {
                    Toast.makeText(activity, R.string.translation_screen_same_language, 0).show();
                } else {
                    activity.startTranslation();
                }
                return result;
            }
            case 2: {
                LanguagePair language = (LanguagePair) value;
                LogTag logTag = ImageTranslationActivity.LANGUAGE_CODE_LIMIT;
                byte[] bArr = {};
                byte[] bArr2 = {};
                StringFogImpl stringFog = StringFogDecoder.stringFog;
                Intrinsics.checkNotNullParameter(language, stringFog.decrypt(bArr, bArr2));
                // Target-picker callback from index 8, mirroring index 1. The new target code is
                // compared against the current source code.
                activity.targetLanguage = language;
                activity.saveLanguagePreference();
                activity.updateLanguageLabels();
                if (Intrinsics.areEqual(language.code, activity.sourceLanguage.code)) {
                    Toast.makeText(activity, R.string.translation_screen_same_language, 0).show();
                } else {
                    activity.startTranslation();
                }
                return result;
            }
            case 3: {
                View view = (View) value;
                LogTag logTag = ImageTranslationActivity.LANGUAGE_CODE_LIMIT;
                byte[] bArr = {-42, -33};
                byte[] bArr2 = {};
                StringFogImpl stringFog = StringFogDecoder.stringFog;
                Intrinsics.checkNotNullParameter(view, stringFog.decrypt(bArr, bArr2));
                // Gallery option: the event is logged first. When showAdOrMembershipDialog returns
                // true, nothing else happens. Otherwise the source dialog is dismissed before the
                // gallery picker launches, so the two do not overlap.
                AppConfig.logEvent(activity, HomeEvents.imageTranslate);
                if (!activity.showAdOrMembershipDialog(ButtonType.GALLERY)) {
                    KeyEventHandler dialog = activity.languageDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    activity.galleryLauncher.launch(ImageTranslationActivity.GALLERY_INPUT);
                }
                return result;
            }
            case 4: {
                View view = (View) value;
                LogTag logTag = ImageTranslationActivity.LANGUAGE_CODE_LIMIT;
                byte[] bArr = {81, 5};
                byte[] bArr2 = {};
                StringFogImpl stringFog = StringFogDecoder.stringFog;
                Intrinsics.checkNotNullParameter(view, stringFog.decrypt(bArr, bArr2));
                // Camera option: it has the same gate and dismissal as the gallery branch, but it
                // ends in the camera permission check instead of a picker launch.
                AppConfig.logEvent(activity, HomeEvents.cameraTranslate);
                if (!activity.showAdOrMembershipDialog(ButtonType.CAMERA)) {
                    KeyEventHandler dialog = activity.languageDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    activity.checkCameraPermission();
                }
                return result;
            }
            case 5: {
                View view = (View) value;
                LogTag logTag = ImageTranslationActivity.LANGUAGE_CODE_LIMIT;
                byte[] bArr = {85, -98};
                byte[] bArr2 = {};
                StringFogImpl stringFog = StringFogDecoder.stringFog;
                Intrinsics.checkNotNullParameter(view, stringFog.decrypt(bArr, bArr2));
                // Ends the activity.
                activity.finish();
                return result;
            }
            case 6: {
                View view = (View) value;
                LogTag logTag = ImageTranslationActivity.LANGUAGE_CODE_LIMIT;
                byte[] bArr = {53, -127};
                byte[] bArr2 = {};
                StringFogImpl stringFog = StringFogDecoder.stringFog;
                Intrinsics.checkNotNullParameter(view, stringFog.decrypt(bArr, bArr2));
                // Close button of the source dialog. The field is null-checked because it is only
                // assigned once the default branch has shown the dialog.
                KeyEventHandler dialog = activity.languageDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return result;
            }
            case 7: {
                View view = (View) value;
                LogTag logTag = ImageTranslationActivity.LANGUAGE_CODE_LIMIT;
                byte[] bArr = {-16, -73};
                byte[] bArr2 = {};
                StringFogImpl stringFog = StringFogDecoder.stringFog;
                Intrinsics.checkNotNullParameter(view, stringFog.decrypt(bArr, bArr2));
                ImageTranslationActivity imageTranslationActivity = this.activity;
                // The source list puts AUTO_DETECT first, followed by SOURCE_LANGUAGES, with the
                // current source code passed as the selection. The chosen language comes back
                // through index 1.
                String string2 = imageTranslationActivity.getString(R.string.translation_language_source_title);
                Intrinsics.checkNotNullExpressionValue(string2, stringFog.decrypt(new byte[]{}, new byte[]{}));
                List languages = ListUtils.listOf(LanguagePair.AUTO_DETECT);
                LanguagePair.Companion.getClass();
                imageTranslationActivity.showLanguagePicker(string2, CollectionUtils.plus(languages, LanguagePair.SOURCE_LANGUAGES), imageTranslationActivity.sourceLanguage.code, LanguagePicker.SOURCE, new ImageTranslationAction(imageTranslationActivity, 1));
                return result;
            }
            case 8: {
                View view = (View) value;
                LogTag logTag = ImageTranslationActivity.LANGUAGE_CODE_LIMIT;
                byte[] bArr = {46, -50};
                byte[] bArr2 = {};
                StringFogImpl stringFog = StringFogDecoder.stringFog;
                Intrinsics.checkNotNullParameter(view, stringFog.decrypt(bArr, bArr2));
                ImageTranslationActivity imageTranslationActivity2 = this.activity;
                String string3 = imageTranslationActivity2.getString(R.string.translation_language_target_title);
                Intrinsics.checkNotNullExpressionValue(string3, stringFog.decrypt(new byte[]{}, new byte[]{}));
                LanguagePair.Companion.getClass();
                // The target list is TARGET_LANGUAGES alone, without AUTO_DETECT. The chosen
                // language comes back through index 2.
                imageTranslationActivity2.showLanguagePicker(string3, LanguagePair.TARGET_LANGUAGES, imageTranslationActivity2.targetLanguage.code, LanguagePicker.TARGET, new ImageTranslationAction(imageTranslationActivity2, 2));
                return result;
            }
            case 9: {
                View view = (View) value;
                LogTag logTag = ImageTranslationActivity.LANGUAGE_CODE_LIMIT;
                byte[] bArr = {-114, -110};
                byte[] bArr2 = {};
                StringFogImpl stringFog = StringFogDecoder.stringFog;
                Intrinsics.checkNotNullParameter(view, stringFog.decrypt(bArr, bArr2));
                // Swaps the two languages through a temporary, then persists and refreshes. Unlike
                // indexes 1 and 2, this branch starts translation unconditionally, with no
                // equal-code check.
                LanguagePair swap = activity.sourceLanguage;
                activity.sourceLanguage = activity.targetLanguage;
                activity.targetLanguage = swap;
                activity.saveLanguagePreference();
                activity.updateLanguageLabels();
                activity.startTranslation();
                return result;
            }
            case 10: {
                View view = (View) value;
                LogTag logTag = ImageTranslationActivity.LANGUAGE_CODE_LIMIT;
                byte[] bArr = {89, 111};
                byte[] bArr2 = {};
                StringFogImpl stringFog = StringFogDecoder.stringFog;
                Intrinsics.checkNotNullParameter(view, stringFog.decrypt(bArr, bArr2));
                // Indexes 10 and 11 only set showTranslated to true or false, and updateToggleUi
                // redraws from that flag.
                activity.showTranslated = true;
                activity.updateToggleUi();
                return result;
            }
            case 11: {
                View view = (View) value;
                LogTag logTag = ImageTranslationActivity.LANGUAGE_CODE_LIMIT;
                byte[] bArr = {-43, 27};
                byte[] bArr2 = {};
                StringFogImpl stringFog = StringFogDecoder.stringFog;
                Intrinsics.checkNotNullParameter(view, stringFog.decrypt(bArr, bArr2));
                activity.showTranslated = false;
                activity.updateToggleUi();
                return result;
            }
            case 12: {
                View view = (View) value;
                LogTag logTag = ImageTranslationActivity.LANGUAGE_CODE_LIMIT;
                byte[] bArr = {44, 3};
                byte[] bArr2 = {};
                StringFogImpl stringFog = StringFogDecoder.stringFog;
                Intrinsics.checkNotNullParameter(view, stringFog.decrypt(bArr, bArr2));
                activity.getClass();
                // Runs the image export in the activity's lifecycle scope, so the coroutine is
                // cancelled when that lifecycle is destroyed.
                CoroutineLauncher.launch(LifecycleScopeKt.lifecycleScope(activity), null, null, new ImageExportCoroutine(activity, null), 3);
                return result;
            }
            default: {
                View view = (View) value;
                LogTag logTag = ImageTranslationActivity.LANGUAGE_CODE_LIMIT;
                StringFogImpl stringFog = StringFogDecoder.stringFog;
                byte[] bArr = {-67, -86};
                byte[] bArr2 = {};
                Intrinsics.checkNotNullParameter(view, stringFog.decrypt(bArr, bArr2));
                // The default branch covers index 13 and any other value outside 0 to 12,
                // negatives included. It inflates the source-choice layout without a parent.
                View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_image_translation_source, null, false);
                // i always holds the id currently being looked up, so if any required view is
                // missing, the exception below names that id's resource.
                int i = R.id.btn_close;
                AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewFinder.findById(R.id.btn_close, inflate);
                if (appCompatImageButton != null) {
                    i = R.id.fl_camera;
                    if (((FrameLayout) ViewFinder.findById(R.id.fl_camera, inflate)) != null) {
                        i = R.id.fl_gallery;
                        if (((FrameLayout) ViewFinder.findById(R.id.fl_gallery, inflate)) != null) {
                            i = R.id.iv_camera_lock;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findById(R.id.iv_camera_lock, inflate);
                            if (appCompatImageView != null) {
                                i = R.id.iv_image_lock;
                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findById(R.id.iv_image_lock, inflate);
                                if (appCompatImageView2 != null) {
                                    i = R.id.layout_camera;
                                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewFinder.findById(R.id.layout_camera, inflate);
                                    if (linearLayoutCompat != null) {
                                        i = R.id.layout_gallery;
                                        LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewFinder.findById(R.id.layout_gallery, inflate);
                                        if (linearLayoutCompat2 != null) {
                                            i = R.id.tv_title;
                                            if (((AppCompatTextView) ViewFinder.findById(R.id.tv_title, inflate)) != null) {
                                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                stringFog.decrypt(new byte[]{}, new byte[]{});
                                                // The lock icons on both options are VISIBLE (0)
                                                // only when shouldShowAds returns true, and GONE (8)
                                                // otherwise.
                                                int i2 = ImageTranslationActivity.shouldShowAds() ? 0 : 8;
                                                appCompatImageView2.setVisibility(i2);
                                                appCompatImageView.setVisibility(i2);
                                                stringFog.decrypt(new byte[]{}, new byte[]{});
                                                // Gallery row is wired to index 3, camera row to
                                                // index 4, close button to index 6; each gets its
                                                // own action instance bound to the same activity.
                                                ViewClickHelper.setOnClick(linearLayoutCompat2, new ImageTranslationAction(activity, 3));
                                                stringFog.decrypt(new byte[]{}, new byte[]{});
                                                ViewClickHelper.setOnClick(linearLayoutCompat, new ImageTranslationAction(activity, 4));
                                                stringFog.decrypt(new byte[]{}, new byte[]{});
                                                ViewClickHelper.setOnClick(appCompatImageButton, new ImageTranslationAction(activity, 6));
                                                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
                                                DialogParams dialogParams = (DialogParams) alertDialogBuilder.params;
                                                dialogParams.view = constraintLayout;
                                                dialogParams.onDismissListener = new DialogDismissListener(activity, 0);
                                                KeyEventHandler dialog2 = alertDialogBuilder.create();
                                                // After showing, the window becomes a full-width
                                                // bottom sheet. It gets no decor padding, a
                                                // transparent background, a 0.55 dim, Gravity.BOTTOM
                                                // (80), MATCH_PARENT width (-1) and WRAP_CONTENT
                                                // height (-2).
                                                dialog2.show();
                                                Window window = dialog2.getWindow();
                                                if (window != null) {
                                                    window.getDecorView().setPadding(0, 0, 0, 0);
                                                    window.setBackgroundDrawable(new ColorDrawable(0));
                                                    window.setDimAmount(0.55f);
                                                    window.setGravity(80);
                                                    window.setLayout(-1, -2);
                                                }
                                                // Kept on the activity so indexes 3, 4 and 6 can
                                                // dismiss it later.
                                                activity.languageDialog = dialog2;
                                                return result;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a required view was not found; the thrown message ends with
                // the resource name of the id that failed.
                String resourceName = inflate.getResources().getResourceName(i);
                throw new NullPointerException(stringFog.decrypt(new byte[]{}, new byte[]{}).concat(resourceName));
            }
        }
    }
}
