/*
 * Loading screen shown before a match. show queues the menu and match assets on the shared
 * AssetManager and builds the letter textures. Each render advances the loader, draws letter tiles
 * by progress, and draws a fixed-size lime bar. Once loading is done and waitTime has run out,
 * render disposes this screen's renderer and textures. It then opens SoloScreen, TwoPlayerScreen
 * or VsCPU according to game.getMode(). hide is empty, so those render branches are where the
 * resources are released.
 */
package com.ralvalio.gdxscrabble.gdxNew.screen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Logger;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.ralvalio.gdxscrabble.gdxNew.Scrabble;
import com.ralvalio.gdxscrabble.gdxNew.assets.AssetDesc;
import com.ralvalio.gdxscrabble.gdxNew.config.GameConfig;
import com.ralvalio.gdxscrabble.gdxNew.config.Mode;
import com.ralvalio.gdxscrabble.gdxNew.utils.GdxUtils;

public class LoadingScreen extends ScreenAdapter {

    private static final float PROGRESS_BAR_WIDTH = 75;
    private static final float PROGRESS_BAR_HEIGHT = 60;

    private final Logger logger = new Logger(LoadingScreen.class.getName(), Logger.DEBUG);

    private final Scrabble game;
    private final AssetManager assetManager;

    private ShapeRenderer renderer;
    private OrthographicCamera camera;
    private Viewport viewport;
    private SpriteBatch batch;
    /**
     * Set once by update after loading and the wait both finish. The end of render reads it to
     * pick the next screen.
     */
    private boolean changeScreen = false;
    private float progress;
    /**
     * Post-load delay in seconds, consumed only on frames where the AssetManager reports
     * completion.
     */
    private float waitTime = 0.75f;
    private Texture[] textures;

    public LoadingScreen(Scrabble game) {
        this.game = game;
        this.batch = game.getBatch();

        this.assetManager = game.getAssetManager();

        Gdx.app.setLogLevel(Application.LOG_DEBUG);
    }


    @Override
    public void show() {

        camera = new OrthographicCamera();
        viewport = new FitViewport(GameConfig.HUD_WIDTH, GameConfig.HUD_HEIGHT, camera);
        renderer = new ShapeRenderer();

        // Queuing does not load anything by itself. update drains the queue a step per frame, so
        // progress starts low and rises as descriptors finish.
        assetManager.load(AssetDesc.SKIN);
        assetManager.load(AssetDesc.CPUEASY);
        assetManager.load(AssetDesc.CPUHARD);
        assetManager.load(AssetDesc.CPUMEDIUM);
        assetManager.load(AssetDesc.BACKG2);
        assetManager.load(AssetDesc.DEFAULT);
        assetManager.load(AssetDesc.TITLE);

        assetManager.load(AssetDesc.LETTERATLAS);
        assetManager.load(AssetDesc.RACK);
        assetManager.load(AssetDesc.PLAYBTN);
        assetManager.load(AssetDesc.SWAPBTN);
        assetManager.load(AssetDesc.FONT);
        assetManager.load(AssetDesc.FIRE);
        assetManager.load(AssetDesc.DEFAULT);
        assetManager.load(AssetDesc.PASS);

        assetManager.load(AssetDesc.KAMUS);
        assetManager.load(AssetDesc.REVERSE);
        assetManager.load(AssetDesc.WILDCARD);
        assetManager.load(AssetDesc.BACKG);
        assetManager.load(AssetDesc.BACKG2);
        assetManager.load(AssetDesc.EXIT);
        assetManager.load(AssetDesc.SHUFFLE);
        assetManager.load(AssetDesc.HOURGLASS);
        assetManager.load(AssetDesc.WINBACK);
        assetManager.load(AssetDesc.WINSOUND);
        assetManager.load(AssetDesc.CHEER);
        assetManager.load(AssetDesc.CORRECT);

        assetManager.load(AssetDesc.TITLE);
        assetManager.load(AssetDesc.NOTEPAD);
        assetManager.load(AssetDesc.WILDATLAS);
        assetManager.load(AssetDesc.ERASER);
        assetManager.load(AssetDesc.TILESOUND);

        assetManager.load(AssetDesc.SKIN);
        assetManager.load(AssetDesc.CPUEASY);
        assetManager.load(AssetDesc.CPUHARD);
        assetManager.load(AssetDesc.CPUMEDIUM);
        assetManager.load(AssetDesc.BACKG2);
        assetManager.load(AssetDesc.DEFAULT);
        assetManager.load(AssetDesc.TITLE);


        // Built directly instead of through the AssetManager, so these belong to this screen and
        // are freed in dispose. Indices 4 and 5 are distinct textures from one file.
        textures = new Texture[]{
                new Texture(Gdx.files.internal("texture/s.jpg")),//0
                new Texture(Gdx.files.internal("texture/c.jpg")),//1
                new Texture(Gdx.files.internal("texture/r.jpg")),//2
                new Texture(Gdx.files.internal("texture/a.jpg")),//3
                new Texture(Gdx.files.internal("texture/b.jpg")),//4
                new Texture(Gdx.files.internal("texture/b.jpg")),//5
                new Texture(Gdx.files.internal("texture/l.jpg")),//6
                new Texture(Gdx.files.internal("texture/e.jpg")),//7
        };

    }

    @Override
    public void render(float delta) {
        update(delta);

        GdxUtils.clearScreen();



        batch.setProjectionMatrix(camera.combined);
        batch.begin();

        // Each tile appears once progress passes its threshold. At progress 0.3 the value is 30,
        // so s, c and r are drawn, and a waits for values above 32.
        if (progress  * 100 > 0) {
            batch.draw(textures[0], 40, 400/3f, 10, 10);   //s
        }
        if (progress  * 100 > 14) {
            batch.draw(textures[1], 50, 400/3f, 10, 10);   //c
        }
        if (progress  * 100 > 28) {
            batch.draw(textures[2], 60, 400/3f, 10, 10);   //r
        }
        if (progress  * 100 > 32) {
            batch.draw(textures[3], 70, 400/3f, 10, 10);  //a
        }
        if (progress  * 100 > 50) {
            batch.draw(textures[4], 80, 400/3f, 10, 10);  //b
        }
        // Both of these tiles use the same threshold and appear in the same frame.
        if (progress  * 100 > 60) {
            batch.draw(textures[5], 90,400/3f, 10, 10);  //b
            batch.draw(textures[6], 100, 400/3f, 10, 10);  //l
        }
        if (progress  * 100 > 84) {
            batch.draw(textures[7], 110, 400/3f, 10, 10);  //e
        }
        batch.end();


        renderer.setProjectionMatrix(camera.combined);
        renderer.begin(ShapeRenderer.ShapeType.Filled);
        renderer.setColor(Color.LIME);
        draw();
        renderer.end();
        // The mode is checked in order: SOLO first, then TWOPLAYER. Any other mode falls through
        // to VsCPU.
        if (changeScreen && game.getMode().equals(Mode.SOLO)) {
            // The renderer and the letter textures are released before the switch, and nothing
            // later in this render call uses them.
            dispose();
            this.game.setScreen(new SoloScreen(game));
        } else if(changeScreen && game.getMode().equals(Mode.TWOPLAYER)){
            // This branch keeps the same release-then-switch order as the solo branch.
            dispose();
            this.game.setScreen(new TwoPlayerScreen(game));
        } else if (changeScreen) {
            dispose();
            this.game.setScreen(new VsCPU(game));
        }
    }

    @Override
    public void resize(int width, int height) {
        // Centering puts world (0,0) at the bottom-left, matching the fixed coordinates used for
        // tiles and bar.
        viewport.update(width, height, true);
    }

    /**
     * Nothing is released here. The render branches call dispose themselves before setScreen.
     */
    @Override
    public void hide() {


    }

    @Override
    public void dispose() {
        // Frees only what show created. The borrowed batch and the AssetManager's loaded assets
        // are left untouched.
        renderer.dispose();
        for (Texture texture : textures) {
            texture.dispose();
        }
    }

    private void update(float delta) {
        // Read before this frame's loading step, so the tiles reflect the previous step's
        // fraction.
        progress = assetManager.getProgress();
        if (assetManager.update()) {// Load some, will return true if done loading
            // With delta 0.25 the wait runs 0.75, 0.5, 0.25, 0 and triggers on the third frame
            // after loading completes.
            if ((waitTime -= delta) <= 0) {
                changeScreen = true;

            }
        }
    }

    private void draw() {
        // The bar's width is a constant 200, not scaled by progress, so it looks the same every
        // frame and only the letter tiles track loading. Its y is 400/3 - 30 ≈ 103.3 and its
        // height is 10.
        renderer.rect( 35,
                400/3f - PROGRESS_BAR_HEIGHT / 2,
                200,
                10);

    }


}
