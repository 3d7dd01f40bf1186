package app.core;

/** The outcome of a language-pack download in the sandbox process (SelfHostedPackPrepareTask). */
public interface PackDownloadCallback {

    void onSuccess();

    void onFailure(String message);
}
