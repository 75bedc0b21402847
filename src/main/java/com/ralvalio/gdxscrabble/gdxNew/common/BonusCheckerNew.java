package com.ralvalio.gdxscrabble.gdxNew.common;

import com.ralvalio.gdxscrabble.gdxNew.config.GameConfig;

/**
 * Premium squares of the 15x15 board. Codes: 0 plain, 1 double letter, 2 triple letter,
 * 3 double word, 4 triple word, 5 the centre star (doubles the word). Board draws the letter-atlas
 * region named by the code.
 */
public class BonusCheckerNew {
    private static final int DOUBLE_LETTER = 1;
    private static final int TRIPLE_LETTER = 2;
    private static final int DOUBLE_WORD = 3;
    private static final int TRIPLE_WORD = 4;
    private static final int STAR = 5;

    private final int[][] bonus = {
            {4, 0, 0, 1, 0, 0, 0, 4, 0, 0, 0, 1, 0, 0, 4},
            {0, 3, 0, 0, 0, 2, 0, 0, 0, 2, 0, 0, 0, 3, 0},
            {0, 0, 3, 0, 0, 0, 1, 0, 1, 0, 0, 0, 3, 0, 0},
            {1, 0, 0, 3, 0, 0, 0, 1, 0, 0, 0, 3, 0, 0, 1},
            {0, 0, 0, 0, 3, 0, 0, 0, 0, 0, 3, 0, 0, 0, 0},
            {0, 2, 0, 0, 0, 2, 0, 0, 0, 2, 0, 0, 0, 2, 0},
            {0, 0, 1, 0, 0, 0, 1, 0, 1, 0, 0, 0, 1, 0, 0},
            {4, 0, 0, 1, 0, 0, 0, 5, 0, 0, 0, 1, 0, 0, 4},
            {0, 0, 1, 0, 0, 0, 1, 0, 1, 0, 0, 0, 1, 0, 0},
            {0, 2, 0, 0, 0, 2, 0, 0, 0, 2, 0, 0, 0, 2, 0},
            {0, 0, 0, 0, 3, 0, 0, 0, 0, 0, 3, 0, 0, 0, 0},
            {1, 0, 0, 3, 0, 0, 0, 1, 0, 0, 0, 3, 0, 0, 1},
            {0, 0, 3, 0, 0, 0, 1, 0, 1, 0, 0, 0, 3, 0, 0},
            {0, 3, 0, 0, 0, 2, 0, 0, 0, 2, 0, 0, 0, 3, 0},
            {4, 0, 0, 1, 0, 0, 0, 4, 0, 0, 0, 1, 0, 0, 4}
    };

    /**
     * @return the premium code of row i, column j; 0 for a plain square
     */
    public int check(int i, int j) {
        return bonus[i][j];
    }

    public int letterMultiplier(int i, int j) {
        switch (bonus[i][j]) {
            case DOUBLE_LETTER:
                return 2;
            case TRIPLE_LETTER:
                return 3;
            default:
                return 1;
        }
    }

    public int wordMultiplier(int i, int j) {
        switch (bonus[i][j]) {
            case DOUBLE_WORD:
            case STAR:
                return 2;
            case TRIPLE_WORD:
                return 3;
            default:
                return 1;
        }
    }

    /**
     * Every square that holds a letter loses its premium, so a premium counts only for the move
     * that first covers it.
     */
    public void RemovePlayedBonuses(Board board) {
        for (int i = 0; i < GameConfig.BOARD_DIMENSIONS; i++) {
            for (int j = 0; j < GameConfig.BOARD_DIMENSIONS; j++) {
                if (board.getTileArr()[i][j].getLetter() != ' ') {
                    bonus[i][j] = 0;
                }
            }
        }
    }
}
