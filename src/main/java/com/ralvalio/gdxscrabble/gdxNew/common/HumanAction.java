/*
 * Records one tile the user placed, copying its grid row and column as ints when the action is
 * created.
 */
package com.ralvalio.gdxscrabble.gdxNew.common;

// class to store user input Action
public class HumanAction {

    Tile playedTile;
    public int row;
    public int col;

    public HumanAction(Tile playedTile) {
        this.playedTile = playedTile;
        this.row = playedTile.getGrid().row;
        this.col = playedTile.getGrid().col;
    }

    public Tile getMovedTile() {
        return playedTile;
    }

}
