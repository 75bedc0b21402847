/*
 * Builds and runs the game's start menu on a scene2d stage with a fixed 850 by 1511 world. show
 * makes the rounded player and CPU pictures and opens the main menu. Each submenu method clears
 * the stage, puts one table on it and records the level in menuState. render reads menuState so
 * BACK steps one level back. Picking a mode sets it on the game and switches to LoadingScreen.
 * Player photos arrive from a URL download when logged in, or from local pic1.jpg and pic2.jpg
 * polled every frame, and showRound swaps each one in.
 */
package com.ralvalio.gdxscrabble.gdxNew.screen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Logger;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.ralvalio.gdxscrabble.gdxNew.Scrabble;
import com.ralvalio.gdxscrabble.gdxNew.assets.AssetDesc;
import com.ralvalio.gdxscrabble.gdxNew.assets.StringRes;
import com.ralvalio.gdxscrabble.gdxNew.base.ButtonCustom;
import com.ralvalio.gdxscrabble.gdxNew.base.PlayerMenuImage;
import com.ralvalio.gdxscrabble.gdxNew.base.TableCustom;
import com.ralvalio.gdxscrabble.gdxNew.base.TextButtonCustom;
import com.ralvalio.gdxscrabble.gdxNew.base.TextFieldCustom;
import com.ralvalio.gdxscrabble.gdxNew.base.WrapLabel;
import com.ralvalio.gdxscrabble.gdxNew.common.PlayerOnline;
import com.ralvalio.gdxscrabble.gdxNew.config.Menu;
import com.ralvalio.gdxscrabble.gdxNew.config.Mode;
import com.ralvalio.gdxscrabble.gdxNew.draw.DialogLogin;
import com.ralvalio.gdxscrabble.gdxNew.draw.ImageCpu;
import com.ralvalio.gdxscrabble.gdxNew.draw.TitleImage;
import com.ralvalio.gdxscrabble.gdxNew.listener.ProfileListener;
import com.ralvalio.gdxscrabble.gdxNew.utils.GdxUtils;
import com.ralvalio.gdxscrabble.gdxNew.utils.NameShortener;
import com.ralvalio.gdxscrabble.gdxNew.utils.RoundMap;

/**
 * Registered as the profile listener in show, so updatePlayer and loadUploadedPic can push new
 * player data and picture addresses into the open menu.
 */
public class MenuScreen extends ScreenAdapter implements ProfileListener {
    private final Logger logger = new Logger(MenuScreen.class.getName());
    private OrthographicCamera camera;
    private Viewport viewport;
    private Stage stage;

    private final Scrabble game;
    private final AssetManager assetManager;
    private final Skin skin;

    /**
     * Which menu table is on the stage: MAIN, CHOOSEMODE, VSCPU or TWOPLAYER; render's BACK
     * handling depends on it being set by every menu builder.
     */
    private Menu menuState;

    private Texture bgwood;
    /**
     * Default picture from the asset manager; the images get rounded copies of it, so hide never
     * disposes this asset itself.
     */
    private Texture playerTexture;
    // When pic1.jpg and pic2.jpg were last loaded: render loads a photo again only when its file
    // changes.
    private long pic1Time, pic2Time;
    /**
     * Built only on the first run, when the login prompt is shown.
     */
    private DialogLogin dialogLogin;
    private TextFieldCustom nameEdit;

    private ButtonCustom soloBtn;
    private ButtonCustom vsCpuBtn;
    private ButtonCustom duaPemain;
    private ButtonCustom mudahBtn;
    private ButtonCustom sederhanaBtn;
    private ButtonCustom sukarBtn;
    /**
     * These images live across menu rebuilds; each holds a texture this screen created, replaced
     * by showRound and disposed in hide.
     */
    private PlayerMenuImage playerImage;
    private PlayerMenuImage player2Image;
    private ImageCpu cpuEasy, cpuMedium, cpuHard;
    private TitleImage titleImage;


    public MenuScreen(Scrabble game) {
        this.game = game;
        this.assetManager = this.game.getAssetManager();
        logger.setLevel(Logger.DEBUG);
        skin = assetManager.get(AssetDesc.SKIN);
    }

    @Override
    public void show() {
        camera = new OrthographicCamera();
        // FitViewport keeps the 850:1511 aspect on any screen by letterboxing, and all positions
        // below are in these world units.
        viewport = new FitViewport(850f, 1511f, camera);
        stage = new Stage(viewport);


        playerTexture = assetManager.get(AssetDesc.DEFAULT);
        bgwood = assetManager.get(AssetDesc.BACKG2);
        titleImage = new TitleImage(assetManager.get(AssetDesc.TITLE));

        // Each player image gets its own texture so showRound can dispose one without touching the
        // other.
        playerImage = new PlayerMenuImage(new Texture(RoundMap.execute(playerTexture)));
        player2Image = new PlayerMenuImage(new Texture(RoundMap.execute(playerTexture)));
        // Zero forces render to load any existing pic1.jpg or pic2.jpg on the first frame after
        // show.
        pic1Time = pic2Time = 0;
        cpuEasy = new ImageCpu(new Texture(RoundMap.execute(assetManager.get(AssetDesc.CPUEASY))));
        cpuMedium = new ImageCpu(new Texture(RoundMap.execute(assetManager.get(AssetDesc.CPUMEDIUM))));
        cpuHard = new ImageCpu(new Texture(RoundMap.execute(assetManager.get(AssetDesc.CPUHARD))));

        nameEdit = new TextFieldCustom(game.getPlayerOnline().getName(), skin);
        nameEdit.setAlignment(Align.center);

        // Catching BACK stops the platform from closing the app by itself; render handles the key
        // instead.
        Gdx.input.setCatchKey(Keys.BACK, true);
        Gdx.input.setInputProcessor(stage);
        Gdx.app.setLogLevel(Application.LOG_DEBUG);

        // From here on, profile updates and uploaded pictures reach this screen through
        // updatePlayer and loadUploadedPic.
        this.game.getAndroidListener().setProfileListener(this);
        createMainMenu();
    }

    private void createVsCpuMenu() {
        // Clears the mode-choice table so only the difficulty rows are shown.
        stage.clear();
        mudahBtn = new ButtonCustom("Easy", skin);
        mudahBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // The mode is set before the screen switch; the Medium and Hard buttons below
                // follow the same order.
                game.setMode(Mode.MUDAH);
                game.setScreen(new LoadingScreen(game));
            }
        });
        sederhanaBtn = new ButtonCustom("Medium", skin);
        sederhanaBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                game.setMode(Mode.SEDERHANA);
                game.setScreen(new LoadingScreen(game));
            }
        });
        sukarBtn = new ButtonCustom("Hard", skin);
        sukarBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                game.setMode(Mode.SUKAR);
                game.setScreen(new LoadingScreen(game));
            }
        });

        TableCustom dialogTable = new TableCustom();
        Table mudahTable = new Table();
        Table sederhanaTable = new Table();
        Table sukarTable = new Table();
        // Defaults must be set before the cells are added, because they apply only to cells added
        // afterwards; each row then gets 30 units of bottom padding.
        dialogTable.defaults().padBottom(30);
        // Each row pairs a rounded CPU picture with its difficulty button.
        mudahTable.add(cpuEasy);
        mudahTable.add(mudahBtn);
        sederhanaTable.add(cpuMedium);
        sederhanaTable.add(sederhanaBtn);
        sukarTable.add(cpuHard);
        sukarTable.add(sukarBtn);
        dialogTable.add(mudahTable).row();
        dialogTable.add(sederhanaTable).row();
        dialogTable.add(sukarTable).row();


        // VSCPU makes BACK in render return to chooseMode.
        menuState = Menu.VSCPU;
        stage.addActor(dialogTable);
    }

    private void createMainMenu() {
        TableCustom table = new TableCustom();
        TextButtonCustom start = new TextButtonCustom("Start", skin);
        start.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                    // The typed name is shortened and stored on the player before the mode screen
                    // appears, so every mode starts with it.
                    game.getPlayerOnline().setName(NameShortener.execute(nameEdit.getText()));
                    chooseMode();
            }
        });

        TextButtonCustom leaderboardBtn = new TextButtonCustom("Leaderboard", skin);
        leaderboardBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                game.getAndroidListener().openLeaderboard();
            }
        });

        TextButtonCustom openSocMed = new TextButtonCustom("Login FB", skin);
        openSocMed.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                game.getAndroidListener().loginFB();
            }
        });



        TextButtonCustom chooseImage = new TextButtonCustom("Choose Photo", skin);
        chooseImage.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // render shows a local pic1.jpg on the main player image whenever that file's
                // modification time changes.
                game.getAndroidListener().chooseImage("pic1");
            }
        });

        table.align(Align.top);
        // Set before any cell is added so every row gets 15 units of padding.
        table.defaults().pad(15);
        table.padTop(130);
        table.add(titleImage).row();
        table.add(playerImage).row();
        table.add(nameEdit).row();
        table.add(chooseImage).row();
        table.add(start).row();
        table.add(leaderboardBtn).row();
        // Both score labels are built every time, but the block below adds them only when a best
        // score above zero exists.
        WrapLabel bestScore = new WrapLabel("Best Score: \n"+game.getPlayerOnline().getBestScore(), skin, "button");
        bestScore.setAlignment(Align.center);
        bestScore.setColor(Color.GOLDENROD);
        // The string reads as the label, then the best word, then a comma and its play value.
        WrapLabel bestPlay = new WrapLabel(StringRes.PERKATAANTERBAIK+"\n"+game.getPlayerOnline().getBestWord()+" ,"+ game.getPlayerOnline().getBestPlay(), skin, "button");
        bestPlay.setColor(Color.PURPLE);
        bestPlay.setAlignment(Align.center);
        if (game.getPlayerOnline().getBestScore()>0) {
            table.add(bestScore).row();
            table.add(bestPlay).row();
        }

        // The Facebook login button appears only while the player is not logged in.
        if (!game.getPlayerOnline().isLogged()) {
            table.add(openSocMed).row();
        }

        menuState = Menu.MAIN;
        // The stage is cleared only after the new table is built, replacing whatever menu was
        // showing.
        stage.clear();
        stage.addActor(table);


        // The first-run flag is set and saved before the dialog opens, so the prompt appears once
        // even if it is dismissed.
        if (!game.getPlayerOnline().isNotFirstRun()) {
            dialogLogin = new DialogLogin("Login", skin) {
                @Override
                protected void result(Object object) {
                    super.result(object);
                    // A result equal to Boolean true starts the Facebook login and saves the
                    // player; any other result hides and cancels the dialog.
                    if (object.equals(true)) {
                        game.getAndroidListener().loginFB();
                        game.getAndroidListener().savePlayerOnline(game.getPlayerOnline());
                    } else {
                        dialogLogin.hide();
                        dialogLogin.cancel();
                    }
                }
            };
            game.getPlayerOnline().setNotFirstRun(true);
            game.getAndroidListener().savePlayerOnline(game.getPlayerOnline());
            dialogLogin.show(stage);
        }

        // Called last so the loading label, if any, sits above the menu table.
        loadPic();
    }

    private void createTwoPlayerMenu() {
        // Set first, so BACK in render returns to chooseMode.
        menuState = Menu.TWOPLAYER;
        TableCustom table = new TableCustom();
        WrapLabel labelPlayer2 =
                new WrapLabel(StringRes.PLAYER2INFO,
                        skin, "button");
        // Starts with the text "Name", which becomes player two's name if left unchanged.
        TextFieldCustom namePlayer2 = new TextFieldCustom("Name", skin);
        TextButtonCustom openSocialPlayer2 = new TextButtonCustom("Choose Photo", skin);
        openSocialPlayer2.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                game.getAndroidListener().chooseImage("pic2");
            }
        });
        TextButtonCustom play = new TextButtonCustom("Start", skin);
        play.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Player two's name is shortened and stored before the mode is set and the screen
                // switches.
                game.getPlayerOnline2().setName(NameShortener.execute(namePlayer2.getText()));
                game.setMode(Mode.TWOPLAYER);
                game.setScreen(new LoadingScreen(game));
            }
        });
        table.defaults().pad(20);
        table.add(labelPlayer2).row();
        table.add(player2Image).row();
        table.add(namePlayer2).row();
        table.add(openSocialPlayer2).row();
        table.add(play).row();
        stage.clear();
        stage.addActor(table);
    }

    private void chooseMode() {
        TableCustom table = new TableCustom();
        Label choose = new Label("Choose game mode:", skin, "button");
        soloBtn = new ButtonCustom("Solo", skin);
        soloBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                game.setMode(Mode.SOLO);
                game.setScreen(new LoadingScreen(game));
            }
        });
        vsCpuBtn = new ButtonCustom("Versus CPU AI", skin);
        vsCpuBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // createVsCpuMenu sets the same state itself.
                menuState = Menu.VSCPU;
                createVsCpuMenu();
            }
        });
        duaPemain = new ButtonCustom("2 Players", skin);
        duaPemain.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                createTwoPlayerMenu();
            }
        });

        table.defaults().pad(30);
        table.add(choose).row();
        table.add(vsCpuBtn).row();
        table.add(soloBtn).row();
        table.add(duaPemain).row();
        // CHOOSEMODE makes BACK rebuild the main menu.
        menuState = Menu.CHOOSEMODE;
        stage.clear();
        stage.addActor(table);
    }

    private void loadPic() {
        // Runs only for a logged-in player with a picture address; otherwise render uses the local
        // pic1.jpg.
        if (game.getPlayerOnline().isLogged() && game.getPlayerOnline().getPicUri() != null) {
            final WrapLabel loadingText = new WrapLabel(
                    "Loading... ",
                    skin, "button");
            // The label is placed with its centre at x 450 and its bottom at y 1000 in world
            // units, over the menu table.
            loadingText.setPosition(450 - loadingText.getWidth() / 2, 1000);
            stage.addActor(loadingText);
            Pixmap.downloadFromUrl(game.getPlayerOnline().getPicUri(), new Pixmap.DownloadPixmapResponseListener() {
                @Override
                public void downloadComplete(Pixmap pixmap) {
                    // showRound takes ownership of the new texture; the pixmap can be freed right
                    // after, since the texture already holds the pixels.
                    showRound(playerImage, new Texture(pixmap));
                    pixmap.dispose();
                    // Refreshes the name field from the stored player name, after the download.
                    nameEdit.setText(game.getPlayerOnline().getName());
                    loadingText.remove();
                }

                @Override
                public void downloadFailed(Throwable t) {
                    // On failure only the label goes; the image keeps its current picture.
                    loadingText.remove();
                }
            });
        }
    }



    @Override
    public void render(float delta) {

        GdxUtils.clearScreen();

        // The checks run in order MAIN, CHOOSEMODE, VSCPU, TWOPLAYER with no else, so one press
        // steps back one level. From CHOOSEMODE, createMainMenu sets MAIN only after the MAIN
        // check has run, so the app does not exit. From VSCPU, chooseMode sets CHOOSEMODE after
        // that check has passed.
        if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
            if (menuState.equals(Menu.MAIN) )
            Gdx.app.exit();

            if (menuState.equals(Menu.CHOOSEMODE))
                createMainMenu();

            if (menuState.equals(Menu.VSCPU))
                chooseMode();

            if (menuState.equals(Menu.TWOPLAYER))
                chooseMode();
        }

        FileHandle pic1 = Gdx.files.local("pic1.jpg");
        // Polled every frame but reloaded only when the file's modification time differs from the
        // last one seen, and skipped while logged in because the downloaded photo is used then.
        if ((pic1.exists()) && !game.getPlayerOnline().isLogged() && pic1.lastModified() != pic1Time) {
            pic1Time = pic1.lastModified();
            showRound(playerImage, new Texture(pic1));
        }

        FileHandle pic2 = Gdx.files.local("pic2.jpg");
        // Player two's photo is checked the same way, regardless of login.
        if(pic2.exists() && pic2.lastModified() != pic2Time) {
            pic2Time = pic2.lastModified();
            showRound(player2Image, new Texture(pic2));
        }

        // Render
        viewport.apply();
        // The background is drawn through the viewport's camera before the stage, so the menu
        // renders on top of it and fills the whole world.
        game.getBatch().setProjectionMatrix(camera.combined);
        game.getBatch().begin();
        game.getBatch().draw(assetManager.get(AssetDesc.BACKG2), 0, 0, viewport.getWorldWidth(), viewport.getWorldHeight());
        game.getBatch().end();

        stage.act();
        stage.draw();
    }





    @Override
    public void resize(int width, int height) {
        // Passing true re-centres the camera on the world after every resize.
        viewport.update(width, height, true);
    }



    /**
     * Shows the picture cut round on the image, then disposes the picture and the round texture
     * that the image showed before.
     */
    private void showRound(Image image, Texture picture) {
        // The old texture is fetched before the drawable is replaced, so it can still be disposed
        // afterwards.
        Texture shown = textureOf(image);
        Pixmap round = RoundMap.execute(picture);
        // The rounded pixmap is uploaded into a new texture; the pixmap and the source picture are
        // freed, leaving only that texture alive.
        image.setDrawable(new TextureRegionDrawable(new Texture(round)));
        round.dispose();
        picture.dispose();
        shown.dispose();
    }

    private static Texture textureOf(Image image) {
        // Works only when the image's drawable is a TextureRegionDrawable; any other drawable
        // makes the cast throw ClassCastException.
        return ((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture();
    }

    /**
     * Leaving the menu releases its stage and the round textures it made; show makes them again.
     */
    @Override
    public void hide() {
        stage.dispose();
        // All five images hold textures made in show or showRound, so each is disposed here and
        // rebuilt on the next show.
        for (Image image : new Image[]{playerImage, player2Image, cpuEasy, cpuMedium, cpuHard}) {
            textureOf(image).dispose();
        }
    }

    @Override
    public void dispose() {
        stage.dispose();
        // Disposes the game's shared asset manager along with the stage, unloading every asset
        // loaded through it.
        assetManager.dispose();
    }

    @Override
    public void updatePlayer(PlayerOnline playerOnline) {
        // The main menu is rebuilt so the name field, score labels and login button reflect the
        // new player.
        game.setPlayerOnline(playerOnline);
        createMainMenu();
    }

    @Override
    public void loadUploadedPic(String picUri) {
        game.getPlayerOnline().setPicUri(picUri);
        // The address is stored first because loadPic reads it, and the download starts only if
        // the player is logged in.
        loadPic();
    }
}
