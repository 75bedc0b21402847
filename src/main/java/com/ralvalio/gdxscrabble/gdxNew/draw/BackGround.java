/*
 * Builds four decorative images from textures already loaded in the AssetManager: two copies of
 * the same background, each 150 wide and placed at x -75 and x 75 so together they span -75 to
 * 225, plus a notepad and an eraser. Each has a fixed world size and position. Every call to
 * getImages creates new Image instances.
 */
package com.ralvalio.gdxscrabble.gdxNew.draw;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvalio.gdxscrabble.gdxNew.assets.AssetDesc;

public class BackGround {
    private final AssetManager assetManager;

    public BackGround(AssetManager assetManager) {
        this.assetManager = assetManager;
    }


    public Image[] getImages() {
        Image backg1 = new Image(assetManager.get(AssetDesc.BACKG2));
        Image backg2 = new Image(assetManager.get(AssetDesc.BACKG2));
        Image notepad = new Image(assetManager.get(AssetDesc.NOTEPAD));
        Image eraser = new Image(assetManager.get(AssetDesc.ERASER));

        backg1.setSize(150f, 533.3333f);
        backg1.setPosition(-75f, -133.33f);

        backg2.setSize(150f, 533.3333f);
        backg2.setPosition(75f, -133.33f);

        notepad.setPosition(-60f, 212f);
        notepad.setSize(55, 70f);

        eraser.setPosition(150f, 47f);
        eraser.setSize(55, 70);

        return new Image[]{backg1, backg2, notepad, eraser};
    }


}
