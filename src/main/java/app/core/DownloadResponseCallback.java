package app.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The OkHttp callback of one LanguagePackManager download: a 2xx body is written to the target
 * file and the waiting coroutine resumes; a failed call, another status or a write error goes to
 * the error callback.
 */
public final class DownloadResponseCallback implements Callback {
    public final File targetFile;
    public final int kind;
    public final DownloadErrorCallback errorCallback;

    public DownloadResponseCallback(File targetFile, int kind, DownloadErrorCallback errorCallback) {
        this.targetFile = targetFile;
        this.kind = kind;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        errorCallback.onError(e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        try (Response closing = response) {
            if (!closing.isSuccessful()) {
                errorCallback.onError("\u4e0b\u8f7d\u8bf7\u6c42\u5931\u8d25\uff0ccode=" + closing.code());
                return;
            }
            ResponseBody body = closing.body();
            if (body == null) {
                errorCallback.onError("");
                return;
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(targetFile, false)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            if (errorCallback.finished.compareAndSet(false, true)) {
                errorCallback.waiter.resumeWith(Unit.INSTANCE);
            }
        } catch (IOException e) {
            errorCallback.onError(e.getMessage());
        }
    }
}
