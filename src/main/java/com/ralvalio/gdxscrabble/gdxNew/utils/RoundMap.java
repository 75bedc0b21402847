package com.ralvalio.gdxscrabble.gdxNew.utils;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;

/**
 * Cuts a picture to a circle for the players' portraits.
 */
public class RoundMap {

    /**
     * @return a new square Pixmap, as wide as the picture's shorter side, holding the centre of
     * the picture inside the largest circle that fits and transparent outside it
     */
    public static Pixmap execute(Texture texture) {
        TextureData data = texture.getTextureData();
        if (!data.isPrepared()) {
            data.prepare();
        }
        Pixmap source = data.consumePixmap();

        int size = Math.min(source.getWidth(), source.getHeight());
        int offsetX = (source.getWidth() - size) / 2;
        int offsetY = (source.getHeight() - size) / 2;
        float radius = size / 2f;

        Pixmap round = new Pixmap(size, size, Pixmap.Format.RGBA8888);
        round.setBlending(Pixmap.Blending.None);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                float dx = x + 0.5f - radius;
                float dy = y + 0.5f - radius;
                if (dx * dx + dy * dy <= radius * radius) {
                    round.drawPixel(x, y, source.getPixel(x + offsetX, y + offsetY));
                } else {
                    round.drawPixel(x, y, 0);
                }
            }
        }

        if (data.disposePixmap()) {
            source.dispose();
        }
        return round;
    }
}
