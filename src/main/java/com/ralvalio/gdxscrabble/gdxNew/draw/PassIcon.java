/*
 * A skip-turn button. A click, when dragging is not disabled, opens a Yes/No dialog on the
 * button's stage. Yes calls gameListener.passTurn and No closes the dialog.
 */
package com.ralvalio.gdxscrabble.gdxNew.draw;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvalio.gdxscrabble.gdxNew.base.ImageButtonCustom;
import com.ralvalio.gdxscrabble.gdxNew.base.WrapLabel;
import com.ralvalio.gdxscrabble.gdxNew.listener.GameListener;

public class PassIcon extends ImageButtonCustom {
    private Dialog dialog;

    public PassIcon(Skin skin, Texture pass, final GameListener gameListener) {
        super(skin);
        // As with the other icons, this changes the shared "skip" style held by the skin.
        ImageButton.ImageButtonStyle style = skin.get("skip", ImageButton.ImageButtonStyle.class);
        style.imageUp = new TextureRegionDrawable(pass);
        setStyle(style);
        addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Clicks are ignored while dragging is disabled, for example while a wildcard
                // letter is being chosen.
                if (!gameListener.isDisableDrag()) {
                    // A new dialog is built on every click and kept in the field so that result
                    // can reach it.
                    dialog = new Dialog("Skip?", skin) {
                        @Override
                        protected void result(Object object) {
                            super.result(object);
                            // The button values are boxed Booleans, so equals(true) matches only
                            // Yes. After Yes, cancel is not called and the dialog hides as Dialog
                            // normally does.
                            if (object.equals(true)) gameListener.passTurn();
                            else {
                                dialog.cancel();
                                dialog.hide();
                            }
                        }
                    };
                    WrapLabel wrapLabel = new WrapLabel("Skip your turn?", skin, "button");
                    dialog.getContentTable().add(wrapLabel).prefWidth(850f);
                    dialog.button("Yes", true);
                    dialog.button("No", false);
                    dialog.show(getStage());
                }
            }
        });
    }
}
