/*
 * Stand-in for ML Kit's Translation entry point (com.google.mlkit:translate), whose models can't
 * be had here. A client translates only when both languages' models are downloaded (see the
 * RemoteModelManager stand-in), and then word by word through the small glossary in
 * stubs/standin/Glossary (en, zh, ja, ko, fr, de, es; other languages come back unchanged).
 */
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.Glossary;

public class Translation {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "mlkit-translate");
        t.setDaemon(true);
        return t;
    });

    private Translation() {
    }

    public static Translator getClient(TranslatorOptions options) {
        return new Client(options.getSourceLanguage(), options.getTargetLanguage());
    }

    private static final class Client implements Translator {
        private final String source;
        private final String target;
        private volatile boolean closed;

        Client(String source, String target) {
            this.source = source;
            this.target = target;
        }

        @Override
        public Task<String> translate(String text) {
            TaskCompletionSource<String> result = new TaskCompletionSource<>();
            WORKER.execute(() -> {
                if (closed) {
                    result.setException(new MlKitException("Translator has been closed", MlKitException.UNAVAILABLE));
                } else if (!RemoteModelManager.isDownloaded(source) || !RemoteModelManager.isDownloaded(target)) {
                    result.setException(new MlKitException("Translation model for " + source + "->" + target
                            + " is not downloaded", MlKitException.NOT_FOUND));
                } else {
                    result.setResult(Glossary.translate(text, source, target));
                }
            });
            return result.getTask();
        }

        @Override
        public Task<Void> downloadModelIfNeeded() {
            return downloadModelIfNeeded(new DownloadConditions.Builder().build());
        }

        @Override
        public Task<Void> downloadModelIfNeeded(DownloadConditions conditions) {
            RemoteModelManager manager = RemoteModelManager.getInstance();
            return Tasks.whenAll(
                    manager.download(new TranslateRemoteModel.Builder(source).build(), conditions),
                    manager.download(new TranslateRemoteModel.Builder(target).build(), conditions));
        }

        @Override
        public void close() {
            closed = true;
        }
    }
}
