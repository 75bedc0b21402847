/*
 * Splash screen that queues the menu assets on the game's shared AssetManager, shows loading
 * progress, then opens MenuScreen. show creates the camera, viewport, renderer and eight letter
 * textures and queues the assets. Each render first calls update, which advances the loader and,
 * once loading is complete, counts waitTime down. render then draws the letter tiles that progress
 * has passed and a lime bar scaled by progress. When the countdown ends, changeScreen is set and
 * the same render call switches screens. Game.setScreen calls hide, which disposes what show
 * created.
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
import com.ralvalio.gdxscrabble.gdxNew.utils.GdxUtils;

public class FirstLoad extends ScreenAdapter {

    private static final float PROGRESS_BAR_WIDTH = 75;
    private static final float PROGRESS_BAR_HEIGHT = 60;

    private final Logger logger = new Logger(FirstLoad.class.getName(), Logger.DEBUG);

    private final Scrabble game;
    private final AssetManager assetManager;

    private ShapeRenderer renderer;
    private OrthographicCamera camera;
    private Viewport viewport;
    private SpriteBatch batch;
    private Texture[] textures;

    /**
     * Seconds the finished splash stays up. update decrements it only on frames where the
     * AssetManager reports loading complete.
     */
    private float waitTime = 0.75f;
    private boolean changeScreen = false;
    /**
     * Loader fraction in 0..1, refreshed by update at the start of every render.
     */
    private float progress;


    public FirstLoad(Scrabble game) {
        this.game = game;
        // The batch is borrowed from the game, and dispose here does not release it.
        this.batch = game.getBatch();

        this.assetManager = game.getAssetManager();

        Gdx.app.setLogLevel(Application.LOG_DEBUG);
    }


    @Override
    public void show() {

        camera = new OrthographicCamera();
        viewport = new FitViewport(GameConfig.HUD_WIDTH, GameConfig.HUD_HEIGHT, camera);
        renderer = new ShapeRenderer();


        assetManager.load(AssetDesc.SKIN);
        assetManager.load(AssetDesc.CPUEASY);
        assetManager.load(AssetDesc.CPUHARD);
        assetManager.load(AssetDesc.CPUMEDIUM);
        assetManager.load(AssetDesc.BACKG2);
        assetManager.load(AssetDesc.DEFAULT);
        assetManager.load(AssetDesc.TITLE);

        // These textures are built directly rather than through the AssetManager, so this screen
        // owns them and dispose frees them. Indices 4 and 5 are two separate textures from the
        // same file.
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

        // Tiles appear as progress crosses each threshold, stepping 10 units right from x 40. For
        // example, progress 0.55 gives 55, which draws s, c, r, a and b but not the tiles gated at
        // 60.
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
        // Two tiles share this threshold, so they appear together.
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
        // By this point the batch and renderer have both been ended. setScreen triggers hide and
        // dispose, and nothing after it in this call touches the disposed objects.
        if (changeScreen) {
            this.game.setScreen(new MenuScreen(game));
        }
    }

    @Override
    public void resize(int width, int height) {
        // Centering the camera maps world (0,0) to the bottom-left, which the fixed tile and bar
        // coordinates rely on.
        viewport.update(width, height, true);
    }

    // Leaving the splash releases what show made.
    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void dispose() {
        renderer.dispose();
        for (Texture texture : textures) {
            texture.dispose();
        }
    }

    private void update(float delta) {
        progress = assetManager.getProgress();
        // progress was read before this loading step, so it lags the loader by one frame.
        if (assetManager.update()) {// Load some, will return true if done loading
            // The countdown starts only after loading is complete. With delta 0.25, waitTime goes
            // 0.75, 0.5, 0.25, 0, so changeScreen is set on the third complete frame.
            if ((waitTime -= delta) <= 0) {
                changeScreen = true;

            }
        }
    }

    private void draw() {
        // The bar is centred horizontally. It starts at y = 400/3 - 30 ≈ 103.3 and is 10 high;
        // PROGRESS_BAR_HEIGHT only shifts it down. Its width is progress × 75, so 0.4 gives 30.
        renderer.rect(GameConfig.HUD_WIDTH / 2 -
                        PROGRESS_BAR_WIDTH / 2,
                        400/3f - PROGRESS_BAR_HEIGHT / 2,
                        progress * PROGRESS_BAR_WIDTH,
                        10);

    }


}
