/*
 * Builds a result tree from recognition objects. createDocument turns each Document's regions into
 * Blocks, and each level's factory builds its children first: a Block holds Sections, a Section
 * holds Lines plus a flat word list, a Line holds Words, and a Word holds Characters. Each node's
 * text and languages are derived from its children or its source object. Every border and point
 * list comes from DocumentUtils with the same ratio passed down from createDocument. All node
 * types keep their shared fields in Base, and Interval records the break after a character or
 * word.
 */
package com.huawei.hms.mlsdk.document;

import android.graphics.Point;
import android.graphics.Rect;

import com.huawei.hms.mlsdk.document.internal.client.DocumentUtils;
import com.huawei.hms.mlsdk.document.internal.client.bo.Char;
import com.huawei.hms.mlsdk.document.internal.client.bo.Document;
import com.huawei.hms.mlsdk.document.internal.client.bo.Language;
import com.huawei.hms.mlsdk.document.internal.client.bo.Region;
import com.huawei.hms.mlsdk.document.internal.client.bo.Term;
import com.huawei.hms.mlsdk.text.TextLanguage;

import java.util.ArrayList;
import java.util.List;

/**
 * Document information returned by result models.
 *
 */
public class MLDocument {
    /**
     * Text of all source documents together; it can be null when built through the public
     * constructor, which getStringValue hides.
     */
    private String textString;

    private List<Block> blocks;

    /**
     * Document picture recognition result set, MLDocument.
     */
    public MLDocument(String textString, List<Block> blocks) {
        this.textString = textString;
        this.blocks = blocks;
    }

    /**
     * Each Document adds its getDoc text followed by a line separator, so documents "A" and "B"
     * give "A\nB\n" where the separator is \n. Null regions are skipped, and a null or empty list
     * yields an empty string and no blocks. The document text comes from getDoc, not from the
     * blocks.
     */
    public static MLDocument createDocument(List<Document> documentList, float ratio) {

        List<Block> blockList = new ArrayList<>();

        StringBuilder docString = new StringBuilder();

        if (documentList != null && documentList.size() > 0) {
            for (int i = 0; i < documentList.size(); i++) {
                Document document = documentList.get(i);

                docString.append(document.getDoc());
                docString.append(System.lineSeparator());

                List<Region> chapters = document.getRegions();

                for (int j = 0; j < chapters.size(); j++) {
                    Region chapter = chapters.get(j);
                    if (chapter == null) {
                        continue;
                    }

                    Block block = Block.createChapter(chapter, ratio);
                    blockList.add(block);
                }
            }
        }

        return new MLDocument(docString.toString(), blockList);
    }

    /**
     * Null or empty input yields a new empty list, so language lists on Words and Characters are
     * never null; otherwise each entry is converted by DocumentUtils.language in order.
     */
    private static List<TextLanguage> createLanguageList(List<Language> languageList) {
        if (languageList == null || languageList.size() == 0) {
            return new ArrayList<>();
        }
        List<TextLanguage> languages = new ArrayList<>();
        for (int i = 0; i < languageList.size(); i++) {
            Language bo = languageList.get(i);
            languages.add(DocumentUtils.language(bo));
        }
        return languages;
    }

    public List<Block> getBlocks() {
        return blocks;
    }

    /**
     * Get the recognized string.
     */
    public String getStringValue() {
        // Never returns null: a null text becomes an empty string.
        if (textString == null) {
            return "";
        }
        return textString;
    }

    /**
     * Region-level node whose text is built from its sections.
     */
    public static class Block extends Base {
        private final List<Section> sections;

        private Block(List<TextLanguage> languages, Interval interval,
                      Rect border, List<Section> sections, String textString, float confidence) {
            super(languages, interval, border, textString, confidence);
            this.sections = sections;
        }

        public List<Section> getSections() {
            return sections;
        }

        /**
         * Sections are joined with a separator only between them, so sections "a" and "b" give
         * "a\nb", and null sections are skipped. Languages are merged by removing and then
         * re-adding each child's list, which drops duplicates by equals and moves a repeated
         * language to the end: [en] merged with [zh, en] becomes [zh, en]. A region without
         * sections still gets its border and confidence.
         */
        private static Block createChapter(Region region, float ratio) {
            List<Section> sections = new ArrayList<>();
            StringBuilder stringBuilder = new StringBuilder();
            List<TextLanguage> languages = new ArrayList<>();
            if (region.getSections() != null) {
                List<com.huawei.hms.mlsdk.document.internal.client.bo.Section> resultSections = region.getSections();

                for (int i = 0; i < resultSections.size(); i++) {
                    if (resultSections.get(i) != null) {
                        Section section = Section.createSection(resultSections.get(i), ratio);

                        if (stringBuilder.length() != 0) {
                            stringBuilder.append(System.lineSeparator());
                        }
                        stringBuilder.append(section.getStringValue());

                        sections.add(section);

                        languages.removeAll(section.getLanguageList());
                        languages.addAll(section.getLanguageList());
                    }
                }
            }
            // Blocks always carry a NEW_LINE_CHARACTER interval with isTextFollowed false, and the
            // confidence is narrowed to float.
            return new Block(languages, new Interval(Interval.NEW_LINE_CHARACTER, false),
                    DocumentUtils.createBorder(region.getCoords(), ratio), sections,
                    stringBuilder.toString(), (float) region.getConfidence());
        }
    }

    public static class Section extends Base {
        private final List<Word> words;
        private final List<Line> lines;

        private Section(List<TextLanguage> languages, Interval interval, Rect border,
                        List<Word> wordList, List<Line> lines, String textString, float possibility) {
            super(languages, interval, border, textString, possibility);
            this.words = wordList;
            this.lines = lines;
        }

        public List<Line> getLineList() {
            return lines;
        }

        public List<Word> getWordList() {
            return words;
        }

        /**
         * Unlike in Block, every line's text is followed by a separator, so lines "x" and "y" give
         * "x\ny\n". The word list joins all lines' words, so a Section offers both the nested and
         * the flat view. Languages merge as in Block.createChapter.
         */
        private static Section createSection(com.huawei.hms.mlsdk.document.internal.client.bo.Section sectionInfo,
                                             float ratio) {
            List<Word> words = new ArrayList<>();
            List<Line> lines = new ArrayList<>();
            StringBuilder stringBuilder = new StringBuilder();
            List<TextLanguage> languages = new ArrayList<>();

            List<com.huawei.hms.mlsdk.document.internal.client.bo.Line> resultLines = sectionInfo.getLines();

            if (resultLines != null && resultLines.size() > 0) {

                for (int i = 0; i < resultLines.size(); i++) {
                    Line line = Line.createLine(resultLines.get(i), ratio);

                    lines.add(line);
                    languages.removeAll(line.getLanguageList());
                    languages.addAll(line.getLanguageList());

                    stringBuilder.append(line.getStringValue());
                    stringBuilder.append(System.lineSeparator());
                    words.addAll(line.getWordList());
                }
            }

            return new Section(languages, new Interval(Interval.NEW_LINE_CHARACTER, false),
                    DocumentUtils.createBorder(sectionInfo.getCoords(), ratio),
                    words, lines, stringBuilder.toString(), (float) sectionInfo.getConfidence());
        }
    }

    public static class Line extends Base {
        private final List<Word> words;
        private final List<Point> points;

        /**
         * Obtains object information of a text line.
         *
         * @param interval Connector between two words, which can be a space or a newline character.
         * @param words Words in the line.
         * @param points The corner points of a line.
         * @param textString Character string (text line) identified on each line.
         * @param possibility Confidence.
         */
        private Line(List<TextLanguage> languages, Interval interval,
                     Rect border, List<Word> words, List<Point> points, String textString, float possibility) {
            super(languages, interval, border, textString, possibility);
            this.words = words;
            this.points = points;
        }

        public List<Point> getPoints() {
            return points;
        }

        public List<Word> getWordList() {
            return words;
        }

        /**
         * Word texts are concatenated, with a space added only after a word whose interval type is
         * SPACE: "Hi" (SPACE) and "there" (BR) give "Hi there" with nothing after "there". The
         * corner points and the border both come from the same coords, and the line's own interval
         * is always NEW_LINE_CHARACTER.
         */
        private static Line createLine(com.huawei.hms.mlsdk.document.internal.client.bo.Line lineInfo, float ratio) {
            StringBuilder stringBuilder = new StringBuilder();
            List<TextLanguage> languages = new ArrayList<>();
            List<Word> words = new ArrayList<>();
            List<Point> corners = DocumentUtils.coordsToPoints(lineInfo.getCoords(), ratio);

            Interval interval = new Interval(Interval.NEW_LINE_CHARACTER, false);

            List<Term> elementList = lineInfo.getTerms();
            Word word;
            if (elementList != null) {
                for (Term element : elementList) {
                    word = Word.createWord(element, ratio);
                    words.add(word);
                    stringBuilder.append(word.getStringValue());

                    // A word's interval is null when it has no characters or its last character
                    // had no break type, hence the null check.
                    if (word.getInterval() != null && word.getInterval().getIntervalType() == Interval.SPACE) {
                        stringBuilder.append(" ");
                    }

                    languages.removeAll(word.getLanguageList());
                    languages.addAll(word.getLanguageList());
                }
            }
            Line line = new Line(languages, interval,
                    DocumentUtils.createBorder(lineInfo.getCoords(), ratio), words, corners, stringBuilder.toString(),
                    (float) lineInfo.getConfidence());
            return line;
        }
    }

    public static class Word extends Base {
        private final List<Character> characters;

        private Word(List<TextLanguage> languages, Interval interval, Rect border,
                     List<Character> characters, String textString, float possibility) {
            super(languages, interval, border, textString, possibility);
            this.characters = characters;
        }

        public List<Character> getCharacterList() {
            return characters;
        }

        /**
         * The word's text joins its characters' values with no separator. Its interval is that of
         * the last character, because each iteration overwrites it, and it stays null with no
         * characters. Languages come from the term itself, not from the characters.
         */
        private static Word createWord(Term term, float ratio) {
            List<Character> characters = new ArrayList<>();
            StringBuilder stringBuilder = new StringBuilder();
            List<TextLanguage> languages = MLDocument.createLanguageList(term.getLanguages());
            Character character;
            Interval interval = null;

            List<Char> chars = term.getChars();
            if (chars != null && chars.size() > 0) {
                for (int i = 0; i < chars.size(); i++) {
                    character = Character.createCharacter(chars.get(i), ratio);

                    interval = character.getInterval();
                    stringBuilder.append(character.getStringValue());
                    characters.add(character);
                }
            }

            return new Word(languages, interval,
                    DocumentUtils.createBorder(term.getCoords(), ratio),
                    characters, stringBuilder.toString(), (float) term.getConfidence());
        }
    }

    public static class Character extends Base {

        private Character(List<TextLanguage> languages, Interval interval, Rect border, String textString, float possibility) {
            super(languages, interval, border, textString, possibility);
        }

        /**
         * Each field maps directly from the Char: languages through createLanguageList, the break
         * type through createInterval, and the border through DocumentUtils.createBorder with the
         * shared ratio.
         */
        private static Character createCharacter(Char charInfo, float ratio) {
            List<TextLanguage> languages = MLDocument.createLanguageList(charInfo.getLanguages());
            Interval interval = Interval.createInterval(charInfo.getBreakType());
            Rect border = DocumentUtils.createBorder(charInfo.getCoords(), ratio);

            return new Character(languages, interval, border, charInfo.getValue(), (float) charInfo.getConfidence());
        }
    }

    /**
     * Kind of break after a text element; callers compare getIntervalType against the constants
     * below, as Line.createLine does with SPACE.
     */
    public static class Interval {

        public static final int END_OF_LINE_HYPHEN = 9;

        public static final int SESSION_INTERVAL = 10;

        public static final int NEW_LINE_CHARACTER = 8;

        public static final int WIDE_SPACE = 7;

        public static final int SPACE = 6;

        public static final int OTHER = 5;

        private final int type;

        private final boolean isTextFollowed;

        public int getIntervalType() {
            return type;
        }

        public boolean isTextFollowed() {
            return isTextFollowed;
        }

        private Interval(int type, boolean isTextFollowed) {
            this.type = type;
            this.isTextFollowed = isTextFollowed;
        }

        /**
         * Maps a break-type string: "SPACE" to SPACE (6), "BR" to NEW_LINE_CHARACTER (8), any
         * other string to OTHER (5), and null to a null Interval. Every Interval built in this
         * file has isTextFollowed false.
         */
        private static Interval createInterval(String breakType) {
            if (breakType == null) {
                return null;
            }

            int type;
            switch (breakType) {
                case "SPACE":
                    type = Interval.SPACE;
                    break;
                case "BR":
                    type = Interval.NEW_LINE_CHARACTER;
                    break;
                default:
                    type = Interval.OTHER;
            }

            return new Interval(type, false);
        }
    }

    /**
     * Holds the fields shared by every node level; the constructor stores references as given, so
     * the lists built by the factories become the node's own lists.
     */
    public static class Base {

        private final String textString;

        private final List<TextLanguage> languages;

        private final Interval interval;

        private final Rect border;

        private final float possibility;

        public Base(List<TextLanguage> languages, Interval interval,
                    Rect border, String textString, float possibility) {
            this.textString = textString;
            this.languages = languages;
            this.interval = interval;
            this.border = border;
            this.possibility = possibility;
        }

        public Rect getBorder() {
            return border;
        }

        public Interval getInterval() {
            return interval;
        }

        public List<TextLanguage> getLanguageList() {
            return languages;
        }

        /**
         * The float field is boxed into a Float on each call.
         */
        public Float getPossibility() {
            return possibility;
        }

        public String getStringValue() {
            return textString;
        }
    }
}
