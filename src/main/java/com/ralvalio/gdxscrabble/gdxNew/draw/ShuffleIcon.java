/*
 * Image button that calls shuffleTiles on the GameListener when clicked, using the skin's
 * "shuffle" style with the given texture as its image.
 */
package com.ralvalio.gdxscrabble.gdxNew.draw;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvalio.gdxscrabble.gdxNew.base.ImageButtonCustom;
import com.ralvalio.gdxscrabble.gdxNew.listener.GameListener;

public class ShuffleIcon extends ImageButtonCustom {
    public ShuffleIcon(final Skin skin, Texture texture, final GameListener gameListener) {
        super(skin);
        ImageButton.ImageButtonStyle style = skin.get("shuffle", ImageButton.ImageButtonStyle.class);
        style.imageUp = new TextureRegionDrawable(texture);
        this.setStyle(style);
        this.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Unlike the reverse, play and swap icons, this runs without checking
                // isDisableDrag, so shuffling also works while drag is disabled.
                gameListener.shuffleTiles();
            }
        });
    }
}
