package app.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Writes a language-pack download's body to the target file, then ends the download. */
public final class DownloadResponseCallback implements Callback {

    public final File targetFile;
    public final int kind;
    public final DownloadErrorCallback callback;

    public DownloadResponseCallback(File targetFile, int kind, DownloadErrorCallback callback) {
        this.targetFile = targetFile;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onError(e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        try (Response r = response) {
            ResponseBody body = r.body();
            if (!r.isSuccessful() || body == null) {
                callback.onError("HTTP " + r.code());
                return;
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(targetFile)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            callback.onComplete();
        } catch (IOException e) {
            callback.onError(e.getMessage());
        }
    }
}
