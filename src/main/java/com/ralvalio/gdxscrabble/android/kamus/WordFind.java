/*
 * Holds a dictionary word and its definition as plain mutable fields, both null until set.
 */
package com.ralvalio.gdxscrabble.android.kamus;

/**
 * One dictionary entry: a word and its definition.
 */
public class WordFind {
    private String word;
    private String definition;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }
}
