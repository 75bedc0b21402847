/*
 * Menu states, from the main menu to the two play choices.
 */
package com.ralvalio.gdxscrabble.gdxNew.config;

public enum Menu {

    MAIN,
    CHOOSEMODE,
    VSCPU,
    TWOPLAYER,
}
