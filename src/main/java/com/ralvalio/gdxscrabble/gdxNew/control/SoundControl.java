/*
 * Loads four sound effects from an AssetManager once, at construction, and plays each one on
 * request. The assets must already be loaded, because AssetManager.get fails for assets that are
 * not. Each play call starts a new instance of the sound.
 */
package com.ralvalio.gdxscrabble.gdxNew.control;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.ralvalio.gdxscrabble.gdxNew.assets.AssetDesc;

public class SoundControl {
    private final Sound correct;
    private final Sound win;
    private final Sound cheer;
    private final Sound tileSound;

    public SoundControl(AssetManager manager) {
        correct = manager.get(AssetDesc.CORRECT);
        win = manager.get(AssetDesc.WINSOUND);
        cheer = manager.get(AssetDesc.CHEER);
        tileSound = manager.get(AssetDesc.TILESOUND);
    }

    public void playTileSound() {
        tileSound.play();
    }

    public void playWin() {
        win.play();
    }

    public void playCorrect() {
        correct.play();
    }

    public void playCheer() {
        cheer.play();
    }
}
