/*
 * Stores a word list as a character trie and answers whether a string is a whole stored word or
 * only the start of one. insertWord walks the path one child per character, creating any child
 * that is missing, and marks the last node. Both searches walk the same path and fail as soon as a
 * character has no child.
 */
package com.ralvalio.gdxscrabble.gdxNew.common;

import java.util.HashMap;

public class WordTrie {
    private TrieNode root;

    public WordTrie() {
        root = new TrieNode();
    }

    /**
     *
     * @param word word
     */
    public void insertWord(String word) {
        if(word == null)
            return;

        TrieNode current = root;

        for (char l : word.toCharArray()) {
            HashMap<Character, TrieNode> children = current.children;
            if (children.containsKey(l)) {
                current = children.get(l);
            } else {
                TrieNode n = new TrieNode(l);
                children.put(l, n);
                current = n;
            }
        }
        // Marks the node as a word end; a node reached only as a prefix keeps the flag false, so
        // searchWord rejects it.
        current.isLeaf = true;
    }

    /**
     *
     * @param word word
     * @return True if found, else False
     */
    public Boolean searchWord(String word) {
        Boolean retVal = false;
        if(word == null || word == "") {
            return retVal;
        }
        // Queries are uppercased but insertWord stores words as given, so only words inserted in
        // uppercase can match.
        word = word.toUpperCase();

        TrieNode current = root;

        for (char wordCh : word.toCharArray()) {
            if(current.children.containsKey(wordCh)) {
                current = current.children.get(wordCh);
            }
            else {
                return retVal;
            }
        }
        if (current.isLeaf) {
            retVal = true;
        }
        return retVal;
    }

    /**
     *
     * @param word search string
     * @return true if there is prefix else false
     */
    public Boolean searchPrefix(String word) {
        Boolean retVal = false;
        if(word == null) {
            return false;
        }
        word = word.toUpperCase();

        TrieNode current = root;

        for (char wordCh : word.toCharArray()) {
            if(current.children.containsKey(wordCh)) {
                current = current.children.get(wordCh);
            }
            else {
                return retVal;
            }
        }
        // Reaching the end of the walk means some stored word passes through this node, whether or
        // not it ends here.
        retVal = true;
        return retVal;
    }
}
