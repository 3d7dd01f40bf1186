package app.core;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torvenix.translation.common.feature.translation.ImageTranslationPreviewView;

/** View binding of activity_image_translation. */
public final class ActivityImageTranslationBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageButton btnBack;
    public final AppCompatTextView btnCameraTranslate;
    public final AppCompatTextView btnExportImage;
    public final AppCompatImageView btnSwapLanguage;
    public final FrameLayout layoutImageStage;
    public final AppCompatTextView tvShowOriginal;
    public final AppCompatTextView tvShowTranslated;
    public final AppCompatTextView tvSourceLanguage;
    public final AppCompatTextView tvTargetLanguage;
    public final ImageTranslationPreviewView viewImagePreview;

    public ActivityImageTranslationBinding(ConstraintLayout rootView, AppCompatImageButton btnBack, AppCompatTextView btnCameraTranslate,
                                           AppCompatTextView btnExportImage, AppCompatImageView btnSwapLanguage, FrameLayout layoutImageStage,
                                           AppCompatTextView tvShowOriginal, AppCompatTextView tvShowTranslated, AppCompatTextView tvSourceLanguage,
                                           AppCompatTextView tvTargetLanguage, ImageTranslationPreviewView viewImagePreview) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnCameraTranslate = btnCameraTranslate;
        this.btnExportImage = btnExportImage;
        this.btnSwapLanguage = btnSwapLanguage;
        this.layoutImageStage = layoutImageStage;
        this.tvShowOriginal = tvShowOriginal;
        this.tvShowTranslated = tvShowTranslated;
        this.tvSourceLanguage = tvSourceLanguage;
        this.tvTargetLanguage = tvTargetLanguage;
        this.viewImagePreview = viewImagePreview;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
