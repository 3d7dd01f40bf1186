/*
 * Stand-in for ML Kit's RemoteModelManager (com.google.mlkit:common), which fetches models from
 * Google. Here a download records the model on the device, where ML Kit keeps it: a non-empty
 * folder no_backup/com.google.mlkit.translate.models/<language> in the app's data (the layout the
 * app's self-hosted language packs also unzip into). isModelDownloaded and getDownloadedModels
 * read those folders, so what was downloaded stays downloaded across runs; deleteDownloadedModel
 * removes the folder. English is built in, as in ML Kit. Download conditions are not waited for.
 */
package com.google.mlkit.common.model;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.nl.translate.TranslateLanguage;
import com.google.mlkit.nl.translate.TranslateRemoteModel;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RemoteModelManager {
    public static final String MODELS_DIR = "com.google.mlkit.translate.models";
    private static final RemoteModelManager INSTANCE = new RemoteModelManager();
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "mlkit-model-download");
        t.setDaemon(true);
        return t;
    });

    private RemoteModelManager() {
    }

    public static RemoteModelManager getInstance() {
        return INSTANCE;
    }

    public Task<Void> download(RemoteModel model, DownloadConditions conditions) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        WORKER.execute(() -> {
            try {
                String language = model.getModelName();
                if (!TranslateLanguage.getAllLanguages().contains(language)) {
                    throw new MlKitException("No model for language " + language, MlKitException.INVALID_ARGUMENT);
                }
                File dir = modelDir(language);
                if (!isDownloaded(language)) {
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        throw new MlKitException("Cannot create " + dir, MlKitException.NOT_ENOUGH_SPACE);
                    }
                    try (FileOutputStream out = new FileOutputStream(new File(dir, "model.info"))) {
                        out.write(("language=" + language + "\n").getBytes(StandardCharsets.UTF_8));
                    }
                }
                source.setResult(null);
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    public Task<Void> deleteDownloadedModel(RemoteModel model) {
        File dir = modelDir(model.getModelName());
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) f.delete();
        }
        dir.delete();
        return Tasks.forResult(null);
    }

    public Task<Boolean> isModelDownloaded(RemoteModel model) {
        return Tasks.forResult(isDownloaded(model.getModelName()));
    }

    @SuppressWarnings("unchecked")
    public <T extends RemoteModel> Task<Set<T>> getDownloadedModels(Class<T> type) {
        Set<T> models = new LinkedHashSet<>();
        if (type == TranslateRemoteModel.class) {
            for (String language : TranslateLanguage.getAllLanguages()) {
                if (isDownloaded(language)) models.add((T) new TranslateRemoteModel.Builder(language).build());
            }
        }
        return Tasks.forResult(models);
    }

    /** True for English (built in) and for every language whose model folder is not empty. */
    public static boolean isDownloaded(String language) {
        if (TranslateLanguage.ENGLISH.equals(language)) return true;
        String[] names = modelDir(language).list();
        return names != null && names.length > 0;
    }

    private static File modelDir(String language) {
        return new File(new File(context().getNoBackupFilesDir(), MODELS_DIR), language);
    }

    // ML Kit finds its context through its own content provider; the stand-in asks the framework
    private static Context context() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app == null) throw new IllegalStateException("no application yet");
            return app;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ML Kit stand-in: no application context", e);
        }
    }
}
