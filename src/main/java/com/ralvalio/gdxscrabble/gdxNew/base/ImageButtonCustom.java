/*
 * Image button that reports a fixed preferred size of 150 wide by 140 high to layouts, whatever
 * its skin images measure.
 */
package com.ralvalio.gdxscrabble.gdxNew.base;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class ImageButtonCustom extends ImageButton {
    public ImageButtonCustom(Skin skin) {
        super(skin);
    }

    @Override
    public float getPrefHeight() {
        return 140;
    }

    @Override
    public float getPrefWidth() {
        return 150;
    }
}
