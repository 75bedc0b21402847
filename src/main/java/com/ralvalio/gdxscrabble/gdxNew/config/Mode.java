/*
 * Game modes; PlayerOnline holds one of these for each player.
 */
package com.ralvalio.gdxscrabble.gdxNew.config;

public enum Mode {
    MUDAH,
    SEDERHANA,
    SUKAR,
    SOLO,
    TWOPLAYER
}
