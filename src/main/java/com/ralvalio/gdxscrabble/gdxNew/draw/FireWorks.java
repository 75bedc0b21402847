/*
 * Plays a looping fireworks animation cut from one sprite-sheet texture. init splits the texture
 * into a 6 by 5 grid and flattens it row by row into 30 frames of 0.025 s each, so one loop lasts
 * 0.75 s. render adds delta to stateTime and draws the matching frame. The texture must already be
 * loaded when the object is built.
 */
package com.ralvalio.gdxscrabble.gdxNew.draw;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.ralvalio.gdxscrabble.gdxNew.assets.AssetDesc;

public class FireWorks {

    private static final int FIRE_COLS = 6;
    private static final int FIRE_ROWS = 5;

    private final AssetManager assetManager;
    private float stateTime;
    private Animation<TextureRegion> animation;

    public FireWorks(AssetManager assetManager) {
        this.assetManager = assetManager;
        init();
    }

    private void init() {
        Texture firework = assetManager.get(AssetDesc.FIRE);
        // Frame size uses integer division of the texture size. For example, a 600 by 500 texture
        // gives 100 by 100 frames.
        TextureRegion[][] fireSheet = TextureRegion.split(firework, firework.getWidth() / FIRE_COLS, firework.getHeight() / FIRE_ROWS);
        TextureRegion[] fire = new TextureRegion[FIRE_COLS * FIRE_ROWS];
        int index = 0;
        for (int i = 0; i < FIRE_ROWS; i++) {
            for (int j = 0; j < FIRE_COLS; j++) {
                fire[index++] = fireSheet[i][j];
            }
        }
        animation = new Animation<>(.025f, fire);
    }

    /**
     * Applies the viewport and camera itself and brackets its own begin/end, so it must not be
     * called while the batch is already drawing.
     */
    public void render(Viewport viewport, OrthographicCamera camera, SpriteBatch batch, float delta) {
        viewport.apply();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        stateTime += delta;
        // Draws 150 by 150 at (0, 116.66666). Looping is on, so stateTime can grow without limit.
        batch.draw(animation.getKeyFrame(stateTime, true), 0, 116.66666f, 150f, 150f);

        batch.end();
    }


}
