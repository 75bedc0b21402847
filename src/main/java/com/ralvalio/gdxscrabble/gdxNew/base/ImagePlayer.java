/*
 * Texture image that always asks layouts for a 20 by 20 size, whatever the texture's own
 * dimensions; the annotations only silence duplicate-code warnings.
 */
package com.ralvalio.gdxscrabble.gdxNew.base;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ImagePlayer extends Image {
    public ImagePlayer(Texture texture) {
        super(texture);
    }

    @SuppressWarnings("Duplicates")
    @Override
    public float getPrefHeight() {
        return 20;
    }

    @SuppressWarnings("Duplicates")
    @Override
    public float getPrefWidth() {
        return 20;
    }

}
