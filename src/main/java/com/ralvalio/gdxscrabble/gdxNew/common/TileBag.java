package com.ralvalio.gdxscrabble.gdxNew.common;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.ralvalio.gdxscrabble.gdxNew.config.GameConfig;
import com.ralvalio.gdxscrabble.gdxNew.control.SoundControl;

/**
 * The shared bag: 98 letter tiles with counts and points suited to Malay, plus two wildcards worth
 * 0, 100 tiles in all.
 */
public class TileBag {
    /**
     * Count and points of each letter of GameConfig.ALPHABET, in that order.
     */
    private static final int[] COUNTS = {18, 3, 1, 3, 6, 1, 3, 2, 8, 1, 5, 4, 4, 8, 3, 3, 5, 5, 5, 7, 1, 1, 1};
    private static final int[] POINTS = {1, 3, 6, 3, 1, 8, 3, 4, 1, 6, 2, 2, 2, 1, 3, 3, 1, 1, 1, 1, 6, 6, 10};
    private static final int WILDCARDS = 2;

    public Array<Tile> tileSet;
    private final TextureAtlas letterAtlas;
    private final TextureAtlas wildAtlas;
    private final SoundControl soundControl;

    public TileBag(TextureAtlas letterAtlas, TextureAtlas wildAtlas, SoundControl soundControl) {
        this.letterAtlas = letterAtlas;
        this.wildAtlas = wildAtlas;
        this.soundControl = soundControl;
        this.tileSet = new Array<>();

        for (int i = 0; i < GameConfig.ALPHABET.length(); i++) {
            for (int n = 0; n < COUNTS[i]; n++) {
                tileSet.add(new Tile(GameConfig.ALPHABET.charAt(i), POINTS[i], letterAtlas));
            }
        }
        for (int n = 0; n < WILDCARDS; n++) {
            tileSet.add(new Tile('*', 0, letterAtlas));
        }
    }

    /**
     * Removes a random tile from the bag.
     *
     * @return the tile, or null once the bag is empty
     */
    public Tile takeOutTile() {
        if (tileSet.size == 0) {
            return null;
        }
        return tileSet.removeIndex(MathUtils.random(tileSet.size - 1));
    }

    public Array<Tile> getTileSet() {
        return tileSet;
    }

    public TextureAtlas getLetterAtlas() {
        return letterAtlas;
    }

    public TextureAtlas getWildAtlas() {
        return wildAtlas;
    }

    public void playTileSound() {
        soundControl.playTileSound();
    }
}
