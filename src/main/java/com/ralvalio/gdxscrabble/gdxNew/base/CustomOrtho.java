/*
 * Orthographic camera with two fixed views: resetCamera and zoomOut both centre on (75, 133.33333)
 * at zoom 1, and zoomIn sets zoom 0.6 without moving. setPosition clamps the target, so (0, 200)
 * becomes (25, 188).
 */
package com.ralvalio.gdxscrabble.gdxNew.base;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;

public class CustomOrtho extends OrthographicCamera {
    public void resetCamera() {
        position.set(75f, 133.33333f, 0f);
        this.zoom = 1f;
    }

    public void zoomIn() {
        this.zoom = .6f;
    }

    public void zoomOut() {
        position.set(75f, 133.33333f, 0f);
        this.zoom = 1f;
    }

    public void setPosition(float x, float y) {
        position.x = x;
        position.y = y;
        position.x = MathUtils.clamp(position.x, 25, 125);
        position.y = MathUtils.clamp(position.y, 110, 188);
    }

}
