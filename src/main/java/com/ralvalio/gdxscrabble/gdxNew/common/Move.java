/*
 * Places an AI player's chosen tiles on the board, then scores them. execute starts at the start
 * square and moves one cell right (when across) or down for each tile. For each tile it takes the
 * tile out of the AI's rack, gives it a letter image, sizes and positions it over the board cell,
 * writes its letter and points into the tile array and starts a blink animation. HumanMove.execute
 * then scores the new words and refills the rack.
 */
package com.ralvalio.gdxscrabble.gdxNew.common;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.ralvalio.gdxscrabble.gdxNew.actions.ActorActions;

// class to store actions for the AI player
public class Move {

    private Array<Tile> tiles;
    private int startRow, startCol;
    private boolean across;
    private int score;
    private Player aiPlayer;
    private final Stage mainStage;

    public Move(Array<Tile> tiles, int startRow, int startCol, boolean across, int score, Player aiPlayer, Stage mainStage) {
        this.tiles = tiles;
        this.startRow = startRow;
        this.startCol = startCol;
        this.across = across;
        this.score = score;
        this.aiPlayer = aiPlayer;
        this.mainStage = mainStage;
    }

    public void execute(Board board, HumanMove humanMove) {
        int row = startRow;
        int col = startCol;

        for (Tile t : tiles) {
            // With identity true, removeValue removes this exact tile object from the rack.
            aiPlayer.getLetterRack().getTiles().removeValue(t, true);
            // Wildcards keep the image chosen for their random letter in refill.
            if (!t.isWildCard()) {
                t.setImage(new Image(aiPlayer.getLetterRack().getTileBag().getLetterAtlas().findRegion(String.valueOf(t.getLetter()).toLowerCase())));
            }
            t.getImage().setSize(10f, 10f);
            t.getImage().setPosition(board.getTileArr()[row][col].getImage().getX(), board.getTileArr()[row][col].getImage().getY());
            board.getTileArr()[row][col].setLetter(t.getLetter());
            board.getTileArr()[row][col].setPoints(t.getPoints());
            
            // start flashing
            t.getImage().addAction(ActorActions.blinkingTiles());

            mainStage.addActor(t.getImage());

            if (across) {
                col++;
            } else {
                row++;
            }
        }

        humanMove.execute(aiPlayer);

    }
}
