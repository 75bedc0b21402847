/*
 * Collects the English text shown on buttons, dialogs and messages as constants, so screens refer
 * to one name instead of repeating the literal text.
 */
package com.ralvalio.gdxscrabble.gdxNew.assets;

public class StringRes {
    /**
     * These String fields are compile-time constants, so classes that use them copy the text into
     * their own code, and changing a value means those classes must be recompiled as well.
     */
    public static final String AILANGKAU = "CPU AI skips";
    public static final String AITUKAR = "CPU Ai swap tiles";
    /**
     * BAIKLAH and OK hold the same text, as do BAKI and HABIS, and EMPTY and GERAKJUBIN; editing
     * one of a pair leaves the other unchanged.
     */
    public static final String BAIKLAH = "Okay";
    public static final String BAKI = "No tiles left";
    public static final String BAKIJUBIN = "Tiles Left:";
    public static final String BATAL = "Cancel";
    public static final String CARIANKAMUS = "Dictionary";
    public static final String DUAPEMAIN ="2 Players";
    public static final String EMPTY = "Please move some tiles onto the board";
    public static final String GAGAL = "Failed";
    public static final String GERAKJUBIN = "Please move some tiles onto the board";
    /**
     * GILIRAN is a single space, not an empty string.
     */
    public static final String GILIRAN = " ";
    public static final String GILIRANAI = "CPU AI's turn";
    public static final String HABIS = "No tiles left";
    public static final String HASILCARIAN = "Search results";
    public static final String JURANG = "Words must not have gaps";
    public static final String KELUAR = "Quit";
    public static final String KIRIM = "Submit";
    public static final String LAJUR = "Tiles must be all be in the same row or column";
    public static final String LANGKAU = "Skip?";
    public static final String LANGKAUPROMPT = "Skip your turn?";
    public static final String LEADERBOARD = "Leaderboard";
    public static final String LOGIN = "Login";
    public static final String LOGIN_FB = "Login FB";
    /**
     * MARKAHTEBAIK and PERKATAANTERBAIK end in a colon and a space, ready for a value to be
     * appended.
     */
    public static final String MARKAHTEBAIK = "Best Score: ";
    public static final String MENUUTAMA = "Menu";
    public static final String MUDAH = "Easy";
    public static final String MULA = "Start";
    public static final String NAMA = "Name";
    public static final String OK = "Okay";
    /**
     * PERKATAANTERBAIK, LOGINFB and PLAYER2INFO are typed CharSequence. They fit APIs that take a
     * CharSequence but need toString() where a String is required, and unlike the String constants
     * they are not copied into the classes that use them.
     */
    public static final CharSequence PERKATAANTERBAIK = "Best Word: ";
    public static final String PILIHFOTO = "Choose Photo";
    public static final String PILIHHURUF = "Choose a letter";
    /**
     * The quoted 'Swap' matches the text of TUKAR.
     */
    public static final String PILIHJBIN = "Choose the tiles you want to swap and press 'Swap'";
    public static final String PILIHMODEPERMAINAN = "Choose game mode:";
    public static final String SAMBUNG = "Tiles must be joined up with existing tiles";
    public static final String SEDERHANA = "Medium";
    public static final String SEMULA = "Reset";
    public static final String SOLO = "Solo";
    public static final String SUKAR = "Hard";
    public static final String TAMAT = "Finished";
    public static final String TENGAH = "Tiles must be placed on the star spin in the centre of the board";
    public static final String TERUSKAN = "Continue";
    /**
     * TIADAKAMUS ends with a colon and a space, so a word can be appended straight after it.
     */
    public static final String TIADAKAMUS = "The word does not appear in dictionary: ";
    public static final String TIDAK = "No!";
    public static final String TIDAK2 = "No";
    public static final String TUKAR = "Swap";
    public static final String VSCPU = "Versus CPU AI";
    public static final String YA = "Yes";
    public static final CharSequence LOGINFB = "Login Facebook to record your score in Online Leaderboard? ";
    public static final CharSequence PLAYER2INFO = "Player 2 name and photo:";
}
