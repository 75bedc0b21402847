/*
 * Image button whose click asks the GameListener to reverse, using the skin's "reverse" style with
 * the given texture as its image.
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

public class ReverseIcon extends ImageButtonCustom {
    public ReverseIcon(final Skin skin, Texture texture, final GameListener gameListener) {
        super(skin);
        ImageButton.ImageButtonStyle style = skin.get("reverse", ImageButton.ImageButtonStyle.class);
        style.imageUp = new TextureRegionDrawable(texture);
        this.setStyle(style);

        this.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Does nothing while isDisableDrag is true, the same gate PlayIcon and SwapIcon
                // check before acting.
                if (!gameListener.isDisableDrag())
                    gameListener.reverse();
            }
        });
    }
}
