package com.ralvalio.gdxscrabble.gdxNew.common;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A tile with its letter, point value, drawn image and grid cell.
 */
public class Tile {

    private char letter;
    private int points;
    private Image image;

    private Grid grid;
    private Vector2 initialPosition;

    private boolean isWildCard;

    /**
     * Creates new tile
     *
     * @param letter    letter
     * @param points    points
     * @param atlas     atlas containing them
     */
    public Tile(char letter, int points, TextureAtlas atlas) {
        this.letter = letter;
        this.points = points;

        // Every tile starts at cell (0, 0) until setGrid places it.
        this.grid = new Grid(0, 0);
        // Letter regions in the atlas are named by the lowercase letter, so 'A' looks up "a".
        String path = String.valueOf(letter).toLowerCase();

        // '*' marks a wildcard and ' ' an empty square; both use fixed regions, not the letter
        // name.
        if(letter == '*') {
            isWildCard = true;
            this.image = new Image(atlas.findRegion("wildcard"));
            setWildCard(true);
        }
        else if (letter == ' ') {
            this.image = new Image(atlas.findRegion("blank"));
        } else {
            this.image = new Image(atlas.findRegion(path));
        }
    }

    /**
     *
     * @return letter
     */
    public char getLetter() {
        return letter;
    }

    /**
     * Sets the letters of tile in rack, in case of changing
     * @param letter letter
     */
    public void setLetter(char letter) {
        // The image built in the constructor is kept; only the letter changes.
        this.letter = letter;
    }

    /**
     * Gets points for letter
     * @return points
     */
    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    /**
     *
     * @return image
     */
    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    /**
     *
     * @return grid
     */
    public Grid getGrid() {
        return grid;
    }

    /**
     *
     * @param grid grid
     */
    public void setGrid(Grid grid) {
        this.grid = grid;
    }

    /**
     *
     * @return 2D Vector
     */
    public Vector2 getInitialPosition() {
        return initialPosition;
    }

    public void setInitialPosition(Vector2 initialPosition) {
        this.initialPosition = initialPosition;
    }

    public boolean isWildCard() {
        return isWildCard;
    }

    public void setWildCard(boolean wildCard) {
        isWildCard = wildCard;
    }

}
