package com.ralvalio.gdxscrabble.gdxNew.common;

import com.badlogic.gdx.Gdx;
import com.ralvalio.gdxscrabble.gdxNew.assets.AssetPath;

/**
 * The word lists as tries. The big one holds every valid word; the medium and small ones hold
 * commoner words (each a subset of the one above) and limit the CPU's search at the easier
 * levels.
 */
public class Dictionary {
    private final WordTrie bigTrie;
    private final WordTrie medTrie;
    private final WordTrie smallTrie;

    public Dictionary() {
        bigTrie = load(AssetPath.LONGLIST);
        medTrie = load(AssetPath.MEDLIST);
        smallTrie = load(AssetPath.WORDLIST);
    }

    /**
     * Reads an internal text file of one upper-case word a line.
     */
    private WordTrie load(String path) {
        WordTrie trie = new WordTrie();
        for (String line : Gdx.files.internal(path).readString("UTF-8").split("\n")) {
            String word = line.trim();
            if (!word.isEmpty()) {
                trie.insertWord(word.toUpperCase());
            }
        }
        return trie;
    }

    public WordTrie getBigTrie() {
        return bigTrie;
    }

    public WordTrie getMedTrie() {
        return medTrie;
    }

    public WordTrie getSmallTrie() {
        return smallTrie;
    }
}
