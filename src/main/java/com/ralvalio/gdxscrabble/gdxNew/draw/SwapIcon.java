/*
 * Image button that starts a tile swap through the GameListener. A click while drag is enabled
 * does one of two things. If bakiJubin() is positive, it opens a non-modal Swap window and calls
 * setSwap; otherwise it shows a Failed dialog. The window's Swap and Cancel buttons end the
 * exchange with swapTiles or cancelSwap and then remove the window. The dialog and window fields
 * hold only the latest instance, so the callbacks close that one.
 */
package com.ralvalio.gdxscrabble.gdxNew.draw;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvalio.gdxscrabble.gdxNew.base.DialogCustom;
import com.ralvalio.gdxscrabble.gdxNew.base.ImageButtonCustom;
import com.ralvalio.gdxscrabble.gdxNew.base.WrapLabel;
import com.ralvalio.gdxscrabble.gdxNew.listener.GameListener;

public class SwapIcon extends ImageButtonCustom {

    private Dialog dialog;
    private Window window;
    private final Skin skin;
    private final GameListener gameListener;

    public SwapIcon(final Skin skin, Texture texture, final GameListener gameListener) {
        super(skin);
        this.skin = skin;
        this.gameListener = gameListener;
        ImageButton.ImageButtonStyle style = skin.get("swap", ImageButtonStyle.class);
        style.imageUp = new TextureRegionDrawable(texture);
        this.setStyle(style);
        this.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (!gameListener.isDisableDrag()) {
                    if (gameListener.bakiJubin() > 0) {
                        swapEvent();
                        // setSwap runs after the window has been added. swapEvent and notEnough
                        // both call getStage(), so the icon must already be on a stage.
                        gameListener.setSwap();
                    } else {
                        notEnough();
                    }

                }
            }
        });
    }

    private void notEnough() {
        // hide runs first, and the following cancel stops Dialog's own hide after result, so the
        // dialog is not hidden twice.
        dialog = new DialogCustom("Failed", skin) {
            @Override
            protected void result(Object object) {
                super.result(object);
                dialog.hide();
                dialog.cancel();
            }
        };
        WrapLabel label = new WrapLabel("No tiles left", skin, "button");
        // The label goes into the content table with a preferred width of 850 so it wraps, instead
        // of going through Dialog.text.
        dialog.getContentTable().add(label).prefWidth(850);
        dialog.button("Okay");
        dialog.show(getStage());
    }

    private void swapEvent() {
        window = new Window("Swap", skin);

        WrapLabel label = new WrapLabel("Choose the tiles you want to swap and press 'Swap'", skin, "button");

        TextButton swap = new TextButton("Swap", skin);
        TextButton cancel = new TextButton("Cancel", skin);

        swap.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                gameListener.swapTiles();
                window.remove();
            }
        });

        cancel.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                gameListener.cancelSwap();
                window.remove();
            }
        });


        Table contentTable = new Table();
        Table tableButton = new Table();
        tableButton.pad(15);
        tableButton.center();
        tableButton.add(swap);
        tableButton.add(cancel);
        contentTable.defaults().padTop(20);
        contentTable.add(label).prefWidth(850).row();
        contentTable.add(tableButton);
        contentTable.setFillParent(true);
        // Fixed position and size in stage units, spanning 25 to 875 across and 400 to 700 up,
        // independent of where the icon sits.
        window.setPosition(25, 400);
        window.setSize(850, 300);
        window.add(contentTable);
        getStage().addActor(window);
    }
}
