/*
 * A Yes/No dialog that shows the StringRes.LOGINFB text wrapped at 850 wide. Yes passes true and
 * No passes false to result. This class does not override result, so the inherited handling
 * applies.
 */
package com.ralvalio.gdxscrabble.gdxNew.draw;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.ralvalio.gdxscrabble.gdxNew.assets.StringRes;
import com.ralvalio.gdxscrabble.gdxNew.base.DialogCustom;
import com.ralvalio.gdxscrabble.gdxNew.base.WrapLabel;

public class DialogLogin extends DialogCustom {
    public DialogLogin(String title, Skin skin) {
        super(title, skin);
        WrapLabel wrapLabel = new WrapLabel(StringRes.LOGINFB, skin, "button");
        getContentTable().add(wrapLabel).prefWidth(850f);
        button("Yes", true);
        button("No!", false);
    }
}
