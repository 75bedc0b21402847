/*
 * One trie node holding its character, its children keyed by the next character, and a word-end
 * flag.
 */
package com.ralvalio.gdxscrabble.gdxNew.common;

import java.util.HashMap;

public class TrieNode {
    Character c;
    HashMap<Character, TrieNode> children = new HashMap<>();
    Boolean isLeaf = false;

    public TrieNode() {
    }

    public TrieNode(Character c) {
        this.c = c;
    }
}
