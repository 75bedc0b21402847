/*
 * Holds the file paths, relative to the assets root, for the textures, atlases, UI skin, font and
 * sounds; AssetDesc turns these into typed descriptors.
 */
package com.ralvalio.gdxscrabble.gdxNew.assets;

public class AssetPath {
    /**
     * Both atlases sit in texture/letter, and the images each atlas lists are resolved relative to
     * that folder.
     */
    public static final String LETTERATLAS = "texture/letter/letter.atlas";
    public static final String WILDATLAS = "texture/letter/wildcard.atlas";
    /**
     * AssetManager uses these path strings as asset keys, so two descriptors with the same string
     * and type share one loaded asset.
     */
    public static final String SKIN = "uiskin/rainbow-ui.json";
    public static final String RACK = "texture/rack.png";
    public static final String PLAYBTN = "texture/playbutton.png";
    public static final String SWAPBTN = "texture/swap.png";
    public static final String LONGLIST = "texture/letter/cpu.jpg";
    public static final String MEDLIST = "texture/letter/wildcard.jpg";
    public static final String WORDLIST = "texture/letter/letter4.jpg";
    public static final String CPUEASY = "texture/cpueasy.jpg";
    public static final String S = "texture/s.jpg";
    public static final String A = "texture/a.jpg";
    public static final String C = "texture/c.jpg";
    public static final String L = "texture/l.jpg";
    public static final String E = "texture/e.jpg";
    public static final String B = "texture/b.jpg";
    public static final String CPUHARD = "texture/cpuhard.jpg";
    public static final String CPUMEDIUM = "texture/cpumedium.jpg";
    /**
     * The page image must sit beside the .fnt file, because the font loader reads the page names
     * from inside that file.
     */
    public static final String FONT = "font/font20.fnt";
    /**
     * FIRE and HOURGLASS live under effects/ rather than texture/.
     */
    public static final String FIRE = "effects/fire.png";
    public static final String DEFAULT = "texture/default.png";
    public static final String PASS = "texture/pass.png";
    public static final String REVERSE = "texture/reverse.png";
    public static final String BACKG = "texture/back.png";
    public static final String BACKG2 = "texture/back2.png";
    public static final String EXIT = "texture/exit.png";
    public static final String SURRENDER = "texture/surrender.png";
    public static final String SHUFFLE = "texture/shuffle.png";
    public static final String HOURGLASS = "effects/hourglass.png";
    public static final String R = "texture/r.jpg";
    public static final String WINBACK ="texture/winback.png";
    /**
     * The sounds live under sound/ and are mp3 files, except TILES, which is ogg.
     */
    public static final String WINSOUND ="sound/win.mp3";
    public static final String CORRECT ="sound/correct.mp3";
    public static final String CHEER ="sound/cheer.mp3";
    public static final String TITLE ="texture/title.png";
    public static final String WILDCARD ="texture/wildcard.jpg";
    public static final String NOTEPAD ="texture/notepad.png";
    public static final String ERASER ="texture/eraser.png";
    public static final String TILES ="sound/tile.ogg";
}
