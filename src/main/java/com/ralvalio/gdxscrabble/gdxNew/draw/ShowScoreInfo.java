package com.ralvalio.gdxscrabble.gdxNew.draw;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralvalio.gdxscrabble.gdxNew.base.WrapLabel;

public class ShowScoreInfo extends Table {
    public ShowScoreInfo(Skin skin, String infoMessage, int score, boolean isAI) {
        super(skin);
        this.remove();
        // For example, message "Played" with score 12 shows "Played (12)".
        WrapLabel label = new WrapLabel(infoMessage + " (" + score + ")", skin, "button");
        // Lime for a player's words, yellow for the CPU's.
        if(!isAI)
        label.setColor(Color.LIME);
        else label.setColor(Color.YELLOW);
        // 1.5 times the size that the font has in the skin.
        label.setFontScale(label.getStyle().font.getScaleX() * 1.5f);
        this.setFillParent(true);
        this.center();
        add(label);
        // Fades out over 6 seconds.
        this.addAction(Actions.fadeOut(6));


    }
}
