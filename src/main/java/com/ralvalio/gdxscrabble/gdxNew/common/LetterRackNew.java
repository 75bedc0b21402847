/*
 * Holds a player's tiles and their on-screen rack slots. refill draws from the TileBag until the
 * rack is full or the bag runs out. For a human, each drawn tile gets its letter image and is
 * animated from a common start point to a rack slot; for an AI, wildcards get a random letter
 * instead. Slots are the fixed default positions on the first play and board-computed gaps
 * afterwards. swapTiles, playerSwapTiles and shuffle send tiles back to the bag or move them
 * between slots.
 */
package com.ralvalio.gdxscrabble.gdxNew.common;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Logger;
import com.ralvalio.gdxscrabble.gdxNew.actions.ActorActions;
import com.ralvalio.gdxscrabble.gdxNew.config.GameConfig;

import java.util.ArrayList;
import java.util.Collections;

public class LetterRackNew {

    /**
     * One slot per rack place, 21 units apart: slot i sits at x = 21i + 2, so slot 3 is at x = 65,
     * and every slot is at y = 26.5.
     */
    private Vector2[] defaultPosition;
    /**
     * This field is public and is also returned by getTiles, so HumanMove and Move change it
     * directly.
     */
    public Array<Tile> tiles;
    private final TileBag tileBag;
    private final Player player;
    private final Board board;
    private final Stage playerStage;
    private static final Logger logger = new Logger(LetterRackNew.class.getName(), Logger.DEBUG);

    public LetterRackNew(TileBag tileBag, Player player, Board board, Stage playerStage) {
        defaultPosition = new Vector2[GameConfig.TILES_IN_RACK];
        this.tileBag = tileBag;
        this.player = player;
        this.board = board;
        this.playerStage = playerStage;

        // initiate default positions
        for (int i = 0; i < defaultPosition.length; i++) {
            defaultPosition[i] = new Vector2(i * 21f + 2f, 26.5f);
        }

        tiles = new Array<>();
        // The rack starts as full as the bag allows.
        refill();
    }

    /**
     * Draws until the rack holds 7 tiles or the bag is empty.
     */
    public void refill() {

        tileBag.playTileSound();

        // refill
        Array<Tile> drawnTiles = new Array<>();

        while (tiles.size < GameConfig.TILES_IN_RACK) {
            Tile tile = tileBag.takeOutTile();
            // A null from takeOutTile means the bag is empty, so the rack may end up with fewer
            // tiles than its size.
            if (tile == null) {
                break;
            }
            
            // MathUtils.random with ints includes both ends, so indices 0 to 22 cover each of the
            // 23 letters in the string. The new image is looked up in the wild atlas by the
            // lowercase letter.
            if (player.isAI() && tile.isWildCard()) {
                    // the AI picks a random letter for a wildcard
                    int randomInt = MathUtils.random(0, 22);
                    char alpha = "ABCDEFGHIJKLMNOPRSTUWYZ".charAt(randomInt);
                    tile.setLetter(alpha);
                    tile.setImage(new Image(tileBag.getWildAtlas().findRegion(String.valueOf(alpha).toLowerCase())));
                    tile.getImage().setZIndex(999);
            }
            
            // Human tiles get their image from the letter atlas by lowercase letter, and wildcards
            // get the generic wildcard image. AI non-wildcards keep their image until Move sets
            // one.
            if (!player.isAI()) {
                if (!tile.isWildCard()) {
                    tile.setImage(new Image(tileBag.getLetterAtlas().findRegion(String.valueOf(tile.getLetter()).toLowerCase())));
                } else {
                    tile.setImage(new Image(tileBag.getLetterAtlas().findRegion("wildcard")));
                }
            }
            tiles.add(tile);
            drawnTiles.add(tile);
        }
        // Only a human's tiles are placed on the stage, and only the tiles drawn in this call are
        // passed on.
        if (!player.isAI()) {
            setUpTile(drawnTiles, board);
        }
    }

    /**
     * On the first play, every rack tile, not just the new ones, is sent to its default slot.
     * Later, the board's gap list supplies the slots, paired by index with the refill tiles, and
     * any extras on either side are left alone. Each tile starts at (75, 800/6) at size 20, and
     * moveAction carries it to its initial position.
     */
    public void setUpTile(Array<Tile> refillTiles, Board board) {
        if (board.isFirstRun()) {
            //if it is the first run...just get positions from default 
            for (int i = 0; i < defaultPosition.length; i++) {
                Vector2 position = defaultPosition[i];
                if (i < tiles.size) {
                    Tile tile = tiles.get(i);
                    tile.getImage().setPosition(75f, 800f / 6f);
                    tile.getImage().setSize(20f, 20f);
                    tile.setInitialPosition(new Vector2(position.x, position.y));

                    tile.getImage().addAction(ActorActions.moveAction(tile));
                    tile.getImage().setZIndex(999);
                    playerStage.addActor(tile.getImage());
                }
            }
        } else {

            // The gap vectors are recomputed for this player before they are read.
            board.updateGap(player);

            // update vector array from empty tile array [from board]
            for (int i = 0; i < board.getGapVectorArray().size; i++) {
                if (i < refillTiles.size) {
                    Tile tile = refillTiles.get(i);
                    Vector2 gap = board.getGapVectorArray().get(i);

                    tile.getImage().setPosition(75f, 800f / 6f);
                    tile.getImage().setSize(20f, 20f);
                    tile.setInitialPosition(new Vector2(gap.x, gap.y));

                    tile.getImage().addAction(ActorActions.moveAction(tile));

                    playerStage.addActor(tile.getImage());
                }
            }
        }
    }

    public Array<Tile> getTiles() {
        return tiles;
    }

    /**
     * Returns every rack tile to the bag, resetting a wildcard's image to the generic wild image,
     * then refills. Because the returned tiles are back in the bag, the refill may draw some of
     * them again.
     */
    public void swapTiles() {

        // remove all tiles from local letter rack, and return them to tile
        // bag
        for (int i = 0; i < tiles.size; i++) {
            Tile tile = tiles.get(i);

            if (tile != null) {
                if (tile.isWildCard()) {
                    tile.setImage(new Image(tileBag.getWildAtlas().findRegion("wildcard")));
                }
                tileBag.tileSet.add(tile);
            }
        }
        tiles.clear();
        refill();
    }
    

    /**
     * Puts the given tiles back in the bag, then draws one new tile per slot in vectorSet and
     * slides each to its slot over half a second. Only new tiles are added to tiles here; none are
     * removed. The bag must yield a tile for every slot, because each draw is used without a null
     * check.
     */
    public void playerSwapTiles(Array<Tile> swapTiles, Array<Vector2> vectorSet) {

        // add tiles back into tile bag
        tileBag.getTileSet().addAll(swapTiles);

        Array<Tile> swapDummyTile = new Array<>();
        for (int i = 0; i < vectorSet.size; i++) {

            swapDummyTile.add(tileBag.takeOutTile());
            swapDummyTile.get(i).getImage().setSize(20f, 20f);
            swapDummyTile.get(i).getImage().setPosition(75f, 800f / 6f);
            swapDummyTile.get(i).setInitialPosition(vectorSet.get(i));
            swapDummyTile.get(i).getImage().addAction(Actions.moveTo(vectorSet.get(i).x, vectorSet.get(i).y, .5f));

            tiles.add(swapDummyTile.get(i));
            playerStage.addActor(swapDummyTile.get(i).getImage());
        }
    }


    /**
     * Moves the rack tiles to a random permutation of the default slots, with tile k taking the
     * k-th shuffled slot. The rack must therefore hold no more tiles than there are slots.
     */
    public void shuffle() {
        ArrayList<Vector2> newPoses = new ArrayList<>();
        int count = 0;
        for (Vector2 vector2 : defaultPosition) {
            newPoses.add(vector2);
        }

        Collections.shuffle(newPoses);
        for (Tile tile : tiles) {
            // A fresh Vector2 keeps the tile from sharing the slot object stored in
            // defaultPosition.
            tile.setInitialPosition(new Vector2(newPoses.get(count).x, newPoses.get(count).y));
            tile.getImage().setSize(20f, 20f);
            tile.getImage().addAction(ActorActions.moveAction(tile));
            count++;
        }
        newPoses.clear();

    }

    public Vector2[] getDefaultPosition() {
        return defaultPosition;
    }

    public TileBag getTileBag() {
        return tileBag;
    }
}
