/*
 * Texture image that reports a fixed 250 by 250 preferred size to layouts, regardless of the
 * texture's pixel size.
 */
package com.ralvalio.gdxscrabble.gdxNew.base;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class PlayerMenuImage extends Image {
    public PlayerMenuImage(Texture texture) {
        super(texture);
    }

    @Override
    public float getPrefHeight() {
        return 250;
    }

    @Override
    public float getPrefWidth() {
        return 250;
    }
}
