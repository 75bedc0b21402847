/*
 * Pairs each path from AssetPath with the class AssetManager must load it as. Loading code can
 * then queue an asset with load(descriptor), and other code can fetch the typed result with
 * get(descriptor). A descriptor holds no loaded data. Its asset can only be fetched with get once
 * the manager has finished loading it, and get on an unloaded descriptor throws.
 */
package com.ralvalio.gdxscrabble.gdxNew.assets;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class AssetDesc {

    /**
     * GetTexture draws letter regions from these two atlases; each atlas file names page images
     * that the atlas loader loads along with it.
     */
    public static final AssetDescriptor<TextureAtlas> LETTERATLAS = new AssetDescriptor<TextureAtlas> (AssetPath.LETTERATLAS, TextureAtlas.class);
    public static final AssetDescriptor<TextureAtlas> WILDATLAS = new AssetDescriptor<TextureAtlas> (AssetPath.WILDATLAS, TextureAtlas.class);
    public static final AssetDescriptor<Texture> RACK = new AssetDescriptor<Texture> (AssetPath.RACK, Texture.class);
    /**
     * By default the skin loader also needs an atlas with the same base name as the json, placed
     * beside it.
     */
    public static final AssetDescriptor<Skin> SKIN = new AssetDescriptor<Skin> (AssetPath.SKIN, Skin.class);
    public static final AssetDescriptor<Texture> PLAYBTN = new AssetDescriptor<Texture> (AssetPath.PLAYBTN, Texture.class);
    public static final AssetDescriptor<Texture> SWAPBTN = new AssetDescriptor<Texture> (AssetPath.SWAPBTN, Texture.class);
    public static final AssetDescriptor<Texture> CPUEASY = new AssetDescriptor<Texture> (AssetPath.CPUEASY, Texture.class);
    /**
     * S, A, C, L, E and B are single-letter images with their own jpg files, loaded as whole
     * textures rather than as atlas regions.
     */
    public static final AssetDescriptor<Texture> S = new AssetDescriptor<Texture> (AssetPath.S, Texture.class);
    public static final AssetDescriptor<Texture> A = new AssetDescriptor<Texture> (AssetPath.A, Texture.class);
    public static final AssetDescriptor<Texture> C = new AssetDescriptor<Texture> (AssetPath.C, Texture.class);
    public static final AssetDescriptor<Texture> L = new AssetDescriptor<Texture> (AssetPath.L, Texture.class);
    public static final AssetDescriptor<Texture> E = new AssetDescriptor<Texture> (AssetPath.E, Texture.class);
    public static final AssetDescriptor<Texture> B = new AssetDescriptor<Texture> (AssetPath.B, Texture.class);
    public static final AssetDescriptor<Texture> CPUHARD = new AssetDescriptor<Texture> (AssetPath.CPUHARD, Texture.class);
    public static final AssetDescriptor<Texture> CPUMEDIUM = new AssetDescriptor<Texture> (AssetPath.CPUMEDIUM, Texture.class);
    /**
     * A BitmapFont descriptor makes the manager load the .fnt file together with the page textures
     * it lists.
     */
    public static final AssetDescriptor<BitmapFont> FONT = new AssetDescriptor<BitmapFont> (AssetPath.FONT, BitmapFont.class);
    public static final AssetDescriptor<Texture> FIRE = new AssetDescriptor<Texture> (AssetPath.FIRE, Texture.class);
    public static final AssetDescriptor<Texture> DEFAULT = new AssetDescriptor<Texture> (AssetPath.DEFAULT, Texture.class);
    public static final AssetDescriptor<Texture> PASS = new AssetDescriptor<Texture> (AssetPath.PASS, Texture.class);
    public static final AssetDescriptor<Texture> REVERSE = new AssetDescriptor<Texture> (AssetPath.REVERSE, Texture.class);
    /**
     * KAMUS is built on AssetPath.SURRENDER, so get(KAMUS) returns the texture at that path.
     */
    public static final AssetDescriptor<Texture> KAMUS = new AssetDescriptor<Texture> (AssetPath.SURRENDER, Texture.class);
    public static final AssetDescriptor<Texture> BACKG = new AssetDescriptor<Texture> (AssetPath.BACKG, Texture.class);
    public static final AssetDescriptor<Texture> BACKG2 = new AssetDescriptor<Texture> (AssetPath.BACKG2, Texture.class);
    public static final AssetDescriptor<Texture> EXIT = new AssetDescriptor<Texture> (AssetPath.EXIT, Texture.class);
    public static final AssetDescriptor<Texture> SHUFFLE = new AssetDescriptor<Texture> (AssetPath.SHUFFLE, Texture.class);
    public static AssetDescriptor<Texture> HOURGLASS = new AssetDescriptor<Texture> (AssetPath.HOURGLASS, Texture.class);
    public static AssetDescriptor<Texture> WINBACK = new AssetDescriptor<Texture> (AssetPath.WINBACK, Texture.class);
    /**
     * Sound descriptors load the whole file into memory as a short effect rather than streaming it
     * the way Music does.
     */
    public static AssetDescriptor<Sound> WINSOUND = new AssetDescriptor<Sound> (AssetPath.WINSOUND, Sound.class);
    public static AssetDescriptor<Sound> CORRECT = new AssetDescriptor<Sound> (AssetPath.CORRECT, Sound.class);
    public static AssetDescriptor<Sound> CHEER = new AssetDescriptor<Sound> (AssetPath.CHEER, Sound.class);
    public static AssetDescriptor<Texture> TITLE = new AssetDescriptor<Texture> (AssetPath.TITLE, Texture.class);
    /**
     * WILDCARD is a single texture, separate from WILDATLAS; GetTexture.wildCard() returns it.
     */
    public static AssetDescriptor<Texture> WILDCARD = new AssetDescriptor<Texture> (AssetPath.WILDCARD, Texture.class);
    public static AssetDescriptor<Texture> NOTEPAD = new AssetDescriptor<Texture> (AssetPath.NOTEPAD, Texture.class);
    public static AssetDescriptor<Texture> ERASER = new AssetDescriptor<Texture> (AssetPath.ERASER, Texture.class);
    /**
     * TILESOUND points at AssetPath.TILES, the only ogg file among these sounds.
     */
    public static AssetDescriptor<Sound> TILESOUND = new AssetDescriptor<Sound> (AssetPath.TILES, Sound.class);

}
