/*
 * Validates and scores a word play. playMove writes each placed tile's letter and points into the
 * board's tile array, wraps each tile in a HumanAction and runs isValid. On success, execute
 * scores the new words reported by WordsOnBoard, updates the player's records, refills the rack
 * and hands the turn on; on failure, dragging is re-enabled. Move, the AI path, fills the board
 * itself and calls execute directly. actionList is rebuilt for each play and reordered by hasGaps,
 * and passTurn is reset to 0 by every executed play.
 */
package com.ralvalio.gdxscrabble.gdxNew.common;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.utils.Logger;
import com.ralvalio.gdxscrabble.gdxNew.config.GameConfig;
import com.ralvalio.gdxscrabble.gdxNew.control.SoundControl;
import com.ralvalio.gdxscrabble.gdxNew.listener.GameListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

// class for playing a word
// each word has to be added to the move list
// word must be in a row or column
// then...execute method is called
public class HumanMove {

    private final WordsOnBoard wordsOnBoard;
    private final Board board;
    private final Dictionary dictionary;
    private final GameListener gameListener;
    private final SoundControl soundControl;
    /**
     * Tiles placed this turn. The list is replaced in playMove and after a human execute, and
     * hasGaps sorts it in place.
     */
    private ArrayList<HumanAction> actionList;
    private int passTurn;
    private static final Logger logger = new Logger(HumanMove.class.getName(), Logger.DEBUG);

    public HumanMove(WordsOnBoard wordsOnBoard, Board board, Dictionary dictionary, GameListener gameListener, SoundControl soundControl) {
        this.wordsOnBoard = wordsOnBoard;
        this.board = board;
        this.dictionary = dictionary;
        this.gameListener = gameListener;
        this.soundControl = soundControl;
        this.actionList = new ArrayList<>();
    }

    /**
     * The checks run left to right and stop at the first failure, so only that check's error
     * prompt appears. hasMovedTiles must come first because isRow and isCol read element 0 and
     * would throw on an empty list. The first play must cover the start square; later plays must
     * touch tiles already on the board.
     */
    public boolean isValid() {
        if (board.isFirstRun()) {
            return hasMovedTiles() && isRowOrCol() && !hasGaps() && includeStartTile() && isProperWord();
        } else {
            return hasMovedTiles() && isRowOrCol() && !hasGaps() && isJoinedUp() && isProperWord();
        }
    }

    /**
     * Square (7,7) is the start square. Any one placed tile on it satisfies the rule.
     */
    private boolean includeStartTile() {
        for (HumanAction action : actionList) {
            if (action.getMovedTile().getGrid().row == 7 && action.getMovedTile().getGrid().col == 7) {
                return true;
            }
        }
        gameListener.promptError("Tiles must be placed on the star spin in the centre of the board");
        return false;
    }

    /**
     * The rule is judged by counting. The new words' letters can total more than the tiles placed
     * only if some word reuses a letter already on the board. Example: placing C and T around an
     * existing A forms CAT, and 3 > 2 passes. Two tiles forming a lone two-letter word give 2 > 2,
     * which fails.
     */
    private boolean isJoinedUp() {
        int newWordsLength = 0;
        for (PlayedWord word : wordsOnBoard.getNewWords()) {
            newWordsLength = newWordsLength + word.getWord().length();

        }
        if (newWordsLength > actionList.size()) {
            return true;
        } else {
            gameListener.promptError("Tiles must be joined up with existing tiles");
            return false;
        }
    }

    /**
     * Every new word must be found in the dictionary trie, and the first missing word is named in
     * the error. An empty word list is reported as no tiles moved.
     */
    private boolean isProperWord() {
        ArrayList<PlayedWord> propWords = wordsOnBoard.getNewWords();
        if (propWords.isEmpty()) {
            gameListener.promptError("Please move some tiles onto the board");
            return false;
        }
        for (PlayedWord word : propWords) {
            if (!dictionary.getBigTrie().searchWord(word.getWord())) {
                gameListener.promptError("The word does not appear in dictionary: " + word.getWord());
                return false;
            }
        }
        return true;
    }

    private boolean hasMovedTiles() {
        if (actionList.size() > 0) {
            return true;
        } else {
            gameListener.promptError("Please move some tiles onto the board");
            return false;
        }
    }

    private boolean isRowOrCol() {
        if (isRow() || isCol()) {
            return true;
        } else {
            gameListener.promptError("Tiles must be all be in the same row or column");
            return false;
        }
    }

    /**
     * A single tile passes both isRow and isCol, so it counts as a row and as a column.
     */
    private boolean isRow() {
        int firstRow = actionList.get(0).row;
        for (HumanAction action : actionList) {
            if (firstRow != action.row) {
                return false;
            }
        }
        return true;
    }

    private boolean isCol() {
        int firstCol = actionList.get(0).col;
        for (HumanAction action : actionList) {
            if (firstCol != action.col) {
                return false;
            }
        }
        return true;
    }

    // sort actions into increasing col/row depending on col or row
    private void sortActions() {
        // Sorting in place reorders actionList, which hasGaps relies on to find the first and last
        // tile. A single tile takes the column sort because isRow is checked first.
        if (isRow()) {
            // sort in increasing col order
            Collections.sort(actionList, new Comparator<HumanAction>() {
                @Override
                public int compare(HumanAction a, HumanAction b) {
                    return (a.col - b.col);
                }
            });
        } else if (isCol()) {
            // sort in increasing row order
            Collections.sort(actionList, new Comparator<HumanAction>() {
                @Override
                public int compare(HumanAction a, HumanAction b) {
                    return (a.row - b.row);
                }
            });
        }
    }

    /**
     * This works because playMove has already written the placed letters into the board's tile
     * array. Every square from the first to the last placed tile must hold a letter, either a new
     * tile or an existing one, so letters already on the board may bridge placed tiles. Example:
     * tiles at columns 3 and 5 of row 7 pass only if column 4 of that row is filled. A blank
     * square holds ' '.
     */
    boolean hasGaps() {

        // has gaps if between the first and last tile there are empty squares
        if (actionList.size() <= 1) {
            return false;
        }

        //lets first sort them out
        sortActions();
        // step through and check that there are no gaps
        if (isRow()) {
            int row = actionList.get(0).row;
            int col = actionList.get(0).col;
            for (int i = col; i <= actionList.get(actionList.size() - 1).col; i++) {
                if (board.getTileArr()[row][i].getLetter() == ' ') {
                    gameListener.promptError("Words must not have gaps");
                    return true;
                }
            }

        } else if (isCol()) {
            int col = actionList.get(0).col;
            int row = actionList.get(0).row;
            for (int i = row; i <= actionList.get(actionList.size() - 1).row; i++) {
                if (board.getTileArr()[i][col].getLetter() == ' ') {
                    gameListener.promptError("Words must not have gaps");
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Scores and commits a play whose letters are already on the board. Each new word's score is
     * added both to the move total and to the player. A move total above 30 plays a cheer, and a
     * total above the player's best replaces the best play and best word.
     */
    public void execute(Player player) {
        // Any executed play clears the pass count.
        passTurn = 0;
        String allWords = "";
        
        if (board.isFirstRun()) {
            board.setFirstRun(false);
        }

        board.updateImage();
        soundControl.playCorrect();

        // sum up the scores of the new words

        int score = 0;
        for (PlayedWord word : wordsOnBoard.getNewWords()) {
            int wScore = word.getScore();
            // Example: words CAT (5) and AT (2) build "CAT, AT, " and score 7. The trim below
            // drops the trailing separator, leaving "CAT, AT".
            allWords = allWords + word.getWord() + ", ";
            score = score + wScore;
            player.awardPoints(wScore);
        }

        // display words played
        if (allWords.length() > 2) {
            allWords = allWords.substring(0, allWords.length() - 2);
        }

        gameListener.showScoreInfo(allWords, score, player.isAI());

        if (score > 30) {
            soundControl.playCheer();
        }
        if (score > player.getBestPlay()) {
            player.setBestPlay(score);
            player.setBestWord(allWords);
        }

        // check for Bingo 
        if (player.getLetterRack().getTiles().size == 0 && player.getLetterRack().getTileBag().getTileSet().size != 0) {
            // Reached when the rack is empty but the bag still holds tiles. The board's bingo flag
            // is set, the player's bingo count rises by one and 50 points are added.
            board.setBingo(true);
            player.setBingo(player.getBingo() + 1);
            gameListener.showInfo("B.I.N.G.O !!!!");
            player.awardPoints(50);
        }

        // When the rack and the bag are both empty, winEvent ends the game and the player gets 10
        // points.
        if (player.getLetterRack().getTiles().size == 0 && player.getLetterRack().getTileBag().getTileSet().size == 0) {
            gameListener.showInfo("No tiles left");
            gameListener.winEvent();
            player.awardPoints(10);
        }

        // remove all bonuses
        board.removeBonus();

        if (board.isFirstRun()) {
            board.setFirstRun(false);
        }

        wordsOnBoard.setWordList(wordsOnBoard.getWordList());
        gameListener.changeTurn();
        // The refill draws from the bag after the turn has been handed on.
        player.getLetterRack().refill();

        // Only a human's action list is reset and drag listener restored here.
        if (!player.isAI()) {
            actionList = new ArrayList<>();
            gameListener.setDragListener();
        }
    }

    /**
     * Validates the tiles the user dropped this turn. The board array is updated before validation
     * because hasGaps and the new-word lookup read letters from it.
     */
    public void playMove(Player player) {

        actionList = new ArrayList<>();

        for (Tile tile : board.getPlayedTile()) {

            tile.getImage().setColor(GameConfig.NORMAL);

            //set board tiles according to tile
            board.getTileArr()[tile.getGrid().row][tile.getGrid().col].setLetter(tile.getLetter());
            board.getTileArr()[tile.getGrid().row][tile.getGrid().col].setPoints(tile.getPoints());

            //add to list of actions
            HumanAction humanAction = new HumanAction(tile);
            actionList.add(humanAction);
        }

        if (isValid()) {
            execute(player);
            // With identity false, removeAll matches the played tiles by equals when taking them
            // out of the rack.
            player.getLetterRack().getTiles().removeAll(board.getPlayedTile(), false);

            // Every listener is stripped from committed tiles, so their images no longer react to
            // input.
            for (Tile tile : board.getPlayedTile()) {
                // remove listeners
                for (EventListener listener : tile.getImage().getListeners()) {
                    tile.getImage().removeListener(listener);
                }
            }
            board.getPlayedTile().clear();
            actionList.clear();
            gameListener.resetCamera();
        } else {
            // After a failed check, the tiles stay where they were dropped and dragging is
            // re-enabled so the user can rearrange them.
            board.setDisableDrag(false);
        }

    }

    public ArrayList<HumanAction> getActionList() {
        return this.actionList;
    }

    public int getPassTurn() {
        return passTurn;
    }

    /**
     * Any value above 4, for example 5, triggers winEvent immediately.
     */
    public void setPassTurn(int passTurn) {
        this.passTurn = passTurn;
        if (passTurn > 4) {
            gameListener.winEvent();
        }
    }

}
