/*
 * Callback contract for driving a match. Only bakiJubin, isTriggerWin and isDisableDrag return a
 * value. Callers act on the match through the other methods' side effects and poll those three for
 * state.
 */
package com.ralvalio.gdxscrabble.gdxNew.listener;

public interface GameListener {
    int bakiJubin();

    void disableDrag();

    void enableDrag();

    void playMove();

    void winEvent();

    void setSwap();

    void cancelSwap();

    void swapTiles();

    boolean isTriggerWin();

    void passTurn();

    void changeTurn();

    void setDragListener();

    void mainMenu();

    void leaderBoard();

    void reverse();

    void promptError(String message);

    void showScoreInfo(String words, int score, boolean isAI);

    void showInfo(String string);

    void shuffleTiles();

    boolean isDisableDrag();

    void cariKamus();

    void resetGame();

    void resetCamera();
}
