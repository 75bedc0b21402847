package com.ralvalio.gdxscrabble.gdxNew.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

public class GdxUtils {

    /**
     * Clears the screen to opaque black before a frame is drawn.
     */
    public static void clearScreen() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }
}
