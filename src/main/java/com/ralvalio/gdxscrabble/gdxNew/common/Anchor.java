package com.ralvalio.gdxscrabble.gdxNew.common;

/**
 * A board tile the CPU can build a word through: prefixCap free squares before it and postfixCap
 * after it, across (along the row) or down (along the column).
 */
public class Anchor {
    public final int row;
    public final int col;
    public final Tile anchorTile;
    public final int prefixCap;
    public final int postfixCap;
    public final boolean across;

    public Anchor(int row, int col, Tile anchorTile, int prefixCap, int postfixCap, boolean across) {
        this.row = row;
        this.col = col;
        this.anchorTile = anchorTile;
        this.prefixCap = prefixCap;
        this.postfixCap = postfixCap;
        this.across = across;
    }
}
