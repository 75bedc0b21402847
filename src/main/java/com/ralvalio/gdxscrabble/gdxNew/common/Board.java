/*
 * Holds the grid of tiles, a list of played tiles, and rack-swap, drag, first-run and bingo flags.
 * init fills every cell with a blank tile, swapping in a bonus image where BonusCheckerNew reports
 * one, and lays the images out as 10-unit squares; updateImage later redraws lettered cells from
 * the letter atlas. updateGap records which rack slots are empty, and setBingo raises a flag that
 * clears itself after three seconds.
 */
package com.ralvalio.gdxscrabble.gdxNew.common;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.ralvalio.gdxscrabble.gdxNew.config.GameConfig;

public class Board {
    private final TextureAtlas letterAtlas;
    private final BonusCheckerNew bonusChecker;
    private boolean isDisableDrag;
    private boolean isFirstRun;
    /**
     * Tiles tracked through addPlayedTile and removePlayedTile.
     */
    private Array<Tile> playedTile;
    private Tile[][] tileArr;
    private boolean isSwapping;
    private Array<Tile> swapTileHolder;
    /**
     * Rack slot positions with no tile on them, rebuilt as a new array on each updateGap call.
     */
    private Array<Vector2> gapVectorArray;
    private boolean bingo;

    public Board(TextureAtlas letterAtlas, BonusCheckerNew bonusChecker) {
        this.letterAtlas = letterAtlas;
        this.bonusChecker = bonusChecker;
        this.swapTileHolder = new Array<>();
        this.gapVectorArray = new Array<>();
        init();

    }

    private void init() {
        isFirstRun = true;
        this.playedTile = new Array<>();
        tileArr = new Tile[GameConfig.BOARD_DIMENSIONS][GameConfig.BOARD_DIMENSIONS];

        for (int i = 0; i < GameConfig.BOARD_DIMENSIONS; i++) {
            for (int j = 0; j < GameConfig.BOARD_DIMENSIONS; j++) {
                // Each cell starts as a blank tile with zero points; the rest of the code treats a
                // ' ' letter as an empty cell.
                tileArr[i][j] = new Tile(' ', 0, letterAtlas);

                // A positive bonus value selects the atlas region named by that number as the
                // cell's image.
                if (bonusChecker.check(i, j) > 0) {
                    int bonus = bonusChecker.check(i, j);
                    tileArr[i][j].setImage(new Image(letterAtlas.findRegion(String.valueOf(bonus))));
                }

                // Row 0 is at the top because y falls by 10 per row; row 2, column 3 sits at (30,
                // 188.06665), and the same spot becomes the tile's initial position.
                tileArr[i][j].getImage().setPosition(j * 10, 208.06665f - i * 10);
                tileArr[i][j].setInitialPosition(new Vector2(j * 10, 208.06665f - i * 10));
                tileArr[i][j].getImage().setSize(10, 10);
                tileArr[i][j].setGrid(new Grid(i, j));
            }
        }
    }

    public void updateImage() {
        for (int i = 0; i < GameConfig.BOARD_DIMENSIONS; i++) {
            for (int j = 0; j < GameConfig.BOARD_DIMENSIONS; j++) {
                if (tileArr[i][j].getLetter() != ' ') {
                    // The atlas region for a letter is named by its lowercase form.
                    tileArr[i][j].getImage().setDrawable(new SpriteDrawable(
                            new Sprite(letterAtlas.findRegion(String.valueOf(tileArr[i][j].getLetter()).toLowerCase()))));
                }
            }
        }
    }

    public void normalizeColor() {
        for (Tile[] tiles : tileArr) {
            for (Tile tile : tiles) {
                tile.getImage().setColor(GameConfig.NORMAL);
            }
        }
    }

    public Tile[][] getTileArr() {
        return tileArr;
    }

    public Array<Tile> getPlayedTile() {
        return playedTile;
    }

    public void removePlayedTile(Tile tile) {
        // Removal matches with equals and drops only the first match; an absent tile leaves the
        // list unchanged.
        if (playedTile.contains(tile, false))
            this.playedTile.removeValue(tile, false);
    }

    public void addPlayedTile(Tile tile) {
        this.playedTile.add(tile);
    }

    public Array<Vector2> getGapVectorArray() {
        return gapVectorArray;
    }

    /**
     * Leaves in gapVectorArray the TILES_IN_RACK default rack slots that no tile sits on, matched by
     * exact coordinates. Each rack tile's current spot also becomes its initial position.
     */
    public void updateGap(Player player) {
        gapVectorArray = new Array<>();
        Array<Tile> rackTiles = player.getLetterRack().getTiles();
        Vector2[] rackPosition = player.getLetterRack().getDefaultPosition();

        Array<Vector2> occupiedPosition = new Array<>();
        for (int i = 0; i < GameConfig.TILES_IN_RACK; i++) {
            gapVectorArray.add(rackPosition[i]);
            // Guards racks that hold fewer tiles than TILES_IN_RACK; their extra slots stay in the
            // gap list.
            if (i < player.getLetterRack().getTiles().size) {
                Tile tile = rackTiles.get(i);
                Vector2 position = new Vector2(tile.getImage().getX(), tile.getImage().getY());
                tile.setInitialPosition(position);
                occupiedPosition.add(position);
            }
        }

        this.gapVectorArray.removeAll(occupiedPosition, false);
    }

    public boolean isSwapping() {
        return isSwapping;
    }

    public void setSwapping(boolean swapping) {
        this.isSwapping = swapping;
    }

    public Array<Tile> getSwapTileHolder() {
        return swapTileHolder;
    }

    public BonusCheckerNew getBonusChecker() {
        return bonusChecker;
    }

    public boolean isDisableDrag() {
        return isDisableDrag;
    }

    public void setDisableDrag(boolean disableDrag) {
        isDisableDrag = disableDrag;
    }

    public boolean isFirstRun() {
        return isFirstRun;
    }

    public void setFirstRun(boolean firstRun) {
        isFirstRun = firstRun;
    }

    public boolean isBingo() {
        return bingo;
    }


    public void removeBonus() {
        this.bonusChecker.RemovePlayedBonuses(this);
    }

    public void setBingo(boolean bingo) {
        this.bingo = bingo;
        if (bingo) {
            // The task calls setBingo(false) after 3 seconds, and since that call passes false it
            // schedules nothing further.
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    Board.this.setBingo(false);
                }
            }, 3);
        }

    }
}
