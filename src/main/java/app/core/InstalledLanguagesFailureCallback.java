package app.core;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

/** Reading the downloaded ML Kit models failed: logged, and the caller gets the installed set it already had. */
public final class InstalledLanguagesFailureCallback implements OnFailureListener {
    public final LanguagePackDownloader downloader;
    public final Function1 callback;

    public InstalledLanguagesFailureCallback(LanguagePackDownloader downloader, Function1 callback) {
        this.downloader = downloader;
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception e) {
        AppLog.INSTANCE.i("Reading downloaded translation models failed: " + e.getMessage(), LanguagePackDownloader.TAG);
        callback.invoke(downloader.installedLanguagesStore.getValue());
    }
}
