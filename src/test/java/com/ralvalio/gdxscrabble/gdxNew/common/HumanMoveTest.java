package com.ralvalio.gdxscrabble.gdxNew.common;

import com.badlogic.gdx.utils.Array;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Playing a word through HumanMove.playMove: validation messages, scores, premiums, bingo and the
 * end of the bag.
 */
public class HumanMoveTest {

    /**
     * KAMUS across from the star: K2 A1 M2 U1 S1 with the S on the double letter at (7, 11),
     * doubled by the star: (2 + 1 + 2 + 1 + 2) * 2 = 16.
     */
    private TestGame afterKamus(String rack) {
        TestGame game = new TestGame();
        game.rack(game.human, "KAMUSIA");
        game.play("KAMUS", 7, 7, true);
        assertEquals(16, game.human.getScore());
        game.rack(game.human, rack);
        return game;
    }

    @Test
    public void firstWordMustCoverTheStarAndScoresItsPremiums() {
        TestGame game = new TestGame();
        game.rack(game.human, "RUMAHKI");
        game.play("RUMAH", 3, 3, true);
        assertEquals(List.of("Tiles must be placed on the star spin in the centre of the board"), game.errors);
        assertTrue(game.board.isFirstRun());
        assertEquals(0, game.human.getScore());

        game = new TestGame();
        game.rack(game.human, "RUMAHKI");
        game.play("RUMAH", 7, 7, true);
        // R1 U1 M2 A1 from the star on, H4 on the double letter at (7, 11): (1 + 1 + 2 + 1 + 8) * 2
        assertEquals(List.of(), game.errors);
        assertEquals(List.of("RUMAH 26"), game.scoreInfos);
        assertEquals(26, game.human.getScore());
        assertFalse(game.board.isFirstRun());
        assertEquals(7, game.human.getLetterRack().getTiles().size);
    }

    @Test
    public void laterWordIsRefusedUnlessJoinedUpGaplessInOneLineAndAWord() {
        TestGame game = afterKamus("IKANEAZ");
        game.play("IKAN", 1, 1, true);
        assertEquals(List.of("Tiles must be joined up with existing tiles"), game.errors);

        // KZ is no word: the placement is refused for its gap or line first.
        game = afterKamus("IKANEAZ");
        game.put(8, 7, 'Z');
        game.put(10, 7, 'A');
        game.humanMove.playMove(game.human);
        assertEquals(List.of("Words must not have gaps"), game.errors);

        game = afterKamus("IKANEAZ");
        game.put(8, 7, 'Z');
        game.put(9, 8, 'A');
        game.humanMove.playMove(game.human);
        assertEquals(List.of("Tiles must be all be in the same row or column"), game.errors);

        game = afterKamus("IKANEAZ");
        game.put(8, 7, 'Z');
        game.humanMove.playMove(game.human);
        assertEquals(List.of("The word does not appear in dictionary: KZ"), game.errors);
        assertEquals(16, game.human.getScore());
    }

    @Test
    public void premiumCountsOnlyForTheMoveThatCoversIt() {
        TestGame game = afterKamus("EIANRTU");
        game.play("KE", 7, 7, false);
        // The star under K doubled KAMUS; KE now scores K2 + E1 on plain squares.
        assertEquals(List.of(), game.errors);
        assertEquals(16 + 3, game.human.getScore());
    }

    @Test
    public void emptyingTheRackAddsFifty() {
        TestGame game = new TestGame();
        game.rack(game.human, "SEKOLAH");
        game.play("SEKOLAH", 7, 4, true);
        // S1 E1 K2 O3 L2 A1 H4 with O on the star: 14 * 2, plus 50.
        assertEquals(28 + 50, game.human.getScore());
        assertEquals(1, game.human.getBingo());
        assertTrue(game.infos.contains("B.I.N.G.O !!!!"));
        assertEquals(7, game.human.getLetterRack().getTiles().size);
    }

    @Test
    public void bagRunsDryAndGoingOutEndsTheGame() {
        TestGame game = new TestGame();
        game.rack(game.human, "KAMUS");
        int drawn = 0;
        while (game.bag.takeOutTile() != null) {
            drawn++;
        }
        assertEquals(100 - 5, drawn);
        assertNull(game.bag.takeOutTile());

        game.play("KAMUS", 7, 7, true);
        assertEquals(16 + 10, game.human.getScore());
        assertEquals(1, game.wins);
        assertTrue(game.infos.contains("No tiles left"));
        assertEquals(0, game.human.getBingo());
        assertEquals(0, game.human.getLetterRack().getTiles().size);
    }

    @Test
    public void lastTilesOfTheBagGoOnTheRack() {
        TestGame game = new TestGame();
        game.rack(game.human, "KAMUSIA");
        while (game.bag.getTileSet().size > 2) {
            game.bag.takeOutTile();
        }
        Array<Tile> last = new Array<>(game.bag.getTileSet());
        game.play("KAMUS", 7, 7, true);
        assertEquals(4, game.human.getLetterRack().getTiles().size);
        for (Tile tile : last) {
            assertSame(game.stage, tile.getImage().getStage());
        }
    }
}
