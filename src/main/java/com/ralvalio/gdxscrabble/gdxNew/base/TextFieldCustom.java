/*
 * Text field that reports a fixed preferred width of 550 to layouts, whatever text it holds.
 */
package com.ralvalio.gdxscrabble.gdxNew.base;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

public class TextFieldCustom extends TextField {
    public TextFieldCustom(String text, Skin skin) {
        super(text, skin);
    }

    @Override
    public float getPrefWidth() {
        return 550;
    }
}
