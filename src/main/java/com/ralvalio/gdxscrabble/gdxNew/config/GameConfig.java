/*
 * Shared constants for world size, board and rack sizes, the letter set and tint colours. The HUD
 * keeps the stage's 900 by 1600 aspect ratio: 150 * (1600 / 900) gives a height of about 266.67
 * units.
 */
package com.ralvalio.gdxscrabble.gdxNew.config;

import com.badlogic.gdx.graphics.Color;

public class GameConfig {
    public static final float STAGE_WIDTH = 900;
    public static final float STAGE_HEIGHT = 1600;

    public static final float HUD_WIDTH = 150;
    public static final float HUD_HEIGHT = HUD_WIDTH * (STAGE_HEIGHT / STAGE_WIDTH);

    public static final float ADS_SPAWN = 100f;

    public static final float HEIGHT = HUD_HEIGHT;
    public static final float WIDTH = HUD_WIDTH;

    public static final int TILES_IN_RACK = 7;
    public static final int BOARD_DIMENSIONS = 15;

    /**
     * Holds 23 letters, without Q, V or X.
     */
    public static final String ALPHABET = "ABCDEFGHIJKLMNOPRSTUWYZ";

    public static final Color HIGHLIGHT = new Color(0, 0.6f, 0.9f, 1f);
    public static final Color NORMAL = new Color(1f, 1f, 1f, 1f);
    public static final Color LOWALPHA = new Color(1f, 1f, 1f, 0.6f);
    public static final Color ANIMATE = new Color(0.3f, 0.8f, 0.33f, 1f);

}
