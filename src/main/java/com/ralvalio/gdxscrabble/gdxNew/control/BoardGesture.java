/*
 * Turns touch gestures into camera moves on the board view: a double tap resets the camera, a
 * pinch zooms, and dragging inside a fixed strip pans it. Every handler returns false, so the
 * gestures are never reported as consumed and later input processors still see them. Panning can
 * be switched off with setDisablePan, and the camera can still be zoomed while it is off.
 */
package com.ralvalio.gdxscrabble.gdxNew.control;

import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Logger;
import com.ralvalio.gdxscrabble.gdxNew.base.CustomOrtho;
import com.ralvalio.gdxscrabble.gdxNew.config.GameConfig;

public class BoardGesture implements GestureDetector.GestureListener {

    private static final Logger logger = new Logger(BoardGesture.class.getName(), Logger.DEBUG);
    private final CustomOrtho mainCamera;
    private Rectangle panRect;
    private boolean disablePan;

    public BoardGesture(CustomOrtho ortho) {
        this.mainCamera = ortho;
        // Pan area in world units, as wide as the HUD.
        this.panRect = new Rectangle(0, 75, GameConfig.HUD_WIDTH, 170);
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        // tap reports the running tap count, so the reset fires on exactly the second quick tap
        // and not on a third.
        if (count == 2) {
            mainCamera.resetCamera();
        }
        return false;
    }

    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        Vector3 worldCoord = new Vector3(x, y, 0);
        // Gesture coordinates are screen pixels; unprojecting turns them into world units so they
        // can be tested against panRect, which spans y 75 to 245.
        mainCamera.unproject(worldCoord);

        if (panRect.contains(worldCoord.x, worldCoord.y) && !disablePan)  {
            // The camera moves against the drag at one fifth of its speed, so a 50 pixel drag to
            // the right moves it 10 units left; y is added because screen y grows downward.
            mainCamera.position.x -= deltaX / 5;
            mainCamera.position.y += (deltaY / 5);

            //check for boundaries
            mainCamera.position.x = MathUtils.clamp(mainCamera.position.x, 25, 125);
            mainCamera.position.y = MathUtils.clamp(mainCamera.position.y, 110, 188);

            mainCamera.update();
        }
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        // This runs on every pinch update, so zoomIn or zoomOut is called many times during one
        // gesture.
        if (distance > initialDistance) {
            mainCamera.zoomIn();
        } else {
            // Zooming out recentres the camera on (75, 133.33), the middle of the HUD_WIDTH by
            // HUD_HEIGHT area, before zoomOut is applied.
            mainCamera.position.set(75, 133.33333f, 0);
            mainCamera.zoomOut();
        }

        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    @Override
    public void pinchStop() {

    }

    //getter and setter
    public void setDisablePan(boolean disablePan) {
        this.disablePan = disablePan;
    }
    public boolean isDisablePan() {
        return this.disablePan;
    }
}
