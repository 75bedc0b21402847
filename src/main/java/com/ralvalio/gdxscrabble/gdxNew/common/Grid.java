package com.ralvalio.gdxscrabble.gdxNew.common;

/**
 * A square of the 15x15 board: row 0 is the top row, col 0 the left column.
 */
public class Grid {
    public int row;
    public int col;

    public Grid(int row, int col) {
        this.row = row;
        this.col = col;
    }
}
