/*
 * Root libGDX game object shared by the screens: the constructor takes the platform listener and
 * the online player it supplies, create() builds one SpriteBatch and one AssetManager and opens
 * the FirstLoad screen, and screens read or replace the shared mode and player state through the
 * getters and setters. dispose() releases the batch and the asset manager, which also unloads
 * every asset the manager still holds.
 */
package com.ralvalio.gdxscrabble.gdxNew;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ralvalio.gdxscrabble.gdxNew.common.Player;
import com.ralvalio.gdxscrabble.gdxNew.common.PlayerOnline;
import com.ralvalio.gdxscrabble.gdxNew.config.Mode;
import com.ralvalio.gdxscrabble.gdxNew.listener.AndroidListener;
import com.ralvalio.gdxscrabble.gdxNew.screen.FirstLoad;

public class Scrabble extends Game {

    private SpriteBatch batch;
    private AssetManager assetManager;
    private final AndroidListener androidListener;
    /**
     * mode and player stay null until a screen calls their setters.
     */
    private Mode mode;
    private PlayerOnline playerOnline;
    private Player player;
    private PlayerOnline playerOnline2;

    /**
     * The listener must not be null, because its online player is read here; playerOnline2 always
     * starts as a fresh PlayerOnline, independent of the listener.
     */
    public Scrabble(AndroidListener androidListener){
        super();
        this.androidListener = androidListener;
        this.playerOnline = androidListener.getPlayerOnline();
        this.playerOnline2 = new PlayerOnline();
    }

    @Override
    public void create() {
        // Both are built before setScreen, which calls show() on FirstLoad at once, so they
        // already exist when that screen first runs.
        batch = new SpriteBatch();
        assetManager = new AssetManager();
        setScreen(new FirstLoad(this));
    }

    @Override
    public void dispose() {
        batch.dispose();
        assetManager.dispose();
    }

    public SpriteBatch getBatch() {
        return batch;
    }

    public AssetManager getAssetManager() {
        return assetManager;
    }

    public AndroidListener getAndroidListener() {
        return androidListener;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public PlayerOnline getPlayerOnline() {
        return playerOnline;
    }

    public void setPlayerOnline(PlayerOnline playerOnline) {
        this.playerOnline = playerOnline;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public PlayerOnline getPlayerOnline2() {
        return playerOnline2;
    }
}
