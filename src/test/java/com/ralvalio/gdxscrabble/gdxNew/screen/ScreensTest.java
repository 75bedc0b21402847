/*
 * Each test builds a fresh GameDriver, waits for the menu and then drives the game from the test
 * thread. Every access to game objects is posted to the application thread through run or call,
 * and effects that take frames, such as animations, dialogs fading and the CPU's turn, are awaited
 * with until. The private helpers reach a game screen by clicking button texts in order, check
 * racks against the size of a freshly built bag, make sure the human moves first against the CPU,
 * and lay a word along the centre row. Screen state is read through GameDriver.field from the
 * screens' private fields.
 */
package com.ralvalio.gdxscrabble.gdxNew.screen;

import static com.ralvalio.gdxscrabble.gdxNew.screen.GameDriver.click;
import static com.ralvalio.gdxscrabble.gdxNew.screen.GameDriver.field;
import static com.ralvalio.gdxscrabble.gdxNew.screen.GameDriver.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.ralvalio.gdxscrabble.gdxNew.assets.AssetDesc;
import com.ralvalio.gdxscrabble.gdxNew.base.CustomOrtho;
import com.ralvalio.gdxscrabble.gdxNew.base.TextFieldCustom;
import com.ralvalio.gdxscrabble.gdxNew.base.WrapLabel;
import com.ralvalio.gdxscrabble.gdxNew.common.Board;
import com.ralvalio.gdxscrabble.gdxNew.common.HumanMove;
import com.ralvalio.gdxscrabble.gdxNew.common.Player;
import com.ralvalio.gdxscrabble.gdxNew.common.Tile;
import com.ralvalio.gdxscrabble.gdxNew.common.TileBag;
import com.ralvalio.gdxscrabble.gdxNew.config.Mode;
import com.ralvalio.gdxscrabble.gdxNew.draw.ChooseLetter;
import com.ralvalio.gdxscrabble.gdxNew.draw.DialogError;
import com.ralvalio.gdxscrabble.gdxNew.draw.DialogExit;
import com.ralvalio.gdxscrabble.gdxNew.draw.DialogLogin;
import com.ralvalio.gdxscrabble.gdxNew.draw.PassIcon;
import com.ralvalio.gdxscrabble.gdxNew.draw.PlayIcon;
import com.ralvalio.gdxscrabble.gdxNew.draw.SwapIcon;
import com.ralvalio.gdxscrabble.gdxNew.draw.WinnerDialog;
import com.ralvalio.gdxscrabble.gdxNew.listener.GameListener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The screens as Scrabble joins them, driven through their buttons' listeners. */
public class ScreensTest {
    /**
     * A new driver, and with it a new game and application thread, for every test.
     */
    private GameDriver d;

    @Before
    public void startGame() throws Exception {
        d = new GameDriver();
        // create runs on the application thread, so setup is complete only once the menu is the
        // current screen.
        d.until(() -> d.game.getScreen() instanceof MenuScreen);
    }

    @After
    public void stopGame() {
        // Ends this test's application loop.
        d.close();
    }

    @Test
    public void gameStartsAtTheMenuWhichAsksTheFirstLoginOnceAndHandsPhoneJobsOn() throws Exception {
        // On the first run the menu shows the login dialog, marks playerOnline as no longer first
        // run and saves it through the listener.
        assertNotNull(d.call(() -> find(d.ui(), DialogLogin.class, null)));
        assertTrue(d.playerOnline.isNotFirstRun());
        verify(d.listener).savePlayerOnline(d.playerOnline);
        // Both clicks run in one task on the game thread; the listener calls they cause are
        // verified afterwards.
        d.run(() -> {
            d.click("Choose Photo");
            d.click("Leaderboard");
        });
        verify(d.listener).chooseImage("pic1");
        verify(d.listener).openLeaderboard();
    }

    @Test
    public void localPhotosShowOnTheMenuLoadedOnceNotEveryFrame() throws Exception {
        // Local files, deleted in finally even when an assertion fails, so later tests start
        // without photos.
        FileHandle[] pics = {Gdx.files.local("pic1.jpg"), Gdx.files.local("pic2.jpg")};
        try {
            MenuScreen menu = (MenuScreen) d.game.getScreen();
            Image[] images = {field(menu, "playerImage"), field(menu, "player2Image")};
            Drawable[] before = {images[0].getDrawable(), images[1].getDrawable()};
            for (FileHandle pic : pics) Gdx.files.internal(AssetDesc.DEFAULT.fileName).copyTo(pic);
            // The drawables captured beforehand change only once the menu has picked up both
            // copied files.
            d.until(() -> images[0].getDrawable() != before[0] && images[1].getDrawable() != before[1]);
            long textures = d.call(this::texturesMade);
            // Each empty run is one more posted task, so the game renders further frames; if it
            // reloaded the photos every frame, the texture count would grow.
            for (int frame = 0; frame < 10; frame++) d.run(() -> { });
            assertEquals(textures, (long) d.call(this::texturesMade));
        } finally {
            for (FileHandle pic : pics) pic.delete();
        }
    }

    /**
     * Counts glGenTexture calls recorded on the GL mock; libGDX makes one for each texture it
     * creates.
     */
    private long texturesMade() {
        return mockingDetails(d.gl).getInvocations().stream()
                .filter(i -> i.getMethod().getName().equals("glGenTexture")).count();
    }

    @Test
    public void startTakesTheNameAndOpensTheModeChoice() throws Exception {
        d.run(() -> {
            // The name is set and Start clicked in the same task, so Start reads the typed name.
            find(d.ui(), TextFieldCustom.class, null).setText("Aminah");
            d.click("Start");
        });
        assertEquals("Aminah", d.playerOnline.getName());
        // The mode text is also the assertion's message, so a failure names the missing button.
        for (String mode : new String[]{"Versus CPU AI", "Solo", "2 Players"})
            assertNotNull(mode, d.call(() -> find(d.ui(), TextButton.class, mode)));
    }

    @Test
    public void eachModeOpensItsGameWithFullRacks() throws Exception {
        Screen solo = open("Start", "Solo");
        assertTrue(solo instanceof SoloScreen);
        // The number of tiles in a bag built from the game's own atlases. If it were 100, solo
        // would leave 93 in the bag and two players 86.
        int full = d.call(() -> new TileBag(d.game.getAssetManager().get(AssetDesc.LETTERATLAS),
                d.game.getAssetManager().get(AssetDesc.WILDATLAS), null).getTileSet().size);
        assertRacks(solo, full, "player");

        // Back to the menu before the next mode is opened.
        d.run(((GameListener) solo)::mainMenu);
        Screen two = open("Start", "2 Players", "Start");
        assertTrue(two instanceof TwoPlayerScreen);
        assertRacks(two, full, "player", "player2");

        // Levels and modes are paired by index: Easy with MUDAH, Medium with SEDERHANA, Hard with
        // SUKAR.
        String[] levels = {"Easy", "Medium", "Hard"};
        Mode[] modes = {Mode.MUDAH, Mode.SEDERHANA, Mode.SUKAR};
        for (int i = 0; i < 3; i++) {
            d.run(((GameListener) d.game.getScreen())::mainMenu);
            Screen vs = open("Start", "Versus CPU AI", levels[i]);
            assertTrue(vs instanceof VsCPU);
            assertSame(modes[i], field(vs, "mode"));
            assertRacks(vs, full, "player", "aiPlayer");
        }
    }

    @Test
    public void theShownScoreFollowsTheEndOfGamePenaltyDown() throws Exception {
        Screen two = open("Start", "2 Players", "Start");
        Player player = field(two, "player");
        // The shown score catches up with the real one over frames, so the test waits for 30
        // before the game ends.
        d.run(() -> player.setScore(30));
        d.until(() -> player.getShownScore() == 30);
        // The assertion below requires winEvent to lower the score under 30; the shown score must
        // then follow it down and the label print it.
        d.run(((GameListener) two)::winEvent);
        assertTrue(player.getScore() < 30);
        d.until(() -> player.getShownScore() == player.getScore());
        assertEquals(String.valueOf(player.getScore()), ((Label) field(two, "playerScoreLabel")).getText().toString());
    }

    @Test
    public void playedWordScoresAndPassesTheTurnToTheCpuWhichAnswers() throws Exception {
        VsCPU game = playerOpens("Easy");
        Player player = field(game, "player");
        Player cpu = field(game, "aiPlayer");
        play(game, "DI");
        assertTrue(player.getScore() > 0);
        assertTrue(cpu.isTurn());
        // After the move the rack is refilled back to seven tiles.
        assertEquals(7, player.getLetterRack().getTiles().size);
        // Waits for the CPU's turn to end and the turn to come back.
        d.until(player::isTurn);
        HumanMove move = field(game, "humanMove");
        // Either the CPU scored, or humanMove's pass count stands at 1.
        assertTrue(cpu.getScore() > 0 || move.getPassTurn() == 1);
    }

    @Test
    public void aWordNotInTheDictionaryIsRefusedAndItsTilesGoBack() throws Exception {
        VsCPU game = playerOpens("Easy");
        Player player = field(game, "player");
        play(game, "ZZ");
        DialogError error = d.call(() -> find(d.ui(), DialogError.class, null));
        assertNotNull(error);
        assertEquals(0, player.getScore());
        assertTrue(player.isTurn());
        assertEquals(7, player.getLetterRack().getTiles().size);
        // No tile is left pending on the board; the board is read on the game thread.
        assertEquals(0, d.call(() -> ((Board) field(game, "board")).getPlayedTile().size).intValue());
    }

    @Test
    public void aWildcardOnTheBoardTakesTheChosenLetter() throws Exception {
        Screen solo = open("Start", "Solo");
        Player player = field(solo, "player");
        Board board = field(solo, "board");
        // The first rack tile is turned into a wildcard showing '*', then dragged to the centre
        // square.
        Tile wild = player.getLetterRack().getTiles().first();
        d.run(() -> {
            wild.setWildCard(true);
            wild.setLetter('*');
            d.drag(wild, 7, 7);
        });
        assertNotNull(d.call(() -> find(d.ui(), ChooseLetter.class, null)));
        // Dragging stays disabled while the letter choice is open.
        assertTrue(board.isDisableDrag());
        // Clicking K gives the tile that letter, re-enables dragging, keeps the tile among the
        // played tiles and closes the chooser.
        d.run(() -> d.click("K"));
        assertEquals('K', wild.getLetter());
        assertTrue(!board.isDisableDrag() && board.getPlayedTile().contains(wild, true));
        assertNull(d.call(() -> find(d.ui(), ChooseLetter.class, null)));
    }

    @Test
    public void swapWithoutTilesKeepsTheTurnAndWithTilesGivesNewOnesAndPasses() throws Exception {
        VsCPU game = playerOpens("Easy");
        Player player = field(game, "player");
        Array<Tile> rack = player.getLetterRack().getTiles();
        // the rack finds its gaps by where its tiles stand, so each step waits for them to settle
        d.until(() -> settled(rack));
        // The first SwapIcon click opens the swap window with nothing chosen.
        d.run(() -> click(find(d.ui(), SwapIcon.class, null)));
        // the window's instruction lies whole inside its padding, under the title
        Window window = d.call(() -> find(d.ui(), Window.class, null));
        WrapLabel label = d.call(() -> {
            // validate lays the window out, so the label's position and size are final before they
            // are measured.
            window.validate();
            return find(window, WrapLabel.class, null);
        });
        Vector2 corner = label.localToActorCoordinates(window, new Vector2());
        assertTrue(corner.x >= window.getPadLeft() && corner.x + label.getWidth() <= window.getWidth() - window.getPadRight()
                && corner.y >= window.getPadBottom() && corner.y + label.getHeight() <= window.getHeight() - window.getPadTop());
        // Swapping with no tiles chosen keeps the player's turn.
        d.run(() -> d.click("Swap"));
        assertTrue(player.isTurn());
        d.until(() -> settled(rack));
        // The first two tiles are copied out because the swap takes them off the rack.
        Array<Tile> chosen = new Array<>(new Tile[]{rack.get(0), rack.get(1)});
        d.run(() -> {
            click(find(d.ui(), SwapIcon.class, null));
            // Touching down on each tile's TileDrag while the swap window is open chooses it, as
            // the assertions below require.
            for (Tile tile : chosen) GameDriver.dragOf(tile).touchDown(new InputEvent(), 0, 0, 0, 0);
            d.click("Swap");
        });
        // The turn has passed, both chosen tiles have left the rack and it holds seven again.
        assertTrue(!player.isTurn() && !rack.contains(chosen.get(0), true) && !rack.contains(chosen.get(1), true));
        assertEquals(7, rack.size);
    }

    @Test
    public void pinchZoomsPanMovesAndDoubleTapResetsTheBoard() throws Exception {
        Screen solo = open("Start", "Solo");
        CustomOrtho camera = field(solo, "mainCamera");
        d.run(() -> {
            InputProcessor gestures = d.processor(0);
            // A two-finger pinch: pointer 0 stays at x 200 while pointer 1 moves from 250 to 300,
            // so the fingers move from 50 to 100 apart.
            gestures.touchDown(200, 400, 0, 0);
            gestures.touchDown(250, 400, 1, 0);
            gestures.touchDragged(300, 400, 1);
            gestures.touchUp(300, 400, 1, 0);
            gestures.touchUp(200, 400, 0, 0);
        });
        assertEquals(0.6f, camera.zoom, 0);
        d.run(() -> {
            InputProcessor gestures = d.processor(0);
            // A one-finger drag by (60, -50) pans the camera away from its start.
            gestures.touchDown(200, 400, 0, 0);
            gestures.touchDragged(260, 350, 0);
            gestures.touchUp(260, 350, 0, 0);
        });
        assertTrue(camera.position.x != 75 && camera.position.y != 133.33333f);
        d.run(() -> {
            InputProcessor gestures = d.processor(0);
            // Two taps on the same spot in one task make a double tap, which restores zoom 1 and x
            // 75.
            for (int i = 0; i < 2; i++) {
                gestures.touchDown(200, 400, 0, 0);
                gestures.touchUp(200, 400, 0, 0);
            }
        });
        assertEquals(1f, camera.zoom, 0);
        assertEquals(75f, camera.position.x, 0);
    }

    @Test
    public void backOpensTheExitDialogWhoseButtonsContinueResetAndGoToTheMenu() throws Exception {
        Screen solo = open("Start", "Solo");
        back();
        d.run(() -> d.click("Continue"));
        // The exit dialog leaves over frames, so the test waits until it is gone.
        d.until(() -> find(d.ui(), DialogExit.class, null) == null);
        assertSame(solo, d.game.getScreen());

        back();
        // Reset builds a new SoloScreen rather than reusing the old one.
        d.run(() -> d.click("Reset"));
        Screen again = d.game.getScreen();
        assertTrue(again instanceof SoloScreen);
        assertNotSame(solo, again);

        back();
        d.run(() -> d.click("Menu"));
        assertTrue(d.game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void passesEndTheGameWithTheWinnerDialogAndSaveTheBestScore() throws Exception {
        VsCPU game = playerOpens("Easy");
        Player player = field(game, "player");
        play(game, "DI");
        d.until(player::isTurn);
        // From here every tile is a Z, so the CPU finds no word and swaps; the player's are worth 0.
        d.run(() -> {
            TileBag bag = field(game, "tileBag");
            Player cpu = field(game, "aiPlayer");
            // With every bag and CPU tile a Z, the CPU has no word to play, and the player's tiles
            // count for nothing at the end.
            for (Tile tile : bag.getTileSet()) tile.setLetter('Z');
            for (Tile tile : cpu.getLetterRack().getTiles()) tile.setLetter('Z');
            for (Tile tile : player.getLetterRack().getTiles()) tile.setPoints(0);
        });
        // The menu already saved playerOnline once at start, and verify expects exactly one call,
        // so earlier calls are cleared.
        clearInvocations(d.listener);
        while (d.call(() -> find(d.ui(), WinnerDialog.class, null) == null)) {
            // Waits until either the game is over or the player may act again with dragging
            // enabled.
            d.until(() -> find(d.ui(), WinnerDialog.class, null) != null || player.isTurn() && !game.isDisableDrag());
            d.run(() -> {
                // Checked again inside the task, because the winner dialog can appear between the
                // wait and this task.
                if (find(d.ui(), WinnerDialog.class, null) != null) return;
                click(find(d.ui(), PassIcon.class, null));
                d.click("Yes");
            });
        }
        // Ending the game saves playerOnline once, with the player's final score as the best
        // score.
        verify(d.listener).savePlayerOnline(d.playerOnline);
        assertTrue(player.getScore() > 0);
        assertEquals(player.getScore(), d.playerOnline.getBestScore());
        // the winner's name, score and buttons fit in the window
        WinnerDialog winner = d.call(() -> find(d.ui(), WinnerDialog.class, null));
        for (String text : new String[]{"Reset", "Menu", "Leaderboard", "Quit"}) {
            TextButton button = find(winner, TextButton.class, text);
            Vector2 corner = button.localToActorCoordinates(winner, new Vector2());
            // Only the vertical fit is checked: each button lies between the dialog's bottom and
            // top.
            assertTrue(text, corner.y >= 0 && corner.y + button.getHeight() <= winner.getHeight());
        }
    }

    /** Clicks the buttons in turn and waits for the game screen they open. */
    private Screen open(String... buttons) throws Exception {
        // Each click is its own task, so the next button is looked up only after the previous
        // click has run.
        for (String button : buttons) d.run(() -> d.click(button));
        // The game screens used here are GameListeners, which marks the point where the click path
        // has reached a game.
        d.until(() -> d.game.getScreen() instanceof GameListener);
        return d.game.getScreen();
    }

    private void assertRacks(Screen screen, int full, String... players) throws Exception {
        for (String name : players)
            assertEquals(name, 7, d.call(() -> ((Player) field(screen, name)).getLetterRack().getTiles().size).intValue());
        // Each named player holds seven tiles, so the bag keeps full minus seven per player; for
        // two players, full minus 14.
        assertEquals(full - 7 * players.length, d.call(((GameListener) screen)::bakiJubin).intValue());
    }

    /** Opens a game against the CPU; if the CPU was drawn to open, its opening is called off. */
    private VsCPU playerOpens(String level) throws Exception {
        VsCPU game = (VsCPU) open("Start", "Versus CPU AI", level);
        d.run(() -> {
            if (((Player) field(game, "aiPlayer")).isTurn()) {
                // Drops every task pending on the shared Timer before changeTurn gives the turn to
                // the human.
                Timer.instance().clear();
                game.changeTurn();
            }
        });
        return game;
    }

    /** Gives rack tiles the word's letters, drags them across the centre row and plays them. */
    private void play(VsCPU game, String word) throws Exception {
        d.run(() -> {
            Player player = field(game, "player");
            int placed = 0;
            for (Tile tile : new Array<>(player.getLetterRack().getTiles())) {
                if (placed == word.length()) break;
                if (tile.isWildCard()) continue;
                tile.setLetter(word.charAt(placed));
                d.drag(tile, 7, 7 + placed++);
            }
            // PlayIcon asks for confirmation, and Yes plays the move in the same task.
            click(find(d.ui(), PlayIcon.class, null));
            d.click("Yes");
        });
    }

    /**
     * True only when no rack tile image has any action still running.
     */
    private static boolean settled(Array<Tile> rack) {
        for (Tile tile : rack)
            if (tile.getImage().getActions().notEmpty()) return false;
        return true;
    }

    private void back() throws Exception {
        // Raises the one-shot BACK press that the Input mock hands to the game on its next poll.
        d.back = true;
        d.until(() -> find(d.ui(), DialogExit.class, null) != null);
    }
}
