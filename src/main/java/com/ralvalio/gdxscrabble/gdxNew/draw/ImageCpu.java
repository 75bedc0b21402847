/*
 * An Image whose preferred size is fixed at 150 by 150, so layouts size it that way whatever the
 * texture's size.
 */
package com.ralvalio.gdxscrabble.gdxNew.draw;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ImageCpu extends Image {
    public ImageCpu(Texture texture) {
        super(texture);
    }

    @Override
    public float getPrefHeight() {
        return 150f;
    }

    @Override
    public float getPrefWidth() {
        return 150f;
    }
}
