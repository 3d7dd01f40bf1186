package app.core;

/** The outcome of a language-pack download in the sandbox process (LanguagePackDownloader3). */
public interface PackDownloadCallback {

    void onSuccess();

    void onFailure(String message);
}
