/*
 * Runs a Scrabble match for two people sharing one device, taking turns at the same screen. The
 * board sits on a main stage with a pannable camera, and the rack and player portraits sit on a
 * player stage. Icons, score labels and dialogs sit on a UI stage. Icons, HumanMove and dialogs
 * call back into this screen through its GameListener methods. changeTurn flips the two turn
 * flags, rotates all three cameras and then rebuilds which rack is visible and draggable. Score
 * labels catch up with the real scores one point per frame in render, and winEvent applies the
 * end-of-game adjustments.
 */
package com.ralvalio.gdxscrabble.gdxNew.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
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
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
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
 * One screen instance lives for one match, and resetGame builds a fresh instance rather than
 * clearing this one.
 */
public class TwoPlayerScreen extends ScreenAdapter implements GameListener {
    /**
     * Logs at DEBUG level and is used only for the ad counter in playMove.
     */
    private static final Logger logger = new Logger(TwoPlayerScreen.class.getName(),Logger.DEBUG);
    private Viewport mainViewport;
    /**
     * A CustomOrtho, so reverse and resetCamera can put the panned or zoomed board view back with
     * its own resetCamera.
     */
    private CustomOrtho mainCamera;
    private Viewport playerViewport;
    private OrthographicCamera playerCamera;
    private OrthographicCamera uiCamera;
    private Viewport uiViewport;
    private Stage mainStage;
    private Stage uiStage;
    private Stage playerStage;
    private Skin skin;
    private BonusCheckerNew bonusChecker;
    private final Scrabble game;
    private final Mode mode;
    private final AssetManager assetManager;
    private final SpriteBatch batch;
    private final TextureAtlas letterAtlas;
    private TileBag tileBag;
    private Player player,player2;
    private Board board;
    private WordsOnBoard wordsOnBoard;
    private Dictionary dictionary;
    private BoardGesture boardGesture;
    private HumanMove humanMove;
    private BackGround backGround;
    private Table iconTable;
    private FireWorks fireWorks;
    /**
     * Set only by winEvent and never cleared, so fireworks keep drawing every frame after the game
     * ends.
     */
    private boolean triggerWin;
    private ShowScoreInfo showScoreInfo;
    private ShowInfo showInfo;
    private InputMultiplexer inputMultiplexer;
    private SoundControl soundControl;
    private Label player2ScoreLabel;
    private Label playerScoreLabel;
    private Label bakiLabel;
    private ImagePlayer playerImage;
    private ImagePlayer player2Image;
    /**
     * Counts every call to playMove, whether or not the move was accepted.
     */
    private int spawnAdsCount;

    /**
     * The mode is forced to SUKAR before being read back, so this screen always runs in that mode.
     * The letter atlas must already be loaded, since AssetManager.get throws for an asset that is
     * not loaded.
     */
    public TwoPlayerScreen(Scrabble game) {
        this.game = game;
        this.game.setMode(Mode.SUKAR);
        this.mode = game.getMode();
        this.assetManager = game.getAssetManager();
        this.batch = game.getBatch();
        this.letterAtlas = assetManager.get(AssetDesc.LETTERATLAS);
        init();
    }

    /**
     * The order matters. The stages, board and tile bag must exist before setPlayerStage builds
     * the players and their racks, and setPlayerTexture, setScoreLabel and updatePlayerStage all
     * need those players. The first player's turn flag is set before updatePlayerStage, so that
     * player's rack is the one shown first.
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
        tileBag = new TileBag(letterAtlas, assetManager.get(AssetDesc.WILDATLAS),soundControl);
        skin = assetManager.get(AssetDesc.SKIN);
        wordsOnBoard = new WordsOnBoard(board);
        dictionary = new Dictionary();
        humanMove = new HumanMove(wordsOnBoard, board, dictionary,this,soundControl);
        boardGesture = new BoardGesture(mainCamera);
        fireWorks = new FireWorks(assetManager);
        setPlayerStage();
        setBoard();
        setUiStage();
        inputMultiplexer = new InputMultiplexer();
        // The gesture detector goes first so pans and zooms on the board see touches before any
        // stage does. InputMultiplexer passes an event on only while earlier processors return
        // false.
        inputMultiplexer.addProcessor(new GestureDetector(boardGesture));
        inputMultiplexer.addProcessor(playerStage);
        inputMultiplexer.addProcessor(mainStage);
        inputMultiplexer.addProcessor(uiStage);
        Gdx.input.setInputProcessor(inputMultiplexer);
        // Catching BACK keeps Android from closing the app, and render polls the key to open the
        // exit dialog instead.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        setPlayerTexture();
        player.setTurn(true);
        // The first info message names the player who starts.
        showInfo(" "+player.getName());
        setScoreLabel();
        updatePlayerStage();
        game.getAndroidListener().loadMopub();
    }

    /**
     * Both racks share the same tile bag, board and stage, so only the visibility loop in
     * updatePlayerStage keeps the waiting player's tiles off screen.
     */
    private void setPlayerStage() {
        playerStage.addActor(new Image(assetManager.get(AssetDesc.RACK)){
            @Override
            public float getPrefHeight() {
                return 50f;
            }

            @Override
            public float getPrefWidth() {
                return GameConfig.HUD_WIDTH;
            }
        });
        player = new Player(game.getPlayerOnline().getName(),false);
        player.setLetterRack(new LetterRackNew(tileBag,player, board,playerStage));
        player2 = new Player(game.getPlayerOnline2().getName(),false);
        player2.setLetterRack(new LetterRackNew(tileBag,player2,board,playerStage));
        Image playerBg = new Image(assetManager.get(AssetDesc.BACKG));
        // The 30-high strip at y 236.67 is added before the portraits, which sit at y 241.67, so
        // it is drawn beneath them.
        playerBg.setPosition(0f,236.66666f);
        playerBg.setSize(GameConfig.HUD_WIDTH, 30f);
        playerStage.addActor(playerBg);
        setDragListener();
    }

    /**
     * Positions are in UI stage units. The first player's score is at x 192, the second player's
     * at x 678 right-aligned, and the remaining-tile count sits centred below its caption. render
     * refreshes all three labels.
     */
    private void setScoreLabel(){
        // Both labels start from the shown score, not the final score.
        player2ScoreLabel = new Label(String.valueOf(player2.getShownScore()),skin,"button");
        playerScoreLabel = new Label(String.valueOf(player.getShownScore()),skin,"button");
        playerScoreLabel.setPosition(192,1485);
        player2ScoreLabel.setPosition(678,1485);
        player2ScoreLabel.setAlignment(Align.right);
        Label tileLeftLabel = new Label("Tiles Left:",skin,"button");
        tileLeftLabel.setColor(Color.GOLD);
        tileLeftLabel.setPosition(308,1520);
        bakiLabel = new Label(String.valueOf(tileBag.getTileSet().size),skin,"button");
        bakiLabel.setColor(Color.GOLD);
        bakiLabel.setPosition(388,1465);
        bakiLabel.setAlignment(Align.center);
        uiStage.addActor(tileLeftLabel);
        uiStage.addActor(bakiLabel);
        uiStage.addActor(playerScoreLabel);
        uiStage.addActor(player2ScoreLabel);
    }

    /**
     * Each of the six icons receives this screen and reports taps back through the listener
     * methods below. The table fills the UI stage and packs the icons along its bottom edge.
     */
    private void setUiStage(){
        iconTable = new Table();
        iconTable.align(Align.bottom);
        iconTable.setFillParent(true);
        iconTable.add(new KamusIcon(skin,assetManager.get(AssetDesc.KAMUS),this));
        iconTable.add(new PassIcon(skin,assetManager.get(AssetDesc.PASS),this));
        iconTable.add(new PlayIcon(skin,assetManager.get(AssetDesc.PLAYBTN),this));
        iconTable.add(new SwapIcon(skin,assetManager.get(AssetDesc.SWAPBTN),this));
        iconTable.add(new ShuffleIcon(skin,assetManager.get(AssetDesc.SHUFFLE),this));
        iconTable.add(new ReverseIcon(skin,assetManager.get(AssetDesc.REVERSE),this));
        uiStage.addActor(iconTable);
    }

    /**
     * Background images are added before the tiles so the tiles draw on top. Every grid cell
     * contributes its tile image, including empty cells.
     */
    private void setBoard() {
        for (Image imageTile : backGround.getImages()) {
            mainStage.addActor(imageTile);
        }
        for (Tile[] row : board.getTileArr()) {
            for (Tile tile : row) {
                mainStage.addActor(tile.getImage());
            }
        }
    }

    /**
     * Both racks are refilled from the shared bag before visibility is decided, so the player who
     * just moved draws replacements now. Drag listeners are then rebound to match the new turn,
     * and the rack gaps are recomputed for whoever is on turn.
     */
    private void updatePlayerStage(){
        player.getLetterRack().refill();
        player2.getLetterRack().refill();
        // only the rack of the player on turn is shown
        for (Tile tile : player2.getLetterRack().getTiles()) {
            if (player2.isTurn())
                playerStage.addActor(tile.getImage());
            else
                tile.getImage().remove();
        }
        for (Tile tile : player.getLetterRack().getTiles()) {
            if (player.isTurn())
                playerStage.addActor(tile.getImage());
            else
                tile.getImage().remove();
        }
        setDragListener();
        if (player.isTurn()){
            board.updateGap(player);
        }else {
            board.updateGap(player2);
        }
    }

    /**
     * Stages are drawn board first, then rack, then UI, so later ones appear over earlier ones,
     * and fireworks are drawn over all three. Score example: a shown score of 10 with a real score
     * of 14 displays 11, 12, 13 and 14 over the next four frames.
     */
    @Override
    public void render(float delta) {
        GdxUtils.clearScreen();
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            dialogExit();
        }
        mainStage.act();
        mainStage.draw();
        playerStage.act();
        playerStage.draw();
        uiStage.act();
        uiStage.draw();
        // A bingo on the board also starts fireworks, even before the game has ended.
        if (triggerWin || board.isBingo()) drawFireWorks(delta);
        // move the shown scores one point per frame toward the real ones, down for penalties
        if (player.getShownScore() != player.getScore()){
            player.setShownScore(player.getShownScore()+Integer.signum(player.getScore()-player.getShownScore()));
            playerScoreLabel.setText(player.getShownScore());
        }
        if (player2.getShownScore() != player2.getScore()){
            player2.setShownScore(player2.getShownScore()+Integer.signum(player2.getScore()-player2.getShownScore()));
            player2ScoreLabel.setText(player2.getShownScore());
        }
        // The tile count is redrawn every frame because refills and swaps change the bag outside
        // this method.
        bakiLabel.setText(tileBag.getTileSet().size);
    }

    /**
     * Fireworks are drawn through the board's viewport and camera, so they follow the board's
     * rotation and pan.
     */
    private void drawFireWorks(float delta) {
        fireWorks.render(mainViewport, mainCamera, batch, delta);
    }

    /**
     * Passing true recentres each camera on its world, which also moves a panned board view back
     * to the middle.
     */
    @Override
    public void resize(int width, int height) {
        uiViewport.update(width, height, true);
        mainViewport.update(width,height,true);
        playerViewport.update(width,height,true);
    }

    // A screen is left for a new one and never shown again, so its stages and portraits go.
    @Override
    public void hide() {
        super.hide();
        uiStage.dispose();
        mainStage.dispose();
        playerStage.dispose();
        player.getTexture().dispose();
        player2.getTexture().dispose();
        // Each portrait's drawable is cast to TextureRegionDrawable to reach the texture behind
        // it.
        for (Image image : new Image[]{playerImage, player2Image}) {
            ((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture().dispose();
        }
    }

    /**
     * The batch disposed here is the one obtained from the game object, not one created by this
     * screen.
     */
    @Override
    public void dispose() {
        uiStage.dispose();
        mainStage.dispose();
        playerStage.dispose();
        batch.dispose();
        skin.dispose();
    }

    /**
     * Both players start with their own rounded copy of the default picture. If pic1.jpg or
     * pic2.jpg exists in local storage, it is rounded and replaces only the on-screen portrait,
     * and the unrounded texture is released straight away. The Player objects keep the rounded
     * default texture either way.
     */
    private void setPlayerTexture() {
        Texture defaultPicture = assetManager.get(AssetDesc.DEFAULT);
        player2.setTexture(new Texture(RoundMap.execute(defaultPicture)));
        player.setTexture(new Texture(RoundMap.execute(defaultPicture)));
        playerImage = new ImagePlayer(player.getTexture());
        // The first portrait sits at x 5 and the second at x 125 on the strip built in
        // setPlayerStage.
        playerImage.setPosition(5,241.66666f);
        player2Image = new ImagePlayer(player2.getTexture());
        player2Image.setPosition(125,241.66666f);
        playerStage.addActor(player2Image);
        playerStage.addActor(playerImage);
        if (Gdx.files.local("pic1.jpg").exists()){
            Texture myTexture = new Texture(Gdx.files.local("pic1.jpg"));
            playerImage.setDrawable(new TextureRegionDrawable(new Texture(RoundMap.execute(myTexture))));
            myTexture.dispose();
        }
        if (Gdx.files.local("pic2.jpg").exists()){
            Texture myTexture2 = new Texture(Gdx.files.local("pic2.jpg"));
            player2Image.setDrawable(new TextureRegionDrawable(new Texture(RoundMap.execute(myTexture2))));
            myTexture2.dispose();
        }
    }

    /**
     * The exit dialog is shown on the UI stage with an empty title.
     */
    private void dialogExit(){
        new DialogExit("",skin,this).show(uiStage);
    }

    @Override
    public void cariKamus() {
        game.getAndroidListener().kamus();
    }

    /**
     * The pass is recorded in HumanMove before the turn changes. The camera is reset so the next
     * player starts from the default board view.
     */
    @Override
    public void passTurn() {
        humanMove.setPassTurn(humanMove.getPassTurn()+1);
        resetCamera();
        changeTurn();
    }

    /**
     * The move is played for whichever player holds the turn. Ads are requested on the 22nd, 44th
     * and every later multiple-of-22 call, counting rejected moves too.
     */
    @Override
    public void playMove() {
        if (player.isTurn())
            humanMove.playMove(player);
        else
            humanMove.playMove(player2);
        logger.debug("spawnads "+spawnAdsCount);
        spawnAdsCount++;
        if (spawnAdsCount % 22 == 0){
            game.getAndroidListener().loadAds();
        }

    }

    /**
     * Returns the same bag size that the "Tiles Left" label shows.
     */
    @Override
    public int bakiJubin() {
        return tileBag.getTileSet().size;
    }

    /**
     * Tiles already placed this turn are pulled back first, so swap mode starts with a full rack.
     */
    @Override
    public void setSwap() {
        reverse();
        board.setSwapping(true);
    }

    /**
     * Only the rack of the player on turn is shuffled.
     */
    @Override
    public void shuffleTiles() {
        soundControl.playTileSound();
        if (player.isTurn())
            player.getLetterRack().shuffle();
        else
            player2.getLetterRack().shuffle();
    }

    /**
     * Returns every tile placed this turn to the current rack. The gaps are recomputed first
     * because the returned tiles are given those positions. Each returned tile's board cell is
     * cleared to a blank letter, and the tile goes back onto the player stage in its normal
     * colour. Afterwards every tile in the current rack shrinks to 20 by 20 and slides to its rack
     * position over half a second.
     */
    @Override
    public void reverse() {
        mainCamera.resetCamera();
        soundControl.playTileSound();
        if (player.isTurn()){
            board.updateGap(player);
        }else {
            board.updateGap(player2);
        }
        // take the tiles placed this turn back off the board
        for (Tile tile : board.getPlayedTile()) {
            // A wildcard got a chosen letter when it was dropped, so it is turned back into '*'
            // with the wildcard picture.
            if (tile.isWildCard()) {
                tile.setLetter('*');
                tile.getImage().setDrawable(
                        new SpriteDrawable(new Sprite(letterAtlas.findRegion("wildcard"))));
            }
            tile.getImage().remove();
            tile.getImage().setColor(GameConfig.NORMAL);
            playerStage.addActor(tile.getImage());
            board.getTileArr()[tile.getGrid().row][tile.getGrid().col].setLetter(' ');
        }
        // Gap i goes to played tile i. With 3 gaps and 2 played tiles, tiles 0 and 1 take gaps 0
        // and 1, and gap 2 is skipped. The loop never indexes past either list.
        for (int i = 0; i != board.getGapVectorArray().size; i++) {
            if (i < board.getPlayedTile().size)
                board.getPlayedTile().get(i).setInitialPosition(board.getGapVectorArray().get(i));
        }
        if (player.isTurn())
            player.getLetterRack().getTiles().addAll(board.getPlayedTile());
        else
            player2.getLetterRack().getTiles().addAll(board.getPlayedTile());
        // Clearing must come after addAll, which reads this list, and it stops the tiles from
        // being counted both on the board and in the rack.
        board.getPlayedTile().clear();
        for (Tile tile : player.getLetterRack().getTiles()) {
            if (player.isTurn()){
                tile.getImage().setSize(20, 20);
                tile.getImage().addAction(Actions.moveTo(tile.getInitialPosition().x, tile.getInitialPosition().y, 0.5f));
            }
        }
        for (Tile tile : player2.getLetterRack().getTiles()) {
            if (player2.isTurn()) {
                tile.getImage().setSize(20, 20);
                tile.getImage().addAction(Actions.moveTo(tile.getInitialPosition().x, tile.getInitialPosition().y, 0.5f));
            }
        }
    }

    @Override
    public void resetCamera() {
        mainCamera.resetCamera();
    }

    /**
     * Tiles picked for swapping go back into the current rack and onto the player stage. The
     * holder is then emptied so a later cancel or swap does not handle them again.
     */
    @Override
    public void cancelSwap() {
        board.setSwapping(false);
        for (Tile swapTile : board.getSwapTileHolder()) {
            if (player.isTurn())
                player.getLetterRack().getTiles().add(swapTile);
            else
                player2.getLetterRack().getTiles().add(swapTile);
            playerStage.addActor(swapTile.getImage());
        }
        board.getSwapTileHolder().clear();
    }

    /**
     * With nothing picked, this only leaves swap mode and the same player keeps the turn.
     * Otherwise the picked tiles are exchanged through the rack, and drag listeners are rebound so
     * the newly drawn tiles can be dragged. The holder is emptied and the turn passes.
     */
    @Override
    public void swapTiles() {
        board.setSwapping(false);
        if (!board.getSwapTileHolder().isEmpty()) {
            if (player.isTurn()){
                board.updateGap(player);
                player.getLetterRack().playerSwapTiles(board.getSwapTileHolder(), board.getGapVectorArray());
            }else{
                board.updateGap(player2);
                player2.getLetterRack().playerSwapTiles(board.getSwapTileHolder(), board.getGapVectorArray());
            }
            setDragListener();
            board.getSwapTileHolder().clear();
            changeTurn();
        }
    }

    /**
     * Every listener is stripped from tiles in both racks, so repeated calls never stack TileDrag
     * listeners. Only the current player's tiles get a new one, which leaves the waiting player's
     * tiles inert.
     */
    @Override
    public void setDragListener() {
        for (Tile myTile : player.getLetterRack().getTiles()) {
            for (EventListener eventListener : myTile.getImage().getListeners()) {
                myTile.getImage().removeListener(eventListener);
            }
            if (player.isTurn()){
                myTile.getImage().addListener(new TileDrag(this.player, myTile,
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
        for (Tile myTile : player2.getLetterRack().getTiles()) {
            for (EventListener eventListener : myTile.getImage().getListeners()) {
                myTile.getImage().removeListener(eventListener);
            }
            if (player2.isTurn()){
                myTile.getImage().addListener(new TileDrag(this.player2, myTile,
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
    }

    @Override
    public void disableDrag() {
        // Sets the board's drag flag. changeTurn clears it again at the start of each turn.
        board.setDisableDrag(true);
    }

    @Override
    public void enableDrag() {
        board.setDisableDrag(false);
    }

    /**
     * The placed tiles are pulled back before the dialog opens, so a rejected move leaves the
     * board as it was at the start of the turn.
     */
    @Override
    public void promptError(String message) {
        reverse();
        new DialogError("Failed",message,skin).show(uiStage);
    }

    /**
     * Only one score popup exists at a time, since the previous one is removed before the new one
     * is added below centre.
     */
    @Override
    public void showScoreInfo(String words, int score, boolean isAI) {
        if (showScoreInfo != null)
            showScoreInfo.remove();
        showScoreInfo = new ShowScoreInfo(skin, words, score, isAI);
        showScoreInfo.setPosition(0, -450);
        uiStage.addActor(showScoreInfo);
    }

    /**
     * Replaces any earlier info message, the same way score popups are replaced.
     */
    @Override
    public void showInfo(String msg) {
        if (showInfo != null)
            showInfo.remove();
        showInfo = new ShowInfo(skin,msg);
        uiStage.addActor(showInfo);
    }

    /**
     * Drag is re-enabled because the previous turn may have disabled it. Each of the three cameras
     * rotates 180 degrees, and two changes return them to where they started. updatePlayerStage
     * then refills the racks and swaps which one is shown.
     */
    @Override
    public void changeTurn() {
        board.setDisableDrag(false);
        if (player.isTurn()){
            player.setTurn(false);
            player2.setTurn(true);
        }else{
            player2.setTurn(false);
            player.setTurn(true);
        }
        // turn the views around so they face the player now on turn
        uiCamera.rotate(180);
        playerCamera.rotate(180);
        mainCamera.rotate(180);
        updatePlayerStage();
    }

    /**
     * Panning and dragging stop for good. A player with an empty rack gains 20, and each player
     * loses the points on tiles still held. Example: 120 holding tiles worth 3 and 1 becomes 116,
     * while 100 with an empty rack becomes 120. The dialog names player2 only on a strictly higher
     * score, so a tie goes to the first player.
     */
    @Override
    public void winEvent() {
        boardGesture.setDisablePan(true);
        board.setDisableDrag(true);
        triggerWin = true;
        if (player.getLetterRack().getTiles().size == 0)
            player.setScore(player.getScore()+ 20);
        if (player2.getLetterRack().getTiles().size == 0)
            player2.setScore(player2.getScore() + 20);
        for (Tile tile : player.getLetterRack().getTiles()) {
            player.setScore(player.getScore() - tile.getPoints());
        }
        for (Tile tile : player2.getLetterRack().getTiles()) {
            player2.setScore(player2.getScore() - tile.getPoints());
        }
        WinnerDialog winnerDialog = new WinnerDialog("Finished",skin,player,this);
        if(player2.getScore() > player.getScore()){
            winnerDialog = new WinnerDialog("Finished",skin,player2,this);
        }
        uiStage.addActor(winnerDialog);
        soundControl.playWin();
    }

    @Override
    public void leaderBoard() {
        game.getAndroidListener().openLeaderboard();
    }

    @Override
    public boolean isDisableDrag() {
        return this.board.isDisableDrag();
    }

    @Override
    public void resetGame() {
        // libGDX's Game.setScreen calls hide on this screen first, which releases its stages
        // before the fresh match starts.
        game.setScreen(new TwoPlayerScreen(game));
    }

    @Override
    public boolean isTriggerWin() {
        return triggerWin;
    }

    @Override
    public void mainMenu() {
        // Leaves the match for the menu, and hide releases this screen's stages in the same way.
        game.setScreen(new MenuScreen(game));
    }
}
