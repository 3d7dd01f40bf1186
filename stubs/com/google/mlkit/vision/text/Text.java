/*
 * Stand-in for ML Kit's Text (com.google.mlkit:text-recognition): the recognised text of an image
 * as blocks of lines of elements (words), each with its box in image pixels.
 */
package com.google.mlkit.vision.text;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Text {
    private final String text;
    private final List<TextBlock> blocks;

    Text(List<TextBlock> blocks) {
        this.blocks = Collections.unmodifiableList(new ArrayList<>(blocks));
        this.text = join(blocks, "\n");
    }

    public String getText() {
        return text;
    }

    public List<TextBlock> getTextBlocks() {
        return blocks;
    }

    /** The parts' texts, separator between them. */
    static String join(List<? extends TextBase> parts, String separator) {
        StringBuilder sb = new StringBuilder();
        for (TextBase part : parts) {
            if (sb.length() > 0) sb.append(separator);
            sb.append(part.getText());
        }
        return sb.toString();
    }

    static Point[] corners(Rect r) {
        return new Point[]{new Point(r.left, r.top), new Point(r.right, r.top), new Point(r.right, r.bottom), new Point(r.left, r.bottom)};
    }

    /** What the three levels share, as in ML Kit: the text, its box and its language. */
    abstract static class TextBase {
        private final String text;
        private final Rect box;
        private final String language;

        TextBase(String text, Rect box, String language) {
            this.text = text;
            this.box = box;
            this.language = language;
        }

        public String getText() {
            return text;
        }

        public Rect getBoundingBox() {
            return new Rect(box);
        }

        public Point[] getCornerPoints() {
            return corners(box);
        }

        public String getRecognizedLanguage() {
            return language;
        }
    }

    public static class Element extends TextBase {
        private final float confidence;

        Element(String text, Rect box, float confidence, String language) {
            super(text, box, language);
            this.confidence = confidence;
        }

        public float getAngle() {
            return 0f;
        }

        public float getConfidence() {
            return confidence;
        }
    }

    public static class Line extends TextBase {
        private final List<Element> elements;

        Line(List<Element> elements, Rect box, String separator, String language) {
            super(join(elements, separator), box, language);
            this.elements = Collections.unmodifiableList(new ArrayList<>(elements));
        }

        public List<Element> getElements() {
            return elements;
        }

        public float getAngle() {
            return 0f;
        }

        public float getConfidence() {
            float sum = 0f;
            for (Element e : elements) sum += e.getConfidence();
            return elements.isEmpty() ? 0f : sum / elements.size();
        }
    }

    public static class TextBlock extends TextBase {
        private final List<Line> lines;

        TextBlock(List<Line> lines, Rect box, String language) {
            super(join(lines, "\n"), box, language);
            this.lines = Collections.unmodifiableList(new ArrayList<>(lines));
        }

        public List<Line> getLines() {
            return lines;
        }
    }
}
