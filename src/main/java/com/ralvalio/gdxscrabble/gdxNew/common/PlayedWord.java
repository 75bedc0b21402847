package com.ralvalio.gdxscrabble.gdxNew.common;

/**
 * A word read off the board with its score, premiums included.
 */
public class PlayedWord {
    private final String word;
    private final int score;

    public PlayedWord(String word, int score) {
        this.word = word;
        this.score = score;
    }

    public String getWord() {
        return word;
    }

    public int getScore() {
        return score;
    }

    @Override
    public String toString() {
        return word + " " + score;
    }
}
