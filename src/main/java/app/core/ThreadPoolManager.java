package app.core;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions;
import com.google.mlkit.vision.text.devanagari.DevanagariTextRecognizerOptions;
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions;
import com.google.mlkit.vision.text.korean.KoreanTextRecognizerOptions;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The sync translator's OCR worker in the guest process: one thread that runs text recognition
 * with the model of the current source language. TranslatorManager creates it and queues its
 * start (OcrServiceStartTask), TextSyncTranslator picks the model for a language pair
 * (setEngine) and OcrTranslator switches to it before each recognition (switchModel) and runs
 * OcrRecognizeTask on the executor.
 */
public final class ThreadPoolManager {

    public static final String TAG = "ThreadPoolManager";

    public static volatile ThreadPoolManager instance;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public List<Runnable> tasks = new ArrayList<>();
    public volatile boolean started;
    public volatile boolean configured;
    public volatile boolean initialized;
    /** The model to load when the worker starts. */
    public String config = "";
    /** The model loaded now. */
    public String modelName;

    private TextRecognizer recognizer;

    /** Loads model's recognizer; the worker is ready afterwards. */
    public synchronized void applyConfig(String model) {
        if (recognizer != null) {
            recognizer.close();
        }
        recognizer = TextRecognition.getClient(optionsFor(model));
        modelName = model;
        started = true;
        initialized = true;
    }

    /** Selects the model for the next start, or switches to it when the worker runs. */
    public synchronized void setEngine(String model) {
        config = model;
        if (configured) {
            switchModel(model);
        }
    }

    public synchronized void switchModel(String model) {
        applyConfig(model);
    }

    /** The text boxes in bitmap; runs on the worker thread. */
    public List<TextBounds> recognize(Bitmap bitmap) throws Exception {
        TextRecognizer current;
        Text text;
        synchronized (this) {
            current = recognizer;
            text = Tasks.await(current.process(InputImage.fromBitmap(bitmap, 0)));
        }
        List<TextBounds> boxes = new ArrayList<>();
        for (Text.TextBlock block : text.getTextBlocks()) {
            if (block.getBoundingBox() != null && !block.getText().trim().isEmpty()) {
                boxes.add(new TextBounds(block.getText(), block.getBoundingBox()));
            }
        }
        return boxes;
    }

    private static TextRecognizerOptionsInterface optionsFor(String model) {
        String name = model == null ? "" : model.toLowerCase(Locale.ROOT);
        if (name.contains("chinese")) {
            return new ChineseTextRecognizerOptions.Builder().build();
        }
        if (name.contains("japanese")) {
            return new JapaneseTextRecognizerOptions.Builder().build();
        }
        if (name.contains("korean")) {
            return new KoreanTextRecognizerOptions.Builder().build();
        }
        if (name.contains("devanagari")) {
            return new DevanagariTextRecognizerOptions.Builder().build();
        }
        return TextRecognizerOptions.DEFAULT_OPTIONS;
    }
}
