/*
 * A window for picking the letter of a wildcard tile, with one button per letter. Clicking a
 * button sets the tile's letter and swaps its image for the lowercase-named region of wildAtlas.
 * It then turns board dragging back on and removes the window. TileDrag opens it after disabling
 * drag, so drag stays off until a letter is picked.
 */
package com.ralvalio.gdxscrabble.gdxNew.draw;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.ralvalio.gdxscrabble.gdxNew.common.Board;
import com.ralvalio.gdxscrabble.gdxNew.common.Tile;

public class ChooseLetter extends Window {


    public ChooseLetter(String title, Skin skin, final Tile tile, TextureAtlas wildAtlas, Board board, Image image) {
        super(title, skin);
        setWidth(900f);
        setHeight(600f);
        defaults().pad(10f);
        center();
        // Runs 23 times, once per character of the string. row() fires at 0, 5, 10, 15 and 20,
        // which gives five rows, the last with three buttons.
        for (int i = 0; i < 23; i++) {
            if (i % 5 == 0) row();
            final char letter = "ABCDEFGHIJKLMNOPRSTUWYZ".charAt(i);
            final TextButton textButton = new TextButton(String.valueOf(letter), skin) {
                @Override
                public float getPrefWidth() {
                    return 150;
                }
            };
            textButton.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    tile.setLetter(letter);
                    image.setDrawable(new SpriteDrawable(new Sprite(wildAtlas.findRegion(String.valueOf(letter).toLowerCase()))));
                    board.setDisableDrag(false);
                    ChooseLetter.this.remove();
                }
            });
            add(textButton);

        }
    }


}
