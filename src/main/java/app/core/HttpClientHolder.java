package app.core;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The OkHttp client that the guest side's language-pack downloads share. */
public final class HttpClientHolder {

    public static volatile HttpClientHolder instance;

    public final Object client;

    public HttpClientHolder(int kind) {
        this.client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }
}
