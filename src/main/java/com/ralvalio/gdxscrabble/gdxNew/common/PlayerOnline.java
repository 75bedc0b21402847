/*
 * Plain mutable record of one online player's identity, mode, login and first-run flags, and game
 * statistics, read and written only through getters and setters. Its natural ordering ranks
 * players by best score, highest first, so sorting a list puts the leader at index 0.
 */
package com.ralvalio.gdxscrabble.gdxNew.common;

import com.ralvalio.gdxscrabble.gdxNew.config.Mode;

public class PlayerOnline implements Comparable<PlayerOnline> {
    private int winInt;
    private String uid;
    private String name;
    private String picUri;
    /**
     * Starts as an empty string rather than null, so callers can read it before any best word is
     * set.
     */
    private String bestWord = "";
    private int bestPlay;
    private int bestScore;
    private int bingo;
    private Mode mode;
    private boolean notFirstRun;
    private boolean isLogged;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUri() {
        return picUri;
    }

    public void setPicUri(String picUri) {
        this.picUri = picUri;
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

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public int getWinInt() {
        return winInt;
    }

    public void setWinInt(int win) {
        this.winInt = win;
    }

    @Override
    public int compareTo(PlayerOnline player) {
        // Subtracts this score from the other's, which gives descending order: with this player at
        // 30 and the other at 50 the result is 20, so this player sorts after the other.
        return (player.getBestScore() - this.getBestScore());
    }

    public boolean isNotFirstRun() {
        return notFirstRun;
    }

    public void setNotFirstRun(boolean notFirstRun) {
        this.notFirstRun = notFirstRun;
    }

    public boolean isLogged() {
        return isLogged;
    }

    public void setLogged(boolean isLogged) {
        this.isLogged = isLogged;
    }
}
