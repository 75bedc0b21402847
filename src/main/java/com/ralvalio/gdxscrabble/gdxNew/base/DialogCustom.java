/*
 * Dialog that reports a fixed preferred width of 850, so layouts give it that width whatever its
 * content.
 */
package com.ralvalio.gdxscrabble.gdxNew.base;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class DialogCustom extends Dialog {

    public DialogCustom(String title, Skin skin) {
        super(title, skin);
    }

    @Override
    public float getPrefWidth() {
        return 850f;
    }


}
