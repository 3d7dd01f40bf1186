package app.core;

import com.market.synctranslate.translation.TranslationResult;

import java.util.List;

/** What a sync translation of a screenshot reports: progress, the translated boxes, or an error. */
public interface TranslationCallback {

    void onError(String message);

    void onSuccess(List<TranslationResult> results);

    void onProgress(String status);
}
