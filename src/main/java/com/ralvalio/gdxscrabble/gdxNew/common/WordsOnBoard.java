/*
 * Reads every letter run on the board and scores it, then compares that list with a stored
 * snapshot to find the words formed by the latest move. getWordList scans columns, then rows,
 * through the board's tile array and bonus checker. getNewWords compares that fresh list with the
 * list last given to setWordList. The snapshot changes only through setWordList, so callers must
 * store the current list after each move for the next comparison to be relative to it.
 */
package com.ralvalio.gdxscrabble.gdxNew.common;

import com.ralvalio.gdxscrabble.gdxNew.config.GameConfig;

import java.util.ArrayList;

public class WordsOnBoard {

    private final Board board;
    private ArrayList<PlayedWord> wordList;

    public WordsOnBoard(Board board) {
        this.board = board;
        this.wordList = new ArrayList<>();
    }

    /**
     * Produces a list of the new words on the board
     * @return Arraylist
     */
    public ArrayList<PlayedWord> getNewWords() {
        // origList is the stored snapshot and newList is built fresh, so removing entries from
        // newList leaves the snapshot untouched.
        ArrayList<PlayedWord> origList = this.wordList;
        ArrayList<PlayedWord> newList = getWordList();
        // Mana yang sama dibuang
        for (PlayedWord origWord: origList) {
            // Each old word cancels at most one entry with the same text: if CAT was on the board
            // once and now appears twice, one CAT stays in the result.
            for(PlayedWord newWord: newList) {
                if (origWord.getWord().equals(newWord.getWord())) {
                    newList.remove(newWord);
                    break;
                }
            }
        }

        for (PlayedWord w: newList) {
            System.err.println(w.toString());
        }
        return newList;
    }

    /**
     *
     * @return Arraylist  if the list of all words
     */
    public ArrayList<PlayedWord> getWordList() {
        ArrayList<PlayedWord> words = new ArrayList<>();
        words.addAll(getVerticalWords());
        words.addAll(getHorizontalWords());
        return words;
    }

    /**
     * Scans all the columns for vertical words
     * adds to arraylist
     * @return the arraylist
     */
    private ArrayList<PlayedWord> getVerticalWords() {
        // Empty squares are tiles whose letter is a space, so every cell of the tile array must
        // hold a tile.
        ArrayList<PlayedWord> list = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < GameConfig.BOARD_DIMENSIONS; ++j){
            int score = 0;
            int multp = 1;
            for (int i = 0; i < GameConfig.BOARD_DIMENSIONS; ++i){
                if(board.getTileArr()[i][j].getLetter() == ' ') {
                    // A run closes at a blank square, and runs of a single letter are dropped.
                    if(sb.length() > 1) {
                        list.add(new PlayedWord(sb.toString(), score * multp));
                    }
                    sb = new StringBuilder();
                    score = 0;
                    multp = 1;
                    continue;
                }
                // Each letter scores its points times the square's letter multiplier, and the word
                // multipliers are multiplied together and applied once when the run closes. For
                // example, letters worth 1 and 3, with the 3 on a double-letter square and the 1
                // on a double-word square, score (1 + 6) * 2 = 14.
                score += (this.board.getTileArr()[i][j].getPoints() * this.board.getBonusChecker().letterMultiplier(i, j));
                multp *= this.board.getBonusChecker().wordMultiplier(i, j);
                sb.append(this.board.getTileArr()[i][j].getLetter());
            }
            // Closes a run that reaches the last row. The builder is reset so the run cannot join
            // the next column; score and multp are reset at the start of the next column.
            if(sb.length() > 1) {
                list.add(new PlayedWord(sb.toString(), score*multp));
            }
            sb = new StringBuilder();
        }
        return list;
    }

    /**
     * Scans all the rows for horizontal words
     * adds to arraylist
     * @return the arraylist
     */
    private ArrayList<PlayedWord> getHorizontalWords() {
        // Same scan as getVerticalWords with the loops swapped: i picks the row and j walks along
        // it.
        ArrayList<PlayedWord> list = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < GameConfig.BOARD_DIMENSIONS; ++i){
            int score = 0;
            int multp = 1;
            for (int j = 0; j < GameConfig.BOARD_DIMENSIONS; ++j){
                if(board.getTileArr()[i][j].getLetter() == ' ') {
                    if(sb.length() > 1) {
                        list.add(new PlayedWord(sb.toString(), score * multp));
                    }
                    sb = new StringBuilder();
                    score = 0;
                    multp = 1;
                    continue;
                }
                score += (this.board.getTileArr()[i][j].getPoints() * this.board.getBonusChecker().letterMultiplier(i, j));
                multp *= this.board.getBonusChecker().wordMultiplier(i, j);
                sb.append(this.board.getTileArr()[i][j].getLetter());
            }
            if(sb.length() > 1) {
                list.add(new PlayedWord(sb.toString(), score * multp));
            }
            sb = new StringBuilder();
        }
        return list;
    }

    public void setWordList(ArrayList<PlayedWord> wordList) {
        this.wordList = wordList;
    }

}
