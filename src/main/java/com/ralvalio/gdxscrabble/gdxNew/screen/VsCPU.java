/*
 * Runs one game of the tile-placing word game between the local player and a computer opponent, as
 * a libGDX screen. show builds three stages on separate viewports: the board (mainStage, panned
 * through CustomOrtho and a gesture detector), the rack with both portraits (playerStage), and the
 * icon row with labels (uiStage). It routes input to all three and then picks who moves first. The
 * screen is also the GameListener handed to the icons, racks, HumanMove and Ai. Whose turn it is
 * lives in the two players' turn flags plus the board's drag-disable flag; changeTurn flips them
 * and schedules the computer's move on the libGDX Timer. render draws the stages, steps the score
 * labels and plays fireworks once the game is won or the board reports a bingo.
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
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Logger;
import com.badlogic.gdx.utils.Timer.Task;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.ralvalio.gdxscrabble.gdxNew.Scrabble;
import com.ralvalio.gdxscrabble.gdxNew.assets.AssetDesc;
import com.ralvalio.gdxscrabble.gdxNew.base.CustomOrtho;
import com.ralvalio.gdxscrabble.gdxNew.base.ImagePlayer;
import com.ralvalio.gdxscrabble.gdxNew.common.Ai;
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
import com.ralvalio.gdxscrabble.gdxNew.utils.RoundMap;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.utils.Timer.schedule;
import static com.ralvalio.gdxscrabble.gdxNew.config.GameConfig.NORMAL;
import static com.ralvalio.gdxscrabble.gdxNew.utils.GdxUtils.clearScreen;

public class VsCPU extends ScreenAdapter implements GameListener {
    private final Scrabble game;
    private final Mode mode;
    private final AssetManager assetManager;
    private final SpriteBatch batch;
    private final TextureAtlas letterAtlas;
    /**
     * Debug-level logger; in this class it only traces the ad counter in playMove.
     */
    private final static Logger logger = new Logger(VsCPU.class.getName(), Logger.DEBUG);
    private Board board;
    private SoundControl soundControl;
    private BackGround backGround;
    private TileBag tileBag;
    private Player player, aiPlayer;
    private HumanMove humanMove;
    private Stage uiStage, mainStage, playerStage;
    private Viewport uiViewport, mainViewport, playerViewport;
    private Skin skin;
    private Table iconTable;
    private Label scoreAiLabel, playerScoreLabel, bakiLabel;
    private ShowInfo showInfo;
    private ShowScoreInfo showScoreInfo;
    /**
     * Set only by winEvent and never cleared here; it keeps fireworks drawing and stops a pending
     * scheduled subsequent AI move.
     */
    private boolean triggerWin;
    private CustomOrtho mainCamera;
    private OrthographicCamera uiCamera;
    private OrthographicCamera playerCamera;
    private BoardGesture boardGesture;
    private FireWorks fireWorks;
    private InputMultiplexer inputMultiplexer;
    private Ai ai;
    private ImagePlayer aiImage, playerImage;
    private Dictionary dictionary;
    private BonusCheckerNew bonusChecker;
    private WordsOnBoard wordsOnBoard;
    /**
     * Counts presses of the play icon, whatever the outcome; every eighth one asks the platform
     * listener to load ads.
     */
    private int spawnAdsCount;

    /**
     * Only gathers objects shared through the game; every other field stays null until show runs.
     * The letter atlas must already be loaded, because AssetManager.get throws for an unloaded
     * asset.
     */
    public VsCPU(Scrabble game) {
        this.game = game;
        mode = game.getMode();
        assetManager = game.getAssetManager();
        batch = game.getBatch();
        letterAtlas = assetManager.get(AssetDesc.LETTERATLAS);
    }

    @Override
    public void show() {
        soundControl = new SoundControl(assetManager);
        mainCamera = new CustomOrtho();
        // The world is 150 × 266.67 units, 9:16 in portrait. The fixed y values below (236.67,
        // 241.67) sit 30 and 25 units under that top edge.
        mainViewport = new FitViewport(GameConfig.HUD_WIDTH, GameConfig.HUD_HEIGHT, mainCamera);
        mainStage = new Stage(mainViewport);
        // Construction order matters: Board needs the bonus checker, WordsOnBoard needs the board,
        // and HumanMove needs both plus the dictionary.
        bonusChecker = new BonusCheckerNew();
        backGround = new BackGround(assetManager);
        board = new Board(letterAtlas, bonusChecker);
        playerCamera = new OrthographicCamera();
        uiCamera = new OrthographicCamera();
        playerViewport = new FitViewport(GameConfig.HUD_WIDTH, GameConfig.HUD_HEIGHT, playerCamera);
        uiViewport = new FitViewport(GameConfig.STAGE_WIDTH, GameConfig.STAGE_HEIGHT, uiCamera);
        uiStage = new Stage(uiViewport);
        playerStage = new Stage(playerViewport);
        // The bag shares soundControl, so it must be built after it; both racks later draw from
        // this one bag.
        tileBag = new TileBag(letterAtlas, assetManager.get(AssetDesc.WILDATLAS), soundControl);
        skin = assetManager.get(AssetDesc.SKIN);
        wordsOnBoard = new WordsOnBoard(board);
        dictionary = new Dictionary();
        humanMove = new HumanMove(wordsOnBoard, board, dictionary, this, soundControl);
        boardGesture = new BoardGesture(mainCamera);
        fireWorks = new FireWorks(assetManager);


        game.getAndroidListener().loadMopub();

        // Builds the human player and their rack, so it must come before setPlayerTexture and
        // setScoreLabel, which read player.
        setPlayerStage();

        // Background images go in before the tiles, and actor order is draw order, so tiles appear
        // on top.
        setBoard();

        setUiStage();

        // The multiplexer offers each event to the processors in this order and stops at the first
        // that handles it. The gesture detector sees input first, then rack drags, then the board,
        // then the icons.
        inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(new GestureDetector(boardGesture));
        inputMultiplexer.addProcessor(playerStage);
        inputMultiplexer.addProcessor(mainStage);
        inputMultiplexer.addProcessor(uiStage);
        Gdx.input.setInputProcessor(inputMultiplexer);
        // Keeps Android from acting on the back key itself; render polls for it and opens the exit
        // dialog instead.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        // Created after setPlayerStage because setPlayerTexture dresses both players at once.
        aiPlayer = new Player("Cpu AI", true);
        setPlayerTexture();

        // The computer's rack draws from the same bag and is attached to the same playerStage as
        // the human's.
        aiPlayer.setLetterRack(new LetterRackNew(tileBag, aiPlayer, board, playerStage));
        ai = new Ai(aiPlayer, board, humanMove, mode, mainStage, this);
        // randomly pick who opens the game
        if (MathUtils.random(0, 1) == 0) {
            aiPlayer.setTurn(true);
            // Tile drags are blocked while the computer opens, and its first move runs 1.5 seconds
            // later on the Timer.
            board.setDisableDrag(true);
            showInfo("CPU AI's turn");
            schedule(new Task() {
                @Override
                public void run() {
                    ai.makeFirstMove();
                }
            }, 1.5f);

        } else {
            player.setTurn(true);
            showInfo(" " + player.getName());
        }

        setScoreLabel();

    }

    /**
     * Image's constructor sizes itself from its preferred size, so these overrides make the rack a
     * 50-unit band across the full HUD width at the stage origin.
     */
    private void setPlayerStage() {
        Image rack = new Image(assetManager.get(AssetDesc.RACK)
        ) {
            @Override
            public float getPrefHeight() {
                return 50;
            }

            @Override
            public float getPrefWidth() {
                return GameConfig.HUD_WIDTH;
            }
        };
        playerStage.addActor(rack);


        // Named from the online profile; its flag is the opposite of the one aiPlayer gets.
        player = new Player(game.getPlayerOnline().getName(), false);
        player.setLetterRack(new LetterRackNew(tileBag, player, board, playerStage));

        // A 30-unit strip behind the portraits, which setPlayerTexture places 5 units higher at y
        // 241.67.
        Image backImage = new Image(assetManager.get(AssetDesc.BACKG));
        backImage.setPosition(0, 236.66666f);
        backImage.setSize(GameConfig.HUD_WIDTH, 30);
        playerStage.addActor(backImage);
        // Needs the rack built above, because it attaches a drag listener to each tile already in
        // it.
        setDragListener();
    }

    private void setScoreLabel() {
        // Each label shows its player's shown score, which render moves one point a frame toward
        // the real score.
        scoreAiLabel = new Label(String.valueOf(aiPlayer.getShownScore()), skin, "button");
        playerScoreLabel = new Label(String.valueOf(player.getShownScore()), skin, "button");

        // These positions are in uiViewport units, not the HUD units of the other two stages: the
        // human's score sits at x 192 (100 * 2 - 8), the computer's at x 678 (600 + 78).
        playerScoreLabel.setPosition(100 * 2 - 8, 1485);
        scoreAiLabel.setPosition(600 + 78, 1485);

        scoreAiLabel.setAlignment(Align.right);

        Label label = new Label("Tiles Left:", skin, "button");
        label.setColor(Color.GOLD);
        label.setPosition(300 + 8, 1520);

        // Starts at the bag's current size; render refreshes it every frame.
        bakiLabel = new Label(String.valueOf(tileBag.getTileSet().size), skin, "button");
        bakiLabel.setColor(Color.GOLD);
        bakiLabel.setPosition(300 + 88, 1465);
        bakiLabel.setAlignment(Align.center);


        uiStage.addActor(label);
        uiStage.addActor(bakiLabel);
        uiStage.addActor(playerScoreLabel);
        uiStage.addActor(scoreAiLabel);
    }

    private void setUiStage() {
        // Filling the parent and aligning to the bottom lays the six icons in one row along the
        // bottom of the UI viewport, left to right in the order they are added. Each icon gets
        // this screen as its listener.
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

    private void setBoard() {
        for (Image image : backGround.getImages()) {
            mainStage.addActor(image);

        }

        Tile[][] tileArr = board.getTileArr();
        for (Tile[] row : tileArr) {
            for (Tile tile : row) {
                // Every cell's tile image is added, including empty cells, so later placements
                // only change a tile rather than adding actors.
                mainStage.addActor(tile.getImage());
            }
        }

    }

    @Override
    public void render(float delta) {
        // Stages are drawn board, then rack, then UI, so each layer covers the one before it.
        clearScreen();
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            // Each press builds and shows a new exit dialog.
            dialogExit();
        }
        mainStage.act();
        mainStage.draw();
        playerStage.act();
        playerStage.draw();
        uiStage.act();
        uiStage.draw();
        if (triggerWin || board.isBingo()) {
            // Drawn after the stages so the fireworks appear above everything.
            drawFireWorks(delta);
        }

        // move the displayed scores one point per frame toward the real ones, down for penalties
        if (player.getShownScore() != player.getScore()) {
            // For example, a shown score of 10 with a real score of 14 reaches 14 after four
            // frames; shown 14 against real 9 steps down by one each frame.
            player.setShownScore(player.getShownScore() + Integer.signum(player.getScore() - player.getShownScore()));
            playerScoreLabel.setText(player.getShownScore());
        }

        if (aiPlayer.getShownScore() != aiPlayer.getScore()) {
            aiPlayer.setShownScore(aiPlayer.getShownScore() + Integer.signum(aiPlayer.getScore() - aiPlayer.getShownScore()));
            scoreAiLabel.setText(aiPlayer.getShownScore());
        }

        bakiLabel.setText(tileBag.getTileSet().size);
    }

    private void drawFireWorks(float delta) {
        fireWorks.render(mainViewport, mainCamera, batch, delta);
    }

    @Override
    public void resize(int width, int height) {
        // Every viewport gets the same screen size and is re-centred, so a resize also undoes any
        // pan of the board camera.
        uiViewport.update(width, height, true);
        mainViewport.update(width, height, true);
        playerViewport.update(width, height, true);

    }

    // A screen is left for a new one and never shown again, so its stages and portraits go.
    @Override
    public void hide() {
        super.hide();
        uiStage.dispose();
        mainStage.dispose();
        playerStage.dispose();
        // Both portraits are Textures created in setPlayerTexture, so this screen owns them.
        player.getTexture().dispose();
        aiPlayer.getTexture().dispose();
    }

    @Override
    public void dispose() {
        uiStage.dispose();
        mainStage.dispose();
        playerStage.dispose();
        batch.dispose();
        skin.dispose();

    }

    private void setPlayerTexture() {
        // The computer's portrait follows the mode: CPUEASY by default, CPUMEDIUM for SEDERHANA
        // and CPUHARD for SUKAR.
        Texture aiTexture = assetManager.get(AssetDesc.CPUEASY);
        if (mode.equals(Mode.SEDERHANA)) {
            aiTexture = assetManager.get(AssetDesc.CPUMEDIUM);
        } else if (mode.equals(Mode.SUKAR)) {
            aiTexture = assetManager.get(AssetDesc.CPUHARD);
        }

        // Each portrait is a new Texture built from RoundMap.execute's output, separate from the
        // asset manager's copy, which is why hide disposes it.
        aiPlayer.setTexture(new Texture(RoundMap.execute(aiTexture)));
        player.setTexture(new Texture(RoundMap.execute(assetManager.get(AssetDesc.DEFAULT))));

        playerImage = new ImagePlayer(player.getTexture());
        // The human's portrait sits at the left (x 5) and the computer's at the right (x 125),
        // both at the same height.
        playerImage.setPosition(5, 241.66666f);

        String picUri = game.getPlayerOnline().getPicUri();
        // With no picture URI, or if the download fails, the default portrait stays.
        if (picUri != null) {
            Pixmap.downloadFromUrl(picUri, new Pixmap.DownloadPixmapResponseListener() {
                @Override
                public void downloadComplete(Pixmap pixmap) {
                    // The old texture is disposed before it is replaced, and playerImage gets a
                    // new drawable because it still points at the old one. The temporary texture
                    // and the pixmap are released only after RoundMap.execute has used them.
                    Texture txt = new Texture(pixmap);
                    player.getTexture().dispose();
                    player.setTexture(new Texture(RoundMap.execute(txt)));
                    playerImage.setDrawable(new SpriteDrawable(new Sprite(player.getTexture())));
                    txt.dispose();
                    pixmap.dispose();
                }

                @Override
                public void downloadFailed(Throwable t) {

                }
            });
        }

        aiImage = new ImagePlayer(aiPlayer.getTexture());
        aiImage.setPosition(125, 241.66666f);


        playerStage.addActor(aiImage);
        playerStage.addActor(playerImage);

    }

    private void dialogExit() {
        Dialog dialog = new DialogExit("", skin, this);
        dialog.show(uiStage);
    }

    @Override
    public void cariKamus() {
        game.getAndroidListener().kamus();
    }

    @Override
    public void passTurn() {
        // Adds one to the pass count kept in HumanMove, re-centres the board and hands the turn to
        // the computer.
        humanMove.setPassTurn(humanMove.getPassTurn() + 1);
        resetCamera();
        changeTurn();

    }

    @Override
    public void playMove() {

        // HumanMove handles the placed tiles for the human player and reports back through this
        // listener.
        humanMove.playMove(player);
        spawnAdsCount++;
        logger.debug("spawnads " + spawnAdsCount);
        // For example, the 8th and 16th presses trigger loadAds.
        if (spawnAdsCount % 8 == 0) {
            game.getAndroidListener().loadAds();
        }

    }

    @Override
    public int bakiJubin() {
        return tileBag.getTileSet().size;
    }

    @Override
    public void setSwap() {
        // Tiles already placed on the board go back to the rack before swap mode begins.
        reverse();
        board.setSwapping(true);
    }

    @Override
    public void shuffleTiles() {
        soundControl.playTileSound();
        player.getLetterRack().shuffle();

    }


    @Override
    public void reverse() {
        // Re-centres the board, then returns every tile placed this turn to the rack.
        mainCamera.resetCamera();
        soundControl.playTileSound();
        // Must run before the loop below, which reads the gap positions it fills.
        board.updateGap(player);

        for (Tile tile : board.getPlayedTile()) {
            if (tile.isWildCard()) {
                // A placed wildcard forgets its chosen letter and gets the blank wildcard image
                // back.
                tile.setLetter('*');
                tile.getImage().setDrawable(new SpriteDrawable(new Sprite(letterAtlas.findRegion("wildcard"))));

            }
            tile.getImage().remove();
            tile.getImage().setColor(NORMAL);
            // The image moves from the board stage to the rack stage and loses any tint; the board
            // cell is cleared to a space.
            playerStage.addActor(tile.getImage());
            board.getTileArr()[tile.getGrid().row][tile.getGrid().col].setLetter(' ');

        }
        for (int i = 0; i < board.getGapVectorArray().size; i++) {
            if (i < board.getPlayedTile().size) {
                // Pairs the i-th played tile with the i-th gap. For example, with 2 gaps and 3
                // played tiles, the third tile keeps its previous initial position; extra gaps are
                // ignored.
                board.getPlayedTile().get(i).setInitialPosition(board.getGapVectorArray().get(i));
            }
        }

        // Tiles are appended to the rack before the played list is cleared; clearing first would
        // lose them.
        player.getLetterRack().getTiles().addAll(board.getPlayedTile());
        board.getPlayedTile().clear();

        for (Tile tile : player.getLetterRack().getTiles()) {
            // Every rack tile, not only the returned ones, is resized to 20 by 20 and slides to
            // its initial position over half a second.
            tile.getImage().setSize(20, 20);
            tile.getImage().addAction(moveTo(tile.getInitialPosition().x, tile.getInitialPosition().y, .5f));
        }
    }

    @Override
    public void resetCamera() {
        mainCamera.resetCamera();

    }

    @Override
    public void cancelSwap() {
        board.setSwapping(false);
        for (Tile tile : board.getSwapTileHolder()) {
            player.getLetterRack().getTiles().add(tile);
            playerStage.addActor(tile.getImage());
        }
        board.getSwapTileHolder().clear();

    }

    @Override
    public void swapTiles() {
        board.setSwapping(false);
        // With nothing selected the board only leaves swap mode, and the turn does not pass.
        if (!board.getSwapTileHolder().isEmpty()) {
            board.updateGap(player);
            player.getLetterRack().playerSwapTiles(board.getSwapTileHolder(), board.getGapVectorArray());
            // The new tiles from the bag need drag listeners, so these are rebuilt before the turn
            // passes.
            setDragListener();
            board.getSwapTileHolder().clear();
            changeTurn();
        }

    }

    @Override
    public void setDragListener() {
        // Runs after any rack change (show, swapTiles). It removes the listeners found on each
        // tile image before adding a fresh TileDrag, so repeated calls do not stack drag handlers.
        for (Tile tile : player.getLetterRack().getTiles()) {
            for (EventListener eventListener : tile.getImage().getListeners()) {
                tile.getImage().removeListener(eventListener);
            }

            tile.getImage().addListener(new TileDrag(player, tile, boardGesture, board, mainStage, mainCamera, playerStage, letterAtlas, skin, uiStage, assetManager.get(AssetDesc.WILDATLAS)));

        }

    }

    @Override
    public void disableDrag() {
        board.setDisableDrag(true);
    }

    @Override
    public void enableDrag() {
        board.setDisableDrag(false);
    }

    @Override
    public void promptError(String message) {
        // A rejected move first sends the placed tiles back to the rack, then shows the message in
        // a dialog titled "Failed".
        reverse();
        Dialog dialog = new DialogError("Failed", message, skin);
        dialog.show(uiStage);
    }

    @Override
    public void showScoreInfo(String words, int score, boolean isAI) {
        // Only one score popup at a time; the previous one is removed from the stage.
        if (showScoreInfo != null) {
            showScoreInfo.remove();
        }
        showScoreInfo = new ShowScoreInfo(skin, words, score, isAI);
        showScoreInfo.setPosition(0, -225 * 2);
        uiStage.addActor(showScoreInfo);

    }

    @Override
    public void showInfo(String info) {
        // As with score info, any earlier info banner is removed first.
        if (showInfo != null) {
            showInfo.remove();
        }
        showInfo = new ShowInfo(skin, info);
        uiStage.addActor(showInfo);

    }

    @Override
    public void changeTurn() {
        // If neither player holds the turn, nothing changes.
        if (aiPlayer.isTurn()) {
            aiPlayer.setTurn(false);
            player.setTurn(true);
            board.setDisableDrag(false);

        } else if (player.isTurn()) {
            aiPlayer.setTurn(true);
            player.setTurn(false);
            board.setDisableDrag(true);

            // The computer moves 1.5 seconds later. triggerWin is checked when the task runs, not
            // when it is scheduled, so a win in between cancels a subsequent move; the first-move
            // branch has no such check.
            schedule(new Task() {
                @Override
                public void run() {
                    if (board.isFirstRun()) {
                        ai.makeFirstMove();
                    } else if (!triggerWin) {
                        ai.makeSubsequentMove();
                    }
                }
            }, 1.5f);
        }
    }

    @Override
    public void winEvent() {
        // Freezes the board: no panning and no dragging, and triggerWin also keeps fireworks
        // running.
        boardGesture.setDisablePan(true);
        board.setDisableDrag(true);
        triggerWin = true;

        // bonus for emptying the rack, penalty for tiles left over
        if (player.getLetterRack().getTiles().size < 1) {
            // For example, a player who emptied the rack gets +20, while a computer holding tiles
            // worth 3 and 1 loses 4.
            player.setScore(player.getScore() + 20);
        }
        if (aiPlayer.getLetterRack().getTiles().size == 0) {
            aiPlayer.setScore(aiPlayer.getScore() + 20);
        }
        for (Tile tile : player.getLetterRack().getTiles()) {
            player.setScore(player.getScore() - tile.getPoints());
        }
        for (Tile tile : aiPlayer.getLetterRack().getTiles()) {
            aiPlayer.setScore(aiPlayer.getScore() - tile.getPoints());
        }


        WinnerDialog winnerDialog = new WinnerDialog("Finished", skin, player, this);
        // The winner is decided before the mode bonus below is added, and a tie shows the human as
        // winner.
        if (aiPlayer.getScore() > player.getScore()) {
            winnerDialog = new WinnerDialog("Finished", skin, aiPlayer, this);
        }

        // Bonus for beating a harder CPU (a tie counts as the human's win, as above): +25 for
        // SEDERHANA, +35 for SUKAR. None for the default mode.
        boolean beatCpu = aiPlayer.getScore() <= player.getScore();
        if (beatCpu && mode.equals(Mode.SEDERHANA)) {
            player.setScore(player.getScore() + 25);
        }
        if (beatCpu && mode.equals(Mode.SUKAR)) {
            player.setScore(player.getScore() + 35);
        }

        // The best score is compared after the mode bonus, so the stored best can include it.
        if (player.getScore() > game.getPlayerOnline().getBestScore()) {
            game.getPlayerOnline().setBestScore(player.getScore());
        }

        if (player.getBestPlay() > game.getPlayerOnline().getBestPlay()) {
            game.getPlayerOnline().setBestPlay(player.getBestPlay());
            game.getPlayerOnline().setBestWord(player.getBestWord());

        }
        // The game's bingo count is added to the stored profile, which is saved every time; the
        // leaderboard upload only happens when logged in.
        game.getAndroidListener().getPlayerOnline().setBingo(game.getAndroidListener().getPlayerOnline().getBingo() + player.getBingo());
        game.getAndroidListener().savePlayerOnline(game.getAndroidListener().getPlayerOnline());

        if (game.getPlayerOnline().isLogged()) {
            game.getAndroidListener().uploadLeaderBoard(game.getPlayerOnline());

        }

        // The dialog is added last, over everything on the UI stage, followed by the win sound.
        uiStage.addActor(winnerDialog);
        soundControl.playWin();

    }

    @Override
    public boolean isDisableDrag() {
        return board.isDisableDrag();
    }

    @Override
    public void resetGame() {
        // A fresh screen rebuilds everything from scratch in its own show.
        game.setScreen(new VsCPU(game));
    }

    @Override
    public boolean isTriggerWin() {
        return triggerWin;
    }

    @Override
    public void mainMenu() {
        game.setScreen(new MenuScreen(game));
    }

    @Override
    public void leaderBoard() {
        game.getAndroidListener().openLeaderboard();
    }


}
