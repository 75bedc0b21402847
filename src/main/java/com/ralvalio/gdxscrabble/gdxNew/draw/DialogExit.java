/*
 * A menu dialog with Continue, Menu, Reset and Quit buttons stacked in one column. Continue hides
 * the dialog, Menu and Reset call GameListener, and Quit ends the application through
 * Gdx.app.exit.
 */
package com.ralvalio.gdxscrabble.gdxNew.draw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.ralvalio.gdxscrabble.gdxNew.base.TextButtonCustom;
import com.ralvalio.gdxscrabble.gdxNew.listener.GameListener;

public class DialogExit extends Dialog {
    public DialogExit(String title, Skin skin, final GameListener gameListener) {
        super(title, skin);


        // These buttons are added with their own ChangeListeners rather than Dialog.button, so
        // result is never called. Each listener handles its own action.
        TextButton cont = new TextButtonCustom("Continue", skin);
        cont.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                DialogExit.this.hide();
                DialogExit.this.cancel();
            }
        });

       TextButton quit = new TextButtonCustom("Quit", skin);
        quit.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                Gdx.app.exit();
            }
        });
       TextButton menu = new TextButtonCustom("Menu", skin);
        menu.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                gameListener.mainMenu();
            }
        });
       TextButton reset = new TextButtonCustom("Reset", skin);
        reset.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                gameListener.resetGame();
            }
        });

        // Leaves 20 units below each row so the four buttons are spaced evenly.
        getContentTable().defaults().padBottom(20);
        getContentTable().add(cont).row();
        getContentTable().add(menu).row();
        getContentTable().add(reset).row();
        getContentTable().add(quit).row();
        getContentTable().center();
    }

    @Override
    public float getPrefHeight() {
        return 500f;
    }

    @Override
    public float getPrefWidth() {
        return 850f;
    }
}
