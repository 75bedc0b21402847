/*
 * Drives the CPU opponent on a TestGame at each difficulty level. It checks that a first move
 * covers the centre and that later moves add letters and points. It also checks that every word on
 * the board is in the big dictionary and that the rack is refilled to seven tiles. A rack of seven
 * Z tiles, from which no word can be made, must lead to a pass and a tile swap that leaves the
 * board and the bag size unchanged.
 */
package com.ralvalio.gdxscrabble.gdxNew.common;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.ralvalio.gdxscrabble.gdxNew.config.Mode;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The CPU opponent through Ai, Move.execute and HumanMove.execute.
 */
public class AiTest {

    /**
     * Every word recorded on the board must be in the big trie; the failing word is the assertion
     * message.
     */
    private static void assertAllWords(TestGame game) {
        for (PlayedWord word : game.wordsOnBoard.getWordList()) {
            assertTrue(word.getWord(), game.dictionary.getBigTrie().searchWord(word.getWord()));
        }
    }

    /**
     * Counts the squares that hold a letter, where a space marks an empty square.
     */
    private static int lettersOnBoard(TestGame game) {
        int count = 0;
        for (Tile[] row : game.board.getTileArr()) {
            for (Tile tile : row) {
                if (tile.getLetter() != ' ') count++;
            }
        }
        return count;
    }

    @Test
    public void cpuPlaysDictionaryWordsAtEachLevel() {
        for (Mode mode : new Mode[]{Mode.MUDAH, Mode.SEDERHANA, Mode.SUKAR}) {
            // A fresh game for each mode, so one level's moves do not affect the next.
            TestGame game = new TestGame();
            Player cpu = game.player(true);
            Ai ai = new Ai(cpu, game.board, game.humanMove, mode, game.stage, game);

            game.rack(cpu, "RUMAHKI");
            assertTrue(mode.name(), ai.makeFirstMove());
            // Square [7][7] is the centre star.
            assertNotEquals(' ', game.board.getTileArr()[7][7].getLetter());
            assertAllWords(game);
            int score = cpu.getScore();
            int letters = lettersOnBoard(game);
            assertTrue(score > 0);

            game.rack(cpu, "KAINTUS");
            assertTrue(mode.name(), ai.makeSubsequentMove());
            assertAllWords(game);
            assertTrue(lettersOnBoard(game) > letters);
            assertTrue(cpu.getScore() > score);
            // After playing, the CPU is expected to have drawn back up to seven tiles.
            assertEquals(7, cpu.getLetterRack().getTiles().size);
        }
    }

    /**
     * Gives the CPU seven Z tiles, from which no word can be made.
     */
    private static void rackOfZ(TestGame game, Player cpu, Array<Tile> noWord) {
        // The current rack goes back into the bag so that no tiles are lost when the rack is
        // replaced.
        game.bag.getTileSet().addAll(cpu.getLetterRack().getTiles());
        // Identity removal takes back any of these Z tiles that a swap returned to the bag, so no
        // tile sits in both the bag and the rack.
        game.bag.getTileSet().removeAll(noWord, true);
        cpu.getLetterRack().getTiles().clear();
        cpu.getLetterRack().getTiles().addAll(noWord);
    }

    @Test
    public void cpuSwapsWhenItFindsNoWord() {
        // A fixed seed makes the bag's random draws repeat from run to run.
        MathUtils.random.setSeed(3);
        TestGame game = new TestGame();
        Player cpu = game.player(true);
        Ai ai = new Ai(cpu, game.board, game.humanMove, Mode.SUKAR, game.stage, game);
        Array<Tile> noWord = new Array<>();
        for (int i = 0; i < 7; i++) {
            noWord.add(new Tile('Z', 10, game.atlas));
        }

        rackOfZ(game, cpu, noWord);
        assertFalse(ai.makeFirstMove());
        assertTrue(game.board.isFirstRun());
        // A failed first move is expected to count as one pass and leave the board untouched.
        assertEquals(1, game.humanMove.getPassTurn());

        game.rack(game.human, "KAMUSIA");
        game.play("KAMUS", 7, 7, true);
        String words = game.wordsOnBoard.getWordList().toString();
        rackOfZ(game, cpu, noWord);
        // Bag size before the swap; a swap must return as many tiles as it draws.
        int bag = game.bag.getTileSet().size;
        assertFalse(ai.makeSubsequentMove());

        assertEquals(words, game.wordsOnBoard.getWordList().toString());
        assertEquals(1, game.humanMove.getPassTurn());
        assertEquals("CPU Ai swap tiles", game.infos.get(game.infos.size() - 1));
        assertEquals(7, cpu.getLetterRack().getTiles().size);
        assertEquals(bag, game.bag.getTileSet().size);
        // At least one Z must have been exchanged for another tile.
        assertFalse(cpu.getLetterRack().getTiles().containsAll(noWord, true));
    }
}
