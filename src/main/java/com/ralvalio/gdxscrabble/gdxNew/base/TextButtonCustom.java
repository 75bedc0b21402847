/*
 * Text button that reports a fixed preferred width of 450, so layouts give it that width whatever
 * its text.
 */
package com.ralvalio.gdxscrabble.gdxNew.base;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class TextButtonCustom extends TextButton {
    public TextButtonCustom(String text, Skin skin) {
        super(text, skin);
    }

    @Override
    public float getPrefWidth() {
        return 450f;
    }
}
