/*
 * Window showing the winner's picture, name, score and best word with its play, followed by Reset,
 * Menu, Leaderboard and Quit buttons. Every button except Quit hands its action to the
 * GameListener; Quit exits the application directly. Everything sits in one centered column table
 * inside a window of fixed size, 900 by 1200, placed at (0, 200).
 */
package com.ralvalio.gdxscrabble.gdxNew.draw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.ralvalio.gdxscrabble.gdxNew.assets.StringRes;
import com.ralvalio.gdxscrabble.gdxNew.base.TextButtonCustom;
import com.ralvalio.gdxscrabble.gdxNew.base.WrapLabel;
import com.ralvalio.gdxscrabble.gdxNew.common.Player;
import com.ralvalio.gdxscrabble.gdxNew.listener.GameListener;

public class WinnerDialog extends Window {
    public WinnerDialog(String title, final Skin skin, Player winner, final GameListener gameListener) {
        super(title, skin);

        // The anonymous subclass fixes the preferred size at 250 by 250, so the table lays out the
        // picture at that size regardless of the texture's dimensions.
        Image playerImage = new Image(winner.getTexture()) {
            @Override
            public float getPrefHeight() {
                return 250;
            }

            @Override
            public float getPrefWidth() {
                return 250;
            }
        };
        WrapLabel label = new WrapLabel(winner.getName(), skin, "button");
        label.setColor(Color.GOLD);
        WrapLabel score = new WrapLabel(String.valueOf(winner.getScore()), skin, "button");
        score.setColor(Color.BLUE);
        WrapLabel bestWordDescription = new WrapLabel(StringRes.PERKATAANTERBAIK, skin, "button");
        // Best word and best play are joined with a comma. For example, a best word of "QUIZ" and
        // a best play of 64 show as "QUIZ, 64".
        WrapLabel bestWord = new WrapLabel(winner.getBestWord() + ", " + winner.getBestPlay(), skin, "button");
        bestWord.setColor(Color.PURPLE);

        TextButtonCustom resetButton = new TextButtonCustom("Reset", skin);
        resetButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                gameListener.resetGame();
            }
        });

        TextButtonCustom leaderboardButton = new TextButtonCustom("Leaderboard", skin);
        leaderboardButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                gameListener.leaderBoard();
            }
        });

        TextButtonCustom quitButton = new TextButtonCustom("Quit", skin);
        quitButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Ends the application through Gdx.app.exit, without going through the
                // GameListener.
                Gdx.app.exit();
            }
        });

        TextButtonCustom menuButton = new TextButtonCustom("Menu", skin);
        menuButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                gameListener.mainMenu();
            }
        });

        Table contentTable = new Table();
        Table buttonTable = new Table();
        contentTable.defaults().pad(10);
        contentTable.add(playerImage).row();
        contentTable.add(label).row();
        contentTable.add(score).row();
        contentTable.add(bestWordDescription).row();
        contentTable.add(bestWord).row();

        buttonTable.add(resetButton).row();
        // Table defaults affect only cells added afterwards, so the reset button gets no padding
        // of 10 while the other three buttons do.
        buttonTable.defaults().pad(10);
        buttonTable.add(menuButton).row();
        buttonTable.add(leaderboardButton).row();
        buttonTable.add(quitButton).row();

        contentTable.add(buttonTable);

        // Width, height and position are set directly in stage units, so the window does not size
        // itself to its content.
        this.setWidth(900);
        this.setHeight(1200);
        this.setPosition(0, 200);
        contentTable.center();
        add(contentTable);
    }
}
