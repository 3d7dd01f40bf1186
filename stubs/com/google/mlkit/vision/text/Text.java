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
        StringBuilder sb = new StringBuilder();
        for (TextBlock block : blocks) {
            if (sb.length() > 0) sb.append('\n');
            sb.append(block.getText());
        }
        this.text = sb.toString();
    }

    public String getText() {
        return text;
    }

    public List<TextBlock> getTextBlocks() {
        return blocks;
    }

    static Point[] corners(Rect r) {
        return new Point[]{new Point(r.left, r.top), new Point(r.right, r.top), new Point(r.right, r.bottom), new Point(r.left, r.bottom)};
    }

    public static class Element {
        private final String text;
        private final Rect box;
        private final float confidence;
        private final String language;

        Element(String text, Rect box, float confidence, String language) {
            this.text = text;
            this.box = box;
            this.confidence = confidence;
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

        public float getAngle() {
            return 0f;
        }

        public float getConfidence() {
            return confidence;
        }
    }

    public static class Line {
        private final List<Element> elements;
        private final Rect box;
        private final String text;
        private final String language;

        Line(List<Element> elements, Rect box, String separator, String language) {
            this.elements = Collections.unmodifiableList(new ArrayList<>(elements));
            this.box = box;
            this.language = language;
            StringBuilder sb = new StringBuilder();
            for (Element e : elements) {
                if (sb.length() > 0) sb.append(separator);
                sb.append(e.getText());
            }
            this.text = sb.toString();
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

    public static class TextBlock {
        private final List<Line> lines;
        private final Rect box;
        private final String text;
        private final String language;

        TextBlock(List<Line> lines, Rect box, String language) {
            this.lines = Collections.unmodifiableList(new ArrayList<>(lines));
            this.box = box;
            this.language = language;
            StringBuilder sb = new StringBuilder();
            for (Line l : lines) {
                if (sb.length() > 0) sb.append('\n');
                sb.append(l.getText());
            }
            this.text = sb.toString();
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

        public List<Line> getLines() {
            return lines;
        }
    }
}
