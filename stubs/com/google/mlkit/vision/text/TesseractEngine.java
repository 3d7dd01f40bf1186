/*
 * The OCR behind the ML Kit text-recognition stand-in: Tesseract through its JavaCPP binding
 * (org.bytedeco:tesseract, natives for linux x86-64 and arm64). Models: Tesseract's English model
 * from the class path (tessdata/eng.traineddata), and any other model installed by the system's
 * Tesseract packages (e.g. Debian's tesseract-ocr-chi-sim); a script whose model is missing is
 * read with the English model only. Words are grouped into lines and blocks as Tesseract's page
 * layout finds them; words it is less than 30% sure of are dropped.
 */
package com.google.mlkit.vision.text;

import android.graphics.Rect;

import com.google.mlkit.common.MlKitException;

import org.bytedeco.javacpp.BytePointer;
import org.bytedeco.tesseract.ResultIterator;
import org.bytedeco.tesseract.TessBaseAPI;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import static org.bytedeco.tesseract.global.tesseract.RIL_BLOCK;
import static org.bytedeco.tesseract.global.tesseract.RIL_TEXTLINE;
import static org.bytedeco.tesseract.global.tesseract.RIL_WORD;

final class TesseractEngine {
    private static final String[] SYSTEM_DIRS = {
            "/usr/share/tesseract-ocr/5/tessdata", "/usr/share/tesseract-ocr/4.00/tessdata", "/usr/share/tessdata"};
    private static final float MIN_CONFIDENCE = 30f;

    private TesseractEngine() {
    }

    static synchronized Text recognize(int[] argb, int width, int height, String[] models) throws Exception {
        File dir = modelDir();
        StringBuilder languages = new StringBuilder();
        for (String model : models) {
            if (provide(dir, model)) {
                if (languages.length() > 0) languages.append('+');
                languages.append(model);
            }
        }
        if (languages.length() == 0) {
            throw new MlKitException("No text-recognition model is installed", MlKitException.UNAVAILABLE);
        }
        byte[] gray = new byte[width * height];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            int a = c >>> 24;
            int lum = ((c >> 16 & 255) * 299 + (c >> 8 & 255) * 587 + (c & 255) * 114) / 1000;
            // transparent pixels count as white paper
            gray[i] = (byte) ((lum * a + 255 * (255 - a)) / 255);
        }
        TessBaseAPI api = new TessBaseAPI();
        try {
            if (api.Init(dir.getAbsolutePath(), languages.toString()) != 0) {
                throw new MlKitException("Tesseract could not load " + languages, MlKitException.UNAVAILABLE);
            }
            api.SetImage(gray, width, height, 1, width);
            if (api.Recognize(null) != 0) {
                throw new MlKitException("Tesseract could not read the image", MlKitException.UNKNOWN);
            }
            return collect(api.GetIterator());
        } finally {
            api.End();
            api.close();
        }
    }

    private static Text collect(ResultIterator it) throws Exception {
        List<Text.TextBlock> blocks = new ArrayList<>();
        if (it == null) return new Text(blocks);
        List<Text.Line> lines = new ArrayList<>();
        List<Text.Element> words = new ArrayList<>();
        Rect blockBox = null;
        Rect lineBox = null;
        do {
            if (it.IsAtBeginningOf(RIL_BLOCK)) {
                closeLine(lines, words, lineBox);
                closeBlock(blocks, lines, blockBox);
                blockBox = box(it, RIL_BLOCK);
            }
            if (it.IsAtBeginningOf(RIL_TEXTLINE)) {
                closeLine(lines, words, lineBox);
                lineBox = box(it, RIL_TEXTLINE);
            }
            BytePointer p = it.GetUTF8Text(RIL_WORD);
            String word = p == null ? "" : p.getString("UTF-8").trim();
            if (p != null) p.deallocate();
            float confidence = it.Confidence(RIL_WORD);
            if (!word.isEmpty() && confidence >= MIN_CONFIDENCE) {
                words.add(new Text.Element(word, box(it, RIL_WORD), confidence / 100f, "und"));
            }
        } while (it.Next(RIL_WORD));
        closeLine(lines, words, lineBox);
        closeBlock(blocks, lines, blockBox);
        return new Text(blocks);
    }

    private static Rect box(ResultIterator it, int level) {
        int[] l = new int[1], t = new int[1], r = new int[1], b = new int[1];
        it.BoundingBox(level, l, t, r, b);
        return new Rect(l[0], t[0], r[0], b[0]);
    }

    private static void closeLine(List<Text.Line> lines, List<Text.Element> words, Rect box) {
        if (words.isEmpty() || box == null) {
            words.clear();
            return;
        }
        // CJK words come one character each: join them without spaces
        String first = words.get(0).getText();
        String separator = first.codePoints().anyMatch(TesseractEngine::isCjk) ? "" : " ";
        Rect tight = new Rect(words.get(0).getBoundingBox());
        for (Text.Element e : words) tight.union(e.getBoundingBox());
        lines.add(new Text.Line(words, tight, separator, "und"));
        words.clear();
    }

    private static void closeBlock(List<Text.TextBlock> blocks, List<Text.Line> lines, Rect box) {
        if (lines.isEmpty() || box == null) {
            lines.clear();
            return;
        }
        Rect tight = new Rect(lines.get(0).getBoundingBox());
        for (Text.Line l : lines) tight.union(l.getBoundingBox());
        blocks.add(new Text.TextBlock(lines, tight, "und"));
        lines.clear();
    }

    static boolean isCjk(int cp) {
        Character.UnicodeScript s = Character.UnicodeScript.of(cp);
        return s == Character.UnicodeScript.HAN || s == Character.UnicodeScript.HIRAGANA
                || s == Character.UnicodeScript.KATAKANA || s == Character.UnicodeScript.HANGUL;
    }

    private static File modelDir() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "mlkit-standin-tessdata");
        dir.mkdirs();
        return dir;
    }

    /** Puts MODEL.traineddata into dir from the class path or the system's Tesseract data; false if neither has it. */
    private static boolean provide(File dir, String model) throws Exception {
        File target = new File(dir, model + ".traineddata");
        if (target.length() > 0) return true;
        File tmp = File.createTempFile(model, ".part", dir);
        try (InputStream in = TesseractEngine.class.getClassLoader().getResourceAsStream("tessdata/" + model + ".traineddata")) {
            if (in != null) {
                Files.copy(in, tmp.toPath(), StandardCopyOption.REPLACE_EXISTING);
                Files.move(tmp.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
                return true;
            }
        }
        for (String system : SYSTEM_DIRS) {
            File f = new File(system, model + ".traineddata");
            if (f.isFile()) {
                Files.copy(f.toPath(), tmp.toPath(), StandardCopyOption.REPLACE_EXISTING);
                Files.move(tmp.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
                return true;
            }
        }
        return false;
    }
}
