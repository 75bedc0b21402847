package com.ralvalio.gdxscrabble.gdxNew.common;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.ralvalio.gdxscrabble.gdxNew.control.SoundControl;
import com.ralvalio.gdxscrabble.gdxNew.listener.GameListener;

import java.util.ArrayList;
import java.util.List;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

/**
 * A game as the screens join it (board, bag, HumanMove, racks on a stage) under libGDX's headless
 * backend, with a GameListener that records what the rules report.
 */
class TestGame implements GameListener {
    final List<String> errors = new ArrayList<>();
    final List<String> infos = new ArrayList<>();
    final List<String> scoreInfos = new ArrayList<>();
    int wins;

    final TextureAtlas atlas = new TextureAtlas();
    final Stage stage;
    final Board board;
    final TileBag bag;
    final WordsOnBoard wordsOnBoard;
    final Dictionary dictionary;
    final HumanMove humanMove;
    final Player human;

    /**
     * Starts the headless backend once, with a mocked GL where it has none.
     */
    static void headless() {
        if (Gdx.app == null) {
            new HeadlessApplication(new ApplicationAdapter() {
            });
        }
        if (Gdx.gl == null) {
            Gdx.gl = Gdx.gl20 = mock(GL20.class);
        }
    }

    TestGame() {
        headless();
        // The atlas starts empty; every region the game asks for points at a 1x1 stand-in texture.
        Texture texture = mock(Texture.class);
        when(texture.getWidth()).thenReturn(1);
        when(texture.getHeight()).thenReturn(1);
        for (char letter = 'a'; letter <= 'z'; letter++) {
            atlas.addRegion(String.valueOf(letter), texture, 0, 0, 1, 1);
        }
        for (String name : new String[]{"1", "2", "3", "4", "5", "blank", "wildcard"}) {
            atlas.addRegion(name, texture, 0, 0, 1, 1);
        }
        SoundControl sound = mock(SoundControl.class);
        stage = new Stage(new ScreenViewport(), mock(Batch.class));
        board = new Board(atlas, new BonusCheckerNew());
        bag = new TileBag(atlas, atlas, sound);
        wordsOnBoard = new WordsOnBoard(board);
        dictionary = new Dictionary();
        humanMove = new HumanMove(wordsOnBoard, board, dictionary, this, sound);
        human = player(false);
    }

    Player player(boolean ai) {
        Player player = new Player(ai ? "Cpu AI" : "Ali", ai);
        player.setLetterRack(new LetterRackNew(bag, player, board, stage));
        return player;
    }

    /**
     * Puts the rack back in the bag and gives the player these letters from the bag instead.
     */
    void rack(Player player, String letters) {
        bag.getTileSet().addAll(player.getLetterRack().getTiles());
        player.getLetterRack().getTiles().clear();
        for (char letter : letters.toCharArray()) {
            player.getLetterRack().getTiles().add(take(bag.getTileSet(), letter));
        }
    }

    private static Tile take(Array<Tile> tiles, char letter) {
        for (Tile tile : tiles) {
            if (tile.getLetter() == letter) {
                tiles.removeValue(tile, true);
                return tile;
            }
        }
        throw new AssertionError("no tile " + letter);
    }

    /**
     * Drops the human's rack tile with this letter on a square, as TileDrag does.
     */
    void put(int row, int col, char letter) {
        Tile tile = take(human.getLetterRack().getTiles(), letter);
        tile.setGrid(board.getTileArr()[row][col].getGrid());
        board.addPlayedTile(tile);
    }

    /**
     * Puts the letters of word on the empty squares from (row, col) onward and plays them.
     */
    void play(String word, int row, int col, boolean across) {
        for (int i = 0; i < word.length(); i++) {
            int r = across ? row : row + i;
            int c = across ? col + i : col;
            if (board.getTileArr()[r][c].getLetter() == ' ') {
                put(r, c, word.charAt(i));
            }
        }
        humanMove.playMove(human);
    }

    @Override public void promptError(String message) { errors.add(message); }
    @Override public void showInfo(String string) { infos.add(string); }
    @Override public void showScoreInfo(String words, int score, boolean ai) { scoreInfos.add(words + " " + score); }
    @Override public void winEvent() { wins++; }
    @Override public boolean isTriggerWin() { return false; }
    @Override public int bakiJubin() { return bag.getTileSet().size; }
    @Override public boolean isDisableDrag() { return board.isDisableDrag(); }
    @Override public void disableDrag() { }
    @Override public void enableDrag() { }
    @Override public void playMove() { }
    @Override public void setSwap() { }
    @Override public void cancelSwap() { }
    @Override public void swapTiles() { }
    @Override public void passTurn() { }
    @Override public void changeTurn() { }
    @Override public void setDragListener() { }
    @Override public void mainMenu() { }
    @Override public void leaderBoard() { }
    @Override public void reverse() { }
    @Override public void shuffleTiles() { }
    @Override public void cariKamus() { }
    @Override public void resetGame() { }
    @Override public void resetCamera() { }
}
