/*
 * Image button that asks for confirmation in a Yes/No dialog before a move is submitted, but only
 * while drag is enabled. The click handler and the dialog's result callback both go through the
 * GameListener. The click disables drag; Yes then calls playMove and No calls enableDrag. Drag
 * therefore stays disabled while the dialog is open and after a submitted move.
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

public class PlayIcon extends ImageButtonCustom {

    private Dialog dialog;

    public PlayIcon(final Skin skin, Texture texture, final GameListener gameListener) {
        super(skin);
        // Skin.get returns the style stored in the skin, so setting imageUp changes it for every
        // button that uses the "play" style.
        ImageButton.ImageButtonStyle style = skin.get("play", ImageButtonStyle.class);
        style.imageUp = new TextureRegionDrawable(texture);
        this.setStyle(style);
        this.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // The disabled-drag state also works as a guard, so clicks while the dialog is
                // open do nothing.
                if (!gameListener.isDisableDrag()) {
                    gameListener.disableDrag();
                    dialog = new Dialog("Submit", skin) {
                        @Override
                        protected void result(Object object) {
                            super.result(object);
                            // The buttons pass Boolean true and false as their result objects.
                            // cancel stops Dialog from hiding itself after result, so the hide
                            // that follows is the only one.
                            if (object.equals(true)) {
                                gameListener.playMove();
                                dialog.cancel();
                                dialog.hide();
                            } else {
                                gameListener.enableDrag();
                                dialog.cancel();
                                dialog.hide();
                            }
                        }
                    };
                    WrapLabel label = new WrapLabel("Submit", skin, "button");
                    dialog.text(label);
                    dialog.button("Yes", true);
                    dialog.button("No", false);
                    dialog.show(getStage());
                }
            }
        });
    }
}
