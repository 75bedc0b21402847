/*
 * Holds one player's name, scores, records and rack, mostly through plain getters and setters. The
 * only logic is awardPoints, which adds to the running score.
 */
package com.ralvalio.gdxscrabble.gdxNew.common;

import com.badlogic.gdx.graphics.Texture;

public class Player {

    private String name;
    private int score;
    /**
     * Kept apart from score; awardPoints leaves it unchanged.
     */
    private int shownScore;
    private int winInt;

    // own letter rack
    private LetterRackNew letterRack;

    private boolean isAI;
    /**
     * Starts empty rather than null. HumanMove.execute replaces it with the comma-joined words of
     * a new best play.
     */
    private String bestWord = "";
    /**
     * Highest single-move total; HumanMove.execute raises it only when a move beats it.
     */
    private int bestPlay;
    private int bestScore;
    /**
     * Number of bingos; HumanMove.execute raises it by one for each bingo.
     */
    private int bingo;

    private boolean isLogged;
    private boolean turn;
    
    private Texture texture;

    /**
     * The rack is not created here, so getLetterRack returns null until setLetterRack is called.
     */
    public Player(String name, boolean isAI) {
        this.name = name;
        this.isAI = isAI;
    }

    public Texture getTexture() {
        return texture;
    }

    public void setTexture(Texture texture) {
        this.texture = texture;
    }

    /**
     * HumanMove passes word scores here, plus bonuses of 50 and 10.
     */
    public void awardPoints(int points) {
        score += points;
    }

    public String getName() {
        return name;
    }

    public boolean isAI() {
        return isAI;
    }

    public void setAI(boolean AI) {
        isAI = AI;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getShownScore() {
        return shownScore;
    }

    public void setShownScore(int shownScore) {
        this.shownScore = shownScore;
    }

    public LetterRackNew getLetterRack() {
        return letterRack;
    }

    public void setLetterRack(LetterRackNew letterRack) {
        this.letterRack = letterRack;
    }

    public String getBestWord() {
        return bestWord;
    }

    public void setBestWord(String bestWord) {
        this.bestWord = bestWord;
    }

    public int getBestPlay() {
        return bestPlay;
    }

    public void setBestPlay(int bestPlay) {
        this.bestPlay = bestPlay;
    }

    public int getBestScore() {
        return bestScore;
    }

    public void setBestScore(int bestScore) {
        this.bestScore = bestScore;
    }

    public int getBingo() {
        return bingo;
    }

    public void setBingo(int bingo) {
        this.bingo = bingo;
    }

    public int getWinInt() {
        return winInt;
    }

    public void setWinInt(int winInt) {
        this.winInt = winInt;
    }

    public boolean isTurn() {
        return turn;
    }

    public void setTurn(boolean turn) {
        this.turn = turn;
    }

    public boolean isLogged() {
        return isLogged;
    }

    public void setLogged(boolean logged) {
        isLogged = logged;
    }
    
    public void setName(String name){
        this.name = name;
    }

}
