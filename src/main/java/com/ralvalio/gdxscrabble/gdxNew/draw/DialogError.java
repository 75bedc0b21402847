/*
 * A one-button dialog that shows a message wrapped at 850 wide. When Okay is pressed, result
 * cancels the automatic hide and then hides the dialog itself.
 */
package com.ralvalio.gdxscrabble.gdxNew.draw;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.ralvalio.gdxscrabble.gdxNew.base.DialogCustom;
import com.ralvalio.gdxscrabble.gdxNew.base.WrapLabel;

public class DialogError extends DialogCustom {
    public DialogError(String title, String message, Skin skin) {
        super(title, skin);
        WrapLabel wrapLabel = new WrapLabel(message, skin, "button");
        getContentTable().add(wrapLabel).prefWidth(850f);
        button("Okay", true);
    }

    @Override
    protected void result(Object object) {
        super.result(object);
        cancel();
        hide();
    }
}
