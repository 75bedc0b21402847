/*
 * Text button whose preferred width is fixed at 450, so table layouts size it the same whatever
 * its label.
 */
package com.ralvalio.gdxscrabble.gdxNew.base;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class ButtonCustom extends TextButton {
    public ButtonCustom(String letter, Skin skin) {
        super(letter, skin);

    }

    @Override
    public float getPrefWidth() {
        return 450f;
    }
}
