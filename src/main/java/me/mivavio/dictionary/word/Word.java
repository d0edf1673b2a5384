/*
 * Holds a looked-up word with its definitions, synonyms and antonyms for each part-of-speech
 * label. Both classes store the map and lists exactly as given, with no copying or null checks, so
 * the getters return the caller's own collections.
 */
package me.mivavio.dictionary.word;

import java.util.List;
import java.util.Map;

public class Word {

    private final String word;
    /**
     * Iteration order is that of the map passed in.
     */
    private final Map<String, PartOfSpeechInfo> partsOfSpeechInfo;

    public Word(String word, Map<String, PartOfSpeechInfo> partsOfSpeechInfo) {
        this.word = word;
        this.partsOfSpeechInfo = partsOfSpeechInfo;
    }

    public String getWord() {
        return word;
    }

    public Map<String, PartOfSpeechInfo> getPartsOfSpeechInfo() {
        return partsOfSpeechInfo;
    }

    public static class PartOfSpeechInfo {

        private final List<String> definitions;
        private final List<String> synonyms;
        private final List<String> antonyms;

        public PartOfSpeechInfo(List<String> definitions, List<String> synonyms, List<String> antonyms) {
            this.definitions = definitions;
            this.synonyms = synonyms;
            this.antonyms = antonyms;
        }

        public List<String> getDefinitions() {
            return definitions;
        }

        public List<String> getSynonyms() {
            return synonyms;
        }

        public List<String> getAntonyms() {
            return antonyms;
        }
    }

}
