/*
 * Image of the given texture that always reports a preferred size of 750 by 113, whatever the
 * texture's own size.
 */
package com.ralvalio.gdxscrabble.gdxNew.draw;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class TitleImage extends Image {
    public TitleImage(Texture texture){
        super(texture);
    }

    @Override
    public float getPrefHeight() {
        return 113;
    }

    @Override
    public float getPrefWidth() {
        return 750;
    }
}
