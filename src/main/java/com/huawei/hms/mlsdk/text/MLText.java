package com.huawei.hms.mlsdk.text;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.SparseArray;

import com.huawei.hms.ml.common.base.SmartLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Contains various kinds of texts recognized by a text analyzer.
 */
public class MLText {
    private final String text;

    /**
     * Built once in a constructor and exposed only as a read-only view.
     */
    private final List<Block> blocks = new ArrayList<>();

    /**
     * Obtains the character information recognized from the text image.
     *
     * @return block list.
     */
    public List<Block> getBlocks() {
        return Collections.unmodifiableList(blocks);
    }

    /**
     * Obtains the string in the recognition result.
     *
     * @return string.
     */
    public String getStringValue() {
        return this.text;
    }

    public MLText() {
        this.text = "";
    }

    public MLText(String text, SparseArray<Block> textBlocks) {
        // A null text becomes empty; the list constructor below keeps null as given.
        this.text = text == null ? "" : text;

        // Walks by index and key, so blocks keep the SparseArray's ascending key order; null
        // entries are skipped.
        for (int n = 0; n < textBlocks.size(); n++) {
            Block block = textBlocks.get(textBlocks.keyAt(n));
            if (block != null) {
                blocks.add(block);
            }
        }
    }

    public MLText(String text, List<Block> textBlocks) {
        this.text = text;
        // Throws if textBlocks is null; null elements are copied as they are.
        this.blocks.addAll(textBlocks);
    }

    /**
     * Contains the information about a text in the recognition result.
     */
    public interface Text {
        /**
         * Obtains the area information about a text block.
         *
         * @return text block area information.
         */
        Rect getBorder();

        /**
         * Obtains the list of direct elements in the current text element.
         * A text line contains several words, and a paragraph contains several text lines.
         *
         * @return list of sub-elements, or null for a word.
         */
        List<? extends Text> getContents();

        /**
         * Obtains the language of the text element.
         *
         * @return the most frequent language of the text element, or "und" if it cannot be determined.
         */
        String getLanguage();

        /**
         * Return the language list of texts
         */
        List<TextLanguage> getLanguageList();

        /**
         * Obtains the confidence score of the text element.
         *
         * @return confidence score of the text element, or null if it is zero.
         */
        Float getPossibility();

        /**
         * Obtains the string in the text block.
         *
         * @return string in the text block. Empty string is returned if no text is detected.
         */
        String getStringValue();

        /**
         * Obtains the coordinates of the quadrilateral bounding box.
         *
         * @return coordinates of the quadrilateral bounding box. Empty array is returned if no vertex is detected.
         */
        Point[] getVertexes();
    }

    /**
     * Represents a text block, a collection of text lines.
     */
    public static class Block extends Base {
        private final List<TextLine> textLines;

        public Block(String text, Rect rect, List<TextLanguage>languageList, List<TextLine> lines,
            Point[] cornerPoints, float possibility) {
            super(text, rect, languageList, cornerPoints, possibility);
            this.textLines = lines;
        }

        /**
         * Obtains the list of text lines in a text block.
         *
         * @return text line list.
         */
        @Override
        public List<TextLine> getContents() {
            return this.textLines;
        }
    }

    /**
     * Represents a line of text.
     */
    public static class TextLine extends Base {
        private final List<Word> words;

        public TextLine(String text, Rect rect, List<TextLanguage>languageList,List<Word> words,
            Point[] cornerPoints, float possibility) {
            super(text, rect, languageList, cornerPoints, possibility);
            this.words = words;
        }

        /**
         * Obtain the list of words in a text line.
         *
         * @return word list.
         */
        @Override
        public synchronized List<Word> getContents() {
            return this.words;
        }

        /**
         * Obtain the rotation angle of a text line in degrees, computed from its first two vertexes.
         *
         * @return rotation angle of a text line, or 0 if there are fewer than two vertexes.
         */
        public float getRotatingDegree() {
            float degree = 0.0f;
            Point[] p = getVertexes();
            if (p != null && p.length >= 2) {
                // Angle of the edge from vertex 0 to vertex 1, converted to degrees. Example:
                // (0,0) to (10,10) gives atan2(10,10) = 45 degrees. Integer differences are
                // promoted to double, and the y axis points down, so a clockwise tilt on screen is
                // positive.
                degree = (float) (Math.atan2(p[1].y - p[0].y, p[1].x - p[0].x) * 180 / Math.PI);
            }
            SmartLog.d("MLText-Angle:", String.valueOf(degree));
            return degree;
        }

        /**
         * Whether a line of text is in vertical alignment.
         *
         * @return always false.
         */
        public boolean isVertical() {
            return false;
        }
    }

    /**
     * Represents a word in a text line.
     */
    public static class Word extends Base {
        public Word(String text, Rect rect, List<TextLanguage> languageList, Point[] cornerPoints,
            float possibility) {
            super(text, rect, languageList, cornerPoints, possibility);
        }

        /**
         * Returns null as there is no text element lower than the word.
         *
         * @return null.
         */
        @Override
        public List<? extends Base> getContents() {
            return null;
        }
    }

    /**
     * Implements all functions in the MLText.Text.
     */
    public static class Base implements Text {
        private float possibility;

        private Point[] vertexes;

        private String text;

        private Rect rect;

        private List<TextLanguage> languageList;

        @Override
        public Rect getBorder() {
            return this.rect;
        }

        @Override
        public List<? extends Base> getContents() {
            return null;
        }

        @Override
        public String getLanguage() {
            if (languageList == null || languageList.isEmpty()) {
                return "und";
            }
            Map<String, Integer> languageCount = new HashMap<>();
            // Language frequency statistics
            Iterator<TextLanguage> iterator = languageList.iterator();
            while (iterator.hasNext()) {
                String language = iterator.next().getLanguage();
                // Counts how often each language code appears; a null code is counted as its own
                // key.
                int count = languageCount.containsKey(language) ? languageCount.get(language) : 0;
                count++;
                languageCount.put(language, count);
            }
            String resultLanguage = "";
            int number = 0;
            // Keeps the first entry with the highest count. HashMap order is not defined, so ties,
            // such as one zh and one en, may resolve to either language.
            for (Map.Entry<String, Integer> entry : languageCount.entrySet()) {
                if (number < entry.getValue()) {
                    number = entry.getValue();
                    resultLanguage = entry.getKey();
                }
            }
            // Falls back to "und" when the winner is null or empty.
            return resultLanguage != null && !resultLanguage.isEmpty() ? resultLanguage : "und";
        }

        @Override
        public List<TextLanguage> getLanguageList() {
            return languageList;
        }

        @Override
        public Float getPossibility() {
            // Exactly 0 is reported as null, so a true zero score cannot be told apart from a
            // missing one.
            return possibility != 0.0 ? possibility : null;
        }

        @Override
        public String getStringValue() {
            return text != null ? text : "";
        }

        @Override
        public Point[] getVertexes() {
            // Returns a copy of the array, so callers cannot replace the stored vertexes; the
            // Point objects themselves are shared.
            return vertexes!= null ? Arrays.copyOf(vertexes, vertexes.length) : new Point[0];
        }

        private Base(String text, Rect rect, List<TextLanguage> languageList, Point[] cornerPoints,
            float possibility) {
            this.possibility = possibility;
            this.vertexes = cornerPoints;
            this.text = text;
            this.rect = rect;
            this.languageList = languageList;
        }
    }
}
