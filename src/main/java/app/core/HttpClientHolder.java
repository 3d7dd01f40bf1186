package app.core;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Holds the OkHttp client that LanguagePackManager downloads language packs with (one per
 * process, made on first use). Kind 0: the pack-download client, with the timeouts of the app's
 * other pack download (connect 15 s, read 60 s).
 */
public final class HttpClientHolder {
    public static volatile HttpClientHolder instance;

    public final int kind;
    public final OkHttpClient client;

    public HttpClientHolder(int kind) {
        this.kind = kind;
        this.client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }
}
