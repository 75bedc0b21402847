/*
 * Looks up letter images by character in the loaded letter and wildcard atlases, so both must
 * already be loaded in the shared AssetManager.
 */
package com.ralvalio.gdxscrabble.gdxNew.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class GetTexture {

    private final AssetManager assetManager;

    public GetTexture(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    /**
     * A space maps to the region "blank" and '*' to "wildcard". Any other char is lower-cased, so
     * 'Q' and 'q' both find region "q". findRegion returns null when no region has that name.
     */
    public TextureRegion fromTile(char tile){
        TextureAtlas atlas = assetManager.get(AssetDesc.LETTERATLAS);
        if(tile == ' ')
            return atlas.findRegion("blank");
        if(tile == '*')
            return atlas.findRegion("wildcard");
        return atlas.findRegion(String.valueOf(tile).toLowerCase());
    }

    /**
     * Applies the same lower-casing to WILDATLAS, with no special case for space or '*'.
     */
    public TextureRegion fromWild(char wildCard) {
        TextureAtlas atlas2 = assetManager.get(AssetDesc.WILDATLAS);
        return atlas2.findRegion(String.valueOf(wildCard).toLowerCase());
    }

    public Texture wildCard() {
        return assetManager.get(AssetDesc.WILDCARD);
    }

}
