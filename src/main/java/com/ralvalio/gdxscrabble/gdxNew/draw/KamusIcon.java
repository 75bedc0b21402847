/*
 * An image button that uses the skin's "kamus" style with the given texture as its up image. A
 * click calls gameListener.cariKamus.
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

public class KamusIcon extends ImageButtonCustom {
    public KamusIcon(Skin skin, Texture kamus, final GameListener gameListener) {
        super(skin);
        // Skin.get returns the stored style instance, not a copy. Setting imageUp therefore
        // changes that style for every other widget that uses "kamus".
        ImageButton.ImageButtonStyle style = skin.get("kamus", ImageButton.ImageButtonStyle.class);
        style.imageUp = new TextureRegionDrawable(kamus);
        setStyle(style);
        addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                gameListener.cariKamus();
            }
        });
    }
}
