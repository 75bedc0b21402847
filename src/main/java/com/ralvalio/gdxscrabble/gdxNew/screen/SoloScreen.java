/*
 * Runs a single-player game on one screen. The constructor fixes the mode and reads shared assets,
 * then init builds three stages, each with its own FitViewport, along with the board, tile bag,
 * rack and move checker. Input passes through a multiplexer, and each event is offered first to
 * the board gesture detector, then to the rack stage, the board stage and the UI stage. The screen
 * is the GameListener handed to HumanMove, the icons and the exit and winner dialogs, so button
 * presses and move results come back through its callback methods. Each frame, render draws the
 * board, rack and UI, steps the displayed score and refreshes the tiles-left count.
 */
package com.ralvalio.gdxscrabble.gdxNew.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Logger;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.ralvalio.gdxscrabble.gdxNew.Scrabble;
import com.ralvalio.gdxscrabble.gdxNew.assets.AssetDesc;
import com.ralvalio.gdxscrabble.gdxNew.base.CustomOrtho;
import com.ralvalio.gdxscrabble.gdxNew.base.ImagePlayer;
import com.ralvalio.gdxscrabble.gdxNew.common.Board;
import com.ralvalio.gdxscrabble.gdxNew.common.BonusCheckerNew;
import com.ralvalio.gdxscrabble.gdxNew.common.Dictionary;
import com.ralvalio.gdxscrabble.gdxNew.common.HumanMove;
import com.ralvalio.gdxscrabble.gdxNew.common.LetterRackNew;
import com.ralvalio.gdxscrabble.gdxNew.common.Player;
import com.ralvalio.gdxscrabble.gdxNew.common.Tile;
import com.ralvalio.gdxscrabble.gdxNew.common.TileBag;
import com.ralvalio.gdxscrabble.gdxNew.common.WordsOnBoard;
import com.ralvalio.gdxscrabble.gdxNew.config.GameConfig;
import com.ralvalio.gdxscrabble.gdxNew.config.Mode;
import com.ralvalio.gdxscrabble.gdxNew.control.BoardGesture;
import com.ralvalio.gdxscrabble.gdxNew.control.SoundControl;
import com.ralvalio.gdxscrabble.gdxNew.control.TileDrag;
import com.ralvalio.gdxscrabble.gdxNew.draw.BackGround;
import com.ralvalio.gdxscrabble.gdxNew.draw.DialogError;
import com.ralvalio.gdxscrabble.gdxNew.draw.DialogExit;
import com.ralvalio.gdxscrabble.gdxNew.draw.FireWorks;
import com.ralvalio.gdxscrabble.gdxNew.draw.KamusIcon;
import com.ralvalio.gdxscrabble.gdxNew.draw.PassIcon;
import com.ralvalio.gdxscrabble.gdxNew.draw.PlayIcon;
import com.ralvalio.gdxscrabble.gdxNew.draw.ReverseIcon;
import com.ralvalio.gdxscrabble.gdxNew.draw.ShowInfo;
import com.ralvalio.gdxscrabble.gdxNew.draw.ShowScoreInfo;
import com.ralvalio.gdxscrabble.gdxNew.draw.ShuffleIcon;
import com.ralvalio.gdxscrabble.gdxNew.draw.SwapIcon;
import com.ralvalio.gdxscrabble.gdxNew.draw.WinnerDialog;
import com.ralvalio.gdxscrabble.gdxNew.listener.GameListener;
import com.ralvalio.gdxscrabble.gdxNew.utils.GdxUtils;
import com.ralvalio.gdxscrabble.gdxNew.utils.RoundMap;

/**
 * The main gameplay screen for Scrabble's SUKAR mode.
 * This screen handles the game logic, rendering, input handling, and UI setup.
 */
public class SoloScreen extends ScreenAdapter implements GameListener {
    private static final Logger logger = new Logger(SoloScreen.class.getName(), Logger.DEBUG);

    private final Mode mode;
    private final Scrabble game;
    private final AssetManager assetManager;
    private final SpriteBatch batch;
    private final TextureAtlas letterAtlas;

    private Board board;
    private Player player;
    private TileBag tileBag;
    private Label playerScoreLabel, bakiLabel;
    private WordsOnBoard wordsOnBoard;
    private BonusCheckerNew bonusChecker;
    private HumanMove humanMove;
    private Dictionary dictionary;
    private ShowInfo showInfo;
    private ShowScoreInfo showScoreInfo;
    private BoardGesture boardGesture;
    private BackGround backGround;
    private Table iconTable;
    private SoundControl soundControl;
    private FireWorks fireWorks;
    private ImagePlayer playerImage;

    // Viewports & Cameras
    private CustomOrtho mainCamera;
    private OrthographicCamera playerCamera, uiCamera;
    private Viewport mainViewport, uiViewport, playerViewport;

    // Stages & Input
    private Stage uiStage, mainStage, playerStage;
    private Skin skin;
    private InputMultiplexer inputMultiplexer;

    /**
     * Counts calls to playMove, whether or not the move is accepted. Every twelfth call asks the
     * platform listener to load ads.
     */
    private int spawnAdsCount;
    /**
     * Set by winEvent and never cleared in this class. Once set, render draws fireworks on every
     * frame and isTriggerWin reports true.
     */
    private boolean triggerWin;

    /**
     * The mode is written to the game and then read back, so this screen always runs as SUKAR. The
     * letter atlas, skin and the other assets fetched later must already be loaded in the
     * AssetManager.
     */
    public SoloScreen(Scrabble game) {
        this.game = game;
        this.game.setMode(Mode.SUKAR);
        this.mode = this.game.getMode();
        this.assetManager = game.getAssetManager();
        this.batch = game.getBatch();
        this.letterAtlas = assetManager.get(AssetDesc.LETTERATLAS);
        init();
    }

    /**
     * The order of construction matters. The tile bag and board must exist before setPlayerStage
     * builds the rack from them, and the player must exist before setScoreLabel and
     * setPlayerTexture read it.
     */
    private void init() {
        soundControl = new SoundControl(assetManager);
        mainCamera = new CustomOrtho();
        mainViewport = new FitViewport(GameConfig.HUD_WIDTH, GameConfig.HUD_HEIGHT, mainCamera);
        mainStage = new Stage(mainViewport);
        bonusChecker = new BonusCheckerNew();
        backGround = new BackGround(assetManager);
        board = new Board(letterAtlas, bonusChecker);
        playerCamera = new OrthographicCamera();
        uiCamera = new OrthographicCamera();
        playerViewport = new FitViewport(GameConfig.HUD_WIDTH, GameConfig.HUD_HEIGHT, playerCamera);
        uiViewport = new FitViewport(GameConfig.STAGE_WIDTH, GameConfig.STAGE_HEIGHT, uiCamera);
        uiStage = new Stage(uiViewport);
        playerStage = new Stage(playerViewport);
        tileBag = new TileBag(letterAtlas, assetManager.get(AssetDesc.WILDATLAS), soundControl);
        skin = assetManager.get(AssetDesc.SKIN);
        wordsOnBoard = new WordsOnBoard(board);
        dictionary = new Dictionary();
        humanMove = new HumanMove(wordsOnBoard, board, dictionary, this, soundControl);
        boardGesture = new BoardGesture(mainCamera);
        fireWorks = new FireWorks(assetManager);
        setPlayerStage();
        setBoard();
        setUiStage();
        // Processors added earlier get the first chance at each event. Board pans and zooms are
        // tried before the rack tiles, the board actors and the icons.
        inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(new GestureDetector(boardGesture));
        inputMultiplexer.addProcessor(playerStage);
        inputMultiplexer.addProcessor(mainStage);
        inputMultiplexer.addProcessor(uiStage);
        Gdx.input.setInputProcessor(inputMultiplexer);
        // The back key is caught here rather than left to the system, and render polls it to open
        // the exit dialog.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        setPlayerTexture();
        player.setTurn(true);
        showInfo(" " + player.getName());
        setScoreLabel();

        game.getAndroidListener().loadMopub();
    }

    private void setPlayerStage() {
        // Preferred size is overridden so the rack reports a strip 50 units tall and as wide as
        // the HUD, not the texture's own size.
        var rack = new Image(assetManager.get(AssetDesc.RACK)) {
            @Override
            public float getPrefHeight() {
                return 50.0f;
            }

            @Override
            public float getPrefWidth() {
                return GameConfig.HUD_WIDTH;
            }
        };
        playerStage.addActor(rack);
        player = new Player(game.getPlayerOnline().getName(), false);
        // The rack receives playerStage so it can place tile actors on it as it draws tiles from
        // the bag.
        player.setLetterRack(new LetterRackNew(tileBag, player, board, playerStage));
        var stripe = new Image(assetManager.get(AssetDesc.BACKG));
        // The stripe spans y 236.67 to 266.67. setPlayerTexture places the portrait at y 241.67, 5
        // units above the stripe's bottom edge.
        stripe.setPosition(0, 236.66666f);
        stripe.setSize(GameConfig.HUD_WIDTH, 30.0f);
        playerStage.addActor(stripe);
        // Drag handlers can only be attached after the rack has been filled.
        setDragListener();
    }

    /**
     * The labels live on uiStage and so use STAGE_WIDTH/STAGE_HEIGHT coordinates. The score starts
     * at the shown score, and the tiles-left figure starts at the bag's current size.
     */
    private void setScoreLabel() {
        // Score of current player
        playerScoreLabel = new Label(String.valueOf(player.getShownScore()), skin, "button");
        playerScoreLabel.setPosition(192.0f, 1485.0f);
        // Permanent label
        var tileLeftLabel = new Label("Tiles Left:", skin, "button");
        tileLeftLabel.setColor(Color.GOLD);
        tileLeftLabel.setPosition(308.0f, 1520.0f);
        // Baki Jubin in Tilebag
        bakiLabel = new Label(String.valueOf(tileBag.getTileSet().size), skin, "button");
        bakiLabel.setColor(Color.GOLD);
        bakiLabel.setPosition(388.0f, 1465.0f);
        bakiLabel.setAlignment(Align.center);
        uiStage.addActor(tileLeftLabel);
        uiStage.addActor(bakiLabel);
        uiStage.addActor(playerScoreLabel);
    }

    /**
     * The table fills the stage and aligns its single row to the bottom, so the icons sit left to
     * right along the bottom edge in the order added. Each icon gets this screen to call back.
     */
    private void setUiStage() {
        iconTable = new Table();
        iconTable.align(Align.bottom);
        iconTable.setFillParent(true);
        iconTable.add(new KamusIcon(skin, assetManager.get(AssetDesc.KAMUS), this));
        iconTable.add(new PassIcon(skin, assetManager.get(AssetDesc.PASS), this));
        iconTable.add(new PlayIcon(skin, assetManager.get(AssetDesc.PLAYBTN), this));
        iconTable.add(new SwapIcon(skin, assetManager.get(AssetDesc.SWAPBTN), this));
        iconTable.add(new ShuffleIcon(skin, assetManager.get(AssetDesc.SHUFFLE), this));
        iconTable.add(new ReverseIcon(skin, assetManager.get(AssetDesc.REVERSE), this));
        uiStage.addActor(iconTable);
    }

    /**
     * Background images are added before the tiles, and a stage draws actors in the order added,
     * so the tiles appear on top. Every cell of the tile array contributes its image, including
     * empty ones.
     */
    private void setBoard() {
        for (Image image : backGround.getImages()) {
            mainStage.addActor(image);
        }
        for (Tile[] tiles : board.getTileArr()) {
            for (Tile tile : tiles) {
                mainStage.addActor(tile.getImage());
            }
        }
    }

    @Override
    public void render(float delta) {
        // Stages are drawn back to front: board, then rack, then UI. Fireworks are drawn after all
        // three, so they cover everything.
        GdxUtils.clearScreen();

        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) dialogExit();

        mainStage.act();
        mainStage.draw();

        playerStage.act();
        playerStage.draw();

        uiStage.act();
        uiStage.draw();

        if (triggerWin || board.isBingo()) {
            drawFireWorks(delta);
        }

        // The shown score moves by one point per frame until it reaches the real score. A
        // 30-point move takes 30 frames to display, and the end-of-game penalty counts down.
        if (player.getShownScore() != player.getScore()) {
            player.setShownScore(player.getShownScore() + Integer.signum(player.getScore() - player.getShownScore()));
            playerScoreLabel.setText(player.getShownScore());
        }

        // Refreshed on every frame because draws and swaps change the bag size outside this class.
        bakiLabel.setText(tileBag.getTileSet().size);
    }

    private void drawFireWorks(float delta) {
        fireWorks.render(mainViewport, mainCamera, batch, delta);
    }

    private void dialogExit() {
        var dialog = new DialogExit("", skin, this);
        dialog.show(uiStage);
    }

    @Override
    public void resize(int width, int height) {
        // Each viewport is updated with its camera centred. A viewport that is not updated here
        // would keep its old screen mapping after a resize.
        uiViewport.update(width, height, true);
        mainViewport.update(width, height, true);
        playerViewport.update(width, height, true);
    }

    // A screen is left for a new one and never shown again, so its stages and portrait go.
    @Override
    public void hide() {
        super.hide();
        uiStage.dispose();
        mainStage.dispose();
        playerStage.dispose();
        player.getTexture().dispose();
    }

    @Override
    public void dispose() {
        // Frees the stages along with the batch and skin obtained from the game and the asset
        // manager.
        uiStage.dispose();
        mainStage.dispose();
        playerStage.dispose();
        batch.dispose();
        skin.dispose();
    }

    /**
     * A rounded default portrait is shown at once. If the online player has a picture URI, a
     * download starts and replaces it on success. On failure, or with a null URI, the default
     * stays.
     */
    private void setPlayerTexture() {
        player.setTexture(new Texture(RoundMap.execute(assetManager.get(AssetDesc.DEFAULT))));
        playerImage = new ImagePlayer(player.getTexture());
        playerImage.setPosition(5f, 241.66666f);
        String playerPicture = game.getPlayerOnline().getPicUri();
        if (playerPicture != null) {
            Pixmap.downloadFromUrl(playerPicture, new Pixmap.DownloadPixmapResponseListener() {
                @Override
                public void downloadComplete(Pixmap pixmap) {
                    // The old portrait texture is disposed before the new rounded one replaces it.
                    // The intermediate texture and the pixmap are disposed once RoundMap has
                    // produced its result.
                    Texture texture = new Texture(pixmap);
                    player.getTexture().dispose();
                    player.setTexture(new Texture(RoundMap.execute(texture)));
                    playerImage.setDrawable(new SpriteDrawable(new Sprite(player.getTexture())));
                    texture.dispose();
                    pixmap.dispose();
                }

                @Override
                public void downloadFailed(Throwable t) {
                }
            });
        }
        playerStage.addActor(playerImage);
    }

    @Override
    public void cariKamus() {
        game.getAndroidListener().kamus();
    }

    /**
     * In solo play, passing ends the game. winEvent scores the rack and shows the result, then the
     * camera is reset and changeTurn runs.
     */
    @Override
    public void passTurn() {
        winEvent();
        resetCamera();
        changeTurn();
    }

    /**
     * HumanMove validates and scores the placed tiles against the dictionary. It reports back
     * through promptError, showScoreInfo or the other listener callbacks.
     */
    @Override
    public void playMove() {
        humanMove.playMove(player);
        spawnAdsCount++;
        if (spawnAdsCount % 12 == 0) {
            game.getAndroidListener().loadAds();
        }
    }

    @Override
    public int bakiJubin() {
        return tileBag.getTileSet().size;
    }

    /**
     * Tiles already on the board are returned to the rack first, so swap mode starts with the full
     * rack.
     */
    @Override
    public void setSwap() {
        reverse();
        board.setSwapping(true);
    }

    @Override
    public void shuffleTiles() {
        soundControl.playTileSound();
        player.getLetterRack().shuffle();
    }

    /**
     * Returns every tile placed this turn to the rack. updateGap first computes the free rack
     * positions. Each placed tile is then moved from the board stage back to the rack stage and
     * its board cell is blanked. A wildcard goes back to '*' and its wildcard image.
     */
    @Override
    public void reverse() {
        mainCamera.resetCamera();
        soundControl.playTileSound();
        board.updateGap(player);
        for (Tile tile : board.getPlayedTile()) {
            if (tile.isWildCard()) {
                tile.setLetter('*');
                tile.getImage().setDrawable(new SpriteDrawable(new Sprite(letterAtlas.findRegion("wildcard"))));
            }
            tile.getImage().remove();
            // Any tint left on the tile is reset to GameConfig.NORMAL.
            tile.getImage().setColor(GameConfig.NORMAL);
            playerStage.addActor(tile.getImage());
            board.getTileArr()[tile.getGrid().row][tile.getGrid().col].setLetter(' ');
        }
        // Gap positions are handed out by index, and the bound check stops at the number of placed
        // tiles. For example, with 3 gaps and 2 placed tiles, only the first two gaps are used.
        for (int i = 0; i < board.getGapVectorArray().size; i++) {
            if (i < board.getPlayedTile().size)
                board.getPlayedTile().get(i).setInitialPosition(board.getGapVectorArray().get(i));
        }
        // The placed tiles must be added to the rack before the list is cleared, because addAll
        // reads from it.
        player.getLetterRack().getTiles().addAll(board.getPlayedTile());
        board.getPlayedTile().clear();
        // All rack tiles are resized to 20 by 20 and slide back to their positions over half a
        // second, not only the returned ones.
        for (Tile t : player.getLetterRack().getTiles()) {
            t.getImage().setSize(20.0f, 20.0f);
            t.getImage().addAction(
                    Actions.moveTo(t.getInitialPosition().x,
                            t.getInitialPosition().y,
                            0.5f
                    ));
        }
    }

    @Override
    public void resetCamera() {
        mainCamera.resetCamera();
    }

    /**
     * Each tile set aside for swapping goes back into the rack list and onto the rack stage. The
     * holder is then emptied so a later swap cannot pick those tiles up again.
     */
    @Override
    public void cancelSwap() {
        board.setSwapping(false);
        for (Tile tile : board.getSwapTileHolder()) {
            player.getLetterRack().getTiles().add(tile);
            playerStage.addActor(tile.getImage());
        }
        board.getSwapTileHolder().clear();
    }

    /**
     * With nothing selected, this only leaves swap mode and the turn does not end. Otherwise the
     * rack exchanges the selected tiles through the gap positions. The new tiles then need drag
     * handlers before the holder is cleared and the turn changes.
     */
    @Override
    public void swapTiles() {
        board.setSwapping(false);
        if (!board.getSwapTileHolder().isEmpty()) {
            board.updateGap(player);
            player.getLetterRack().playerSwapTiles(board.getSwapTileHolder(),
                    board.getGapVectorArray());
            setDragListener();
            board.getSwapTileHolder().clear();
            changeTurn();
        }
    }

    /**
     * Each rack tile has its current listeners removed and then gets a new TileDrag wired to the
     * board, stages, camera and atlases. The method is rerun whenever new tiles enter the rack, as
     * after a swap.
     */
    @Override
    public void setDragListener() {
        for (Tile tile : player.getLetterRack().getTiles()) {
            for (EventListener listener : tile.getImage().getListeners()) {
                tile.getImage().removeListener(listener);
            }
            tile.getImage().addListener(
                    new TileDrag(player,
                            tile,
                            boardGesture,
                            board,
                            mainStage,
                            mainCamera,
                            playerStage,
                            letterAtlas,
                            skin,
                            uiStage,
                            assetManager.get(AssetDesc.WILDATLAS)));
        }
    }

    /**
     * The flag lives on the board, where isDisableDrag reads it.
     */
    @Override
    public void disableDrag() {
        board.setDisableDrag(true);
    }

    @Override
    public void enableDrag() {
        board.setDisableDrag(false);
    }

    /**
     * The placed tiles go back to the rack before the failure dialog appears, so the board is left
     * as it was before the move.
     */
    @Override
    public void promptError(String error) {
        reverse();
        var dialog = new DialogError("Failed", error, skin);
        dialog.show(uiStage);
    }

    /**
     * Only one score banner is shown at a time: the previous one is removed before the new one is
     * placed at y -450.
     */
    @Override
    public void showScoreInfo(String words, int score, boolean isAI) {
        if (showScoreInfo != null) showScoreInfo.remove();
        showScoreInfo = new ShowScoreInfo(skin, words, score, isAI);
        showScoreInfo.setPosition(0, -450);
        uiStage.addActor(showScoreInfo);
    }

    /**
     * Like the score banner, only the latest info message stays on the UI stage.
     */
    @Override
    public void showInfo(String info) {
        if (showInfo != null) showInfo.remove();
        showInfo = new ShowInfo(skin, info);
        uiStage.addActor(showInfo);
    }

    /**
     * There is no opponent in this mode, so ending a turn only re-enables dragging.
     */
    @Override
    public void changeTurn() {
        board.setDisableDrag(false);
    }

    /**
     * Ends the game. Panning and dragging are disabled. An empty rack earns 20 points; otherwise
     * each remaining tile's points are subtracted. For example, a score of 120 with rack tiles
     * worth 1, 3 and 10 drops to 106, and render then counts the shown score down over 14 frames.
     */
    @Override
    public void winEvent() {
        boardGesture.setDisablePan(true);
        board.setDisableDrag(true);
        triggerWin = true;

        if (player.getLetterRack().getTiles().size == 0) {
            player.setScore(player.getScore() + 20);
        }
        for (Tile tile : player.getLetterRack().getTiles()) {
            player.setScore(player.getScore() - tile.getPoints());
        }

        var winnerDialog = new WinnerDialog("Finished", skin, player, this);
        uiStage.addActor(winnerDialog);
        soundControl.playWin();
    }

    @Override
    public boolean isDisableDrag() {
        return board.isDisableDrag();
    }

    /**
     * A new SoloScreen builds a fresh board, bag and player, and takes over input in its own init.
     */
    @Override
    public void resetGame() {
        game.setScreen(new SoloScreen(game));
    }

    @Override
    public boolean isTriggerWin() {
        return triggerWin;
    }

    @Override
    public void mainMenu() {
        game.setScreen(new MenuScreen(game));
    }

    /**
     * The leaderboard is opened through the platform listener rather than drawn by this screen.
     */
    @Override
    public void leaderBoard() {
        game.getAndroidListener().openLeaderboard();
    }

}
