/*
 * Full-screen table that centers an orange wrapped message 850 wide and fades it out over five
 * seconds.
 */
package com.ralvalio.gdxscrabble.gdxNew.draw;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralvalio.gdxscrabble.gdxNew.base.WrapLabel;

public class ShowInfo extends Table {
    public ShowInfo(Skin skin, String infoMessage) {
        super(skin);
        WrapLabel label = new WrapLabel(infoMessage, skin, "button");
        label.setColor(Color.ORANGE);
        this.setFillParent(true);
        this.center();
        add(label).width(850);
        // The fade only brings alpha to zero and leaves the table on the stage.
        this.addAction(Actions.fadeOut(5));

    }
}
