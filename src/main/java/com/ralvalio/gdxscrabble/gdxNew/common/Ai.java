/*
 * Chooses and plays the computer player's word. makeFirstMove explores orderings of the rack's
 * tiles, pruned to prefixes found in a dictionary trie, and places the best word across the centre
 * row. makeSubsequentMove first collects anchors, which are letters on the board with empty room
 * beside them, then searches the rack tiles plus each anchor tile for the best valid word that
 * fits that room. Both searches keep their running best in the shared fields maxScore, bestWord
 * and currentAnchor, which the move methods read once the recursion ends. When nothing scores, the
 * rack is swapped or the turn skipped, the pass counter rises and the listener changes the turn.
 */
package com.ralvalio.gdxscrabble.gdxNew.common;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.ralvalio.gdxscrabble.gdxNew.config.Mode;
import com.ralvalio.gdxscrabble.gdxNew.listener.GameListener;

import java.util.ArrayList;

public class Ai {

    private final Board board;
    private final HumanMove humanMove;
    private final Mode mode;
    private final Stage mainStage;
    private final GameListener gameListener;
    /**
     * Best score found so far by the current search; bestWord and currentAnchor describe the word
     * that earned it, and makeSubsequentMove resets it to 0 before searching.
     */
    private int maxScore;
    private Array<Tile> bestWord;
    private Anchor currentAnchor;
    private Dictionary dictionary;
    private Player aiPlayer;

    public Ai(Player aiPlayer, Board board, HumanMove humanMove, Mode mode, Stage mainStage, GameListener gameListener) {
        this.aiPlayer = aiPlayer;
        this.board = board;
        this.humanMove = humanMove;
        this.mode = mode;
        this.mainStage = mainStage;
        this.gameListener = gameListener;
        this.dictionary = new Dictionary();
    }


    public boolean makeFirstMove() {
        bestWord = new Array<>();
        // Starts from an empty word, empty prefix and zero score; the recursion writes its best
        // result into maxScore and bestWord.
        getStartingWord(aiPlayer.getLetterRack().getTiles(), bestWord, "", 0);
        // maxScore still 0 means no word with a positive score was recorded, so the rack is
        // swapped and the turn counts as a pass.
        if (maxScore == 0) {
            aiPlayer.getLetterRack().swapTiles();
            humanMove.setPassTurn(humanMove.getPassTurn() + 1);
            gameListener.showInfo("CPU Ai swap tiles");
            gameListener.changeTurn();
            return false;
        }
        // Row 7 with the column shifted left by half the word length centres the word on the
        // middle cell; a 5-tile word starts at column 7 - 2 = 5 and covers columns 5 to 9.
        Move move = new Move(bestWord, 7, 7 - (bestWord.size / 2), true, maxScore, aiPlayer, mainStage);
        move.execute(board, humanMove);
        return true;
    }

    public boolean makeSubsequentMove() {
        // Both fields survive earlier calls, so they must be cleared before a new search.
        maxScore = 0;
        bestWord = new Array<>();

        ArrayList<Anchor> anchors = findAnchors();

        Array<Tile> letters;
        for (Anchor anchor : anchors) {
            // Each anchor gets a fresh copy of the rack with that anchor's board tile added, so
            // the search can use the board letter as one of the word's letters.
            letters = new Array<>(aiPlayer.getLetterRack().getTiles());
            letters.add(anchor.anchorTile);

            findHighestScoringWord(letters, new Array<>(), "", 0, anchor);

            // maxScore carries over between anchors, so bestWord is the best over all anchors
            // searched so far. MUDAH stops at the first anchor that brings the score above 8 and
            // SEDERHANA above 15; SUKAR searches every anchor.
            if ((mode.equals(Mode.MUDAH) && maxScore > 8)
                    || (mode.equals(Mode.SEDERHANA) && maxScore > 15)
            ) {
                break;
            }
        }

        if (bestWord == null || bestWord.size == 0) {
            // When no word was found and no win has been triggered, tiles are swapped if the bag
            // still has any, a skip is announced if the bag is empty, and the turn passes.
            if (!gameListener.isTriggerWin()) {
                if (aiPlayer.getLetterRack().getTileBag().getTileSet().size > 0) {
                    aiPlayer.getLetterRack().swapTiles();
                    gameListener.showInfo("CPU Ai swap tiles");
                }
                if (aiPlayer.getLetterRack().getTileBag().getTileSet().size == 0) {
                    gameListener.showInfo("CPU AI skips");
                }
                humanMove.setPassTurn(humanMove.getPassTurn() + 1);
                gameListener.changeTurn();
                return false;
            } else return false;
        } else {
            int row;
            int col;
            // Converts the anchor cell into the word's start cell by stepping back by the anchor's
            // index in the word; an across anchor at column 8 sitting at index 2 gives a start
            // column of 6.
            if (currentAnchor.across) {
                col = currentAnchor.col - getAnchorPosition(currentAnchor, bestWord);
                row = currentAnchor.row;
            } else {
                col = currentAnchor.col;
                row = currentAnchor.row - getAnchorPosition(currentAnchor, bestWord);
            }

            Move move = new Move(bestWord, row, col, currentAnchor.across, maxScore, aiPlayer, mainStage);
            move.execute(board, humanMove);
            return true;
        }
    }

    /**
     * Returns the index of the first tile whose letter equals the anchor tile's letter, or -1000
     * when none does; with -1000, fitsOnBoard's postfix test needs a cap above 999 and so fails.
     */
    private int getAnchorPosition(Anchor currentAnchor, Array<Tile> word) {
        for (int i = 0; i < word.size; i++) {
            if (word.get(i).getLetter() == currentAnchor.anchorTile.getLetter())
                return i;
        }

        return -1000;
    }

    /**
     * Tiles before the anchor must fit in prefixCap and tiles after it in postfixCap; a 5-tile
     * word with the anchor at index 1 needs prefixCap of at least 1 and postfixCap of at least 3.
     */
    private boolean fitsOnBoard(Anchor currentAnchor, Array<Tile> word) {
        int anchorPosition = getAnchorPosition(currentAnchor, word);
        int postAnchorLength = word.size - anchorPosition - 1;
        return currentAnchor.prefixCap >= anchorPosition && currentAnchor.postfixCap >= postAnchorLength;
    }

    /**
     * Depth-first search: each call tries every remaining rack tile as the next letter and
     * recurses only while the extended string is a valid prefix, removing the used tile from a
     * copied rack so each tile is placed at most once. A candidate is recorded only if it contains
     * the anchor tile, is a whole word and fits the anchor's room.
     */
    private void findHighestScoringWord(Array<Tile> rack, Array<Tile> word, String prefix,
                                        int score, Anchor currentAnchor) {
        Tile letter;
        Array<Tile> rackCopy;
        Array<Tile> wordCopy;
        for (int i = 0; i < rack.size; i++) {

            letter = rack.get(i);

            // Scanning of this rack stops at the first null slot.
            if (letter == null) break;
            if (isValidPrefix(prefix + letter.getLetter())) {
                rackCopy = new Array<>(rack);
                wordCopy = new Array<>(word);
                rackCopy.removeIndex(i);
                wordCopy.add(letter);

                // Longer words built on this prefix are explored before the current string is
                // judged as a word.
                findHighestScoringWord(rackCopy, wordCopy, prefix
                        + letter.getLetter(), score + letter.getPoints(), currentAnchor);

                // Adds 50 to score when the prefix already holds seven or more letters, so the
                // candidate has at least eight.
                if (prefix.length() >= 7) score += 50;

                // The anchor tile must already be in the word or be the letter just added,
                // otherwise the word would not join the board.
                if (
                        ((word.contains(currentAnchor.anchorTile, false))
                                || (letter.equals(currentAnchor.anchorTile))) &&
                                isValidWord(prefix + letter.getLetter()) &&
                                fitsOnBoard(currentAnchor, wordCopy)
                ) {
                    // Only a strictly higher score replaces the best, so on a tie the word found
                    // first is kept.
                    if (maxScore < letter.getPoints() + score) {
                        maxScore = letter.getPoints() + score;
                        bestWord = wordCopy;
                        this.currentAnchor = currentAnchor;
                    }
                }

            }
        }
    }

    /**
     * Prefix pruning uses the trie chosen by mode; any other mode returns false, which stops the
     * search at its first letter.
     */
    boolean isValidPrefix(String input) {
        if (mode.equals(Mode.MUDAH)) {
            return dictionary.getSmallTrie().searchPrefix(input);
        } else if (mode.equals(Mode.SEDERHANA))
            return dictionary.getMedTrie().searchPrefix(input);
        else if (mode.equals(Mode.SUKAR))
            return dictionary.getBigTrie().searchPrefix(input);

        return false;
    }

    /**
     * Whole words are always checked against getBigTrie, whatever the mode.
     */
    boolean isValidWord(String word) {
        if (dictionary.getBigTrie().searchWord(word)) {
            return true;
        }
        return false;
    }

    /**
     * Same recursive search as findHighestScoringWord but with no anchor or room checks. Here the
     * 50-point bonus applies once the prefix holds six or more letters. MUDAH returns once
     * maxScore passes 8 and SEDERHANA once it reaches 12; a return leaves only the current call,
     * so the calling levels keep scanning their remaining tiles.
     */
    private void getStartingWord(Array<Tile> rack, Array<Tile> word, String prefix,
                                 int score) {
        Tile letter;
        Array<Tile> rackCopy;
        Array<Tile> wordCopy;
        for (int i = 0; i < rack.size; i++) {
            letter = rack.get(i);

            if (isValidPrefix(prefix + letter.getLetter())) {
                rackCopy = new Array<>(rack);
                wordCopy = new Array<>(word);
                rackCopy.removeIndex(i);
                wordCopy.add(letter);

                getStartingWord(rackCopy, wordCopy, prefix + letter
                        .getLetter(), score + letter.getPoints());

                if (prefix.length() >= 6) score += 50;

                if (isValidWord(prefix + letter.getLetter())) {
                    if (mode.equals(Mode.MUDAH)) {
                        if (maxScore < letter.getPoints() + score) {
                            maxScore = letter.getPoints() + score;
                            bestWord = wordCopy;

                            if (maxScore > 8) return;
                        }
                    } else if (mode.equals(Mode.SEDERHANA)) {
                        if (maxScore < letter.getPoints() + score) {
                            maxScore = letter.getPoints() + score;
                            bestWord = wordCopy;

                            if (maxScore >= 12) return;
                        }
                    } else {
                        if (maxScore < letter.getPoints() + score) {
                            maxScore = letter.getPoints() + score;
                            bestWord = wordCopy;
                        }
                    }
                }
            }
        }
    }

    /**
     * Scans every lettered cell and measures, across and then down, how many empty cells stretch
     * away on each side. A cell counts only while its neighbours on the adjacent lines are empty
     * and the cell beyond it is also empty, so a placed word would not touch other letters. Each
     * direction with room yields an anchor, so one cell can give two.
     */
    public ArrayList<Anchor> findAnchors() {
        ArrayList<Anchor> anchors = new ArrayList<>();

        // Inspect every character in the grid
        for (int vertPos = 0; vertPos < board.getTileArr().length; vertPos++) {
            for (int horPos = 0; horPos < board.getTileArr()[0].length; horPos++) {
                // Distances start at zero for each cell; the walks below only add to them.
                int startDistance = 0;
                int endDistance = 0;

                // Only initialize possible anchors for non-empty tiles
                if (board.getTileArr()[vertPos][horPos].getLetter() != ' ') {
                    // Check for empty tiles to the left
                    // and atleast for letter availablity

                    if ((horPos > 0) && (board.getTileArr()[vertPos][horPos - 1].getLetter()) < '5') {
                        // Walks left from the tile: cell ppos-1 must have empty cells above and
                        // below (the board edge counts as empty), and cell ppos-2 must be empty
                        // before the step counts. Column 0 is counted without a further look. A
                        // tile at column 3 with nothing around it gets startDistance 3.
                        for (int ppos = horPos; ppos > 0; ppos--) {
                            if (!((vertPos == 14 || board.getTileArr()[vertPos + 1][ppos - 1].getLetter() == ' ')
                                    && (vertPos == 0 || board.getTileArr()[vertPos - 1][ppos - 1].getLetter() == ' '))) {
                                break;
                            }

                            if (ppos == 1) {
                                startDistance++;
                                break;
                            }

                            if (board.getTileArr()[vertPos][ppos - 2].getLetter() != ' ')
                                break;

                            startDistance++;
                        }

                    }

                    // Check for empty tiles to the right
                    // and atleast for letter availablity

                    if ((horPos < 14) && (board.getTileArr()[vertPos][horPos + 1].getLetter() == ' ')) {
                        // Mirror of the left walk toward column 14, where npos == 13 counts the
                        // last column without looking past the edge.
                        for (int npos = horPos; npos < 14; npos++) {
                            if (!((vertPos == 14 || board.getTileArr()[vertPos + 1][npos + 1].getLetter() == ' ')
                                    && (vertPos == 0 || board.getTileArr()[vertPos - 1][npos + 1].getLetter() == ' ')))
                                break;

                            if (npos == 13) {
                                endDistance++;
                                break;
                            }

                            if (board.getTileArr()[vertPos][npos + 2].getLetter() != ' ')
                                break;

                            endDistance++;
                        }
                    }

                    // An anchor can run horizontally
                    // to the left, to the right, or
                    // both, depending on how many
                    // empty spaces are around it
                    if (startDistance > 0 && endDistance > 0) {
                        // startDistance and endDistance are passed as the fourth and fifth Anchor
                        // arguments, and true marks the anchor as across.
                        anchors.add(new Anchor(vertPos, horPos,
                                board.getTileArr()[vertPos][horPos], startDistance,
                                endDistance, true));
                    } else if (startDistance > 0 &&
                            horPos < 14 && board.getTileArr()[vertPos][horPos + 1].getLetter() == ' ')
                        anchors.add(new Anchor(vertPos, horPos, board
                                .getTileArr()[vertPos][horPos], startDistance, endDistance, true));
                    else if (endDistance > 0 && horPos > 0
                            && board.getTileArr()[vertPos][horPos - 1].getLetter() == ' '
                    )
                        anchors.add(new Anchor(vertPos, horPos, board.getTileArr()[vertPos][horPos], startDistance,
                                endDistance, true));

                    // Reset so the vertical measurements do not inherit the horizontal counts.
                    startDistance = endDistance = 0;

                    // Checking for anchors above
                    // and below the current tile
                    if ((vertPos > 0) && board.getTileArr()[vertPos - 1][horPos].getLetter() == ' ') {
                        // Same walk upward, with columns horPos + 1 and horPos - 1 as the
                        // neighbours that must be empty.
                        for (int ppos = vertPos; ppos > 0; ppos--) {
                            if (!((horPos >= 14 || board.getTileArr()[ppos - 1][horPos + 1].getLetter() == ' ')
                                    && (horPos <= 0 || board.getTileArr()[ppos - 1][horPos - 1].getLetter() == ' '))) {
                                break;
                            }

                            if (ppos == 1) {
                                startDistance++;
                                break;
                            }

                            if (board.getTileArr()[ppos - 2][horPos].getLetter() != ' ')
                                break;

                            startDistance++;
                        }

                    }

                    // Same walk downward toward row 14.
                    if ((vertPos < 14) && (board.getTileArr()[vertPos + 1][horPos].getLetter() == ' ')) {
                        for (int npos = vertPos; npos < 14; npos++) {
                            if (!((horPos >= 14 || board.getTileArr()[npos + 1][horPos + 1].getLetter() == ' ')
                                    && (horPos <= 0 || board.getTileArr()[npos + 1][horPos - 1].getLetter() == ' ')))
                                break;

                            if (npos == 13) {
                                endDistance++;
                                break;
                            }

                            if (board.getTileArr()[npos + 2][horPos].getLetter() != ' ') {
                                break;
                            }

                            endDistance++;
                        }
                    }

                    // Vertical anchors follow the same three cases, with false marking them as
                    // down.
                    if (startDistance > 0 && endDistance > 0) {
                        anchors.add(new Anchor(vertPos, horPos, board
                                .getTileArr()[vertPos][horPos], startDistance, endDistance,
                                false
                        ));
                    } else if (startDistance > 0 && vertPos < 14
                            && board.getTileArr()[vertPos + 1][horPos].getLetter() == ' ') {
                        anchors.add(new Anchor(vertPos, horPos, board.getTileArr()[vertPos][horPos],
                                startDistance, endDistance, false));
                    } else if (endDistance > 0 && vertPos > 0
                            && board.getTileArr()[vertPos - 1][horPos].getLetter() == ' ') {
                        anchors.add(new Anchor(vertPos, horPos, board.getTileArr()[vertPos][horPos],
                                startDistance, endDistance, false));
                    }
                }
            }
        }

        return anchors;
    }

}
