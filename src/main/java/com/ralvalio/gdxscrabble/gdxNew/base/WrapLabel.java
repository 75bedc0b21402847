/*
 * Label drawn with the named skin style that wraps its text, centres it, and both sets and reports
 * a width of 850, so long text breaks into centred lines within that width.
 */
package com.ralvalio.gdxscrabble.gdxNew.base;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

public class WrapLabel extends Label {
    public WrapLabel(CharSequence text, Skin skin, String fontName) {
        super(text, skin, fontName);
        setWrap(true);
        setWidth(850f);
        setAlignment(Align.center);
    }

    @Override
    public float getPrefWidth() {
        return 850f;
    }
}
