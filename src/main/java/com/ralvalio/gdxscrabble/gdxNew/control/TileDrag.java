/*
 * Lets a player drag one rack tile onto the board or back into the rack. touchDown lifts the tile
 * into the player stage, taking it off the board first if it was already played. touchDragged
 * keeps the tile under the pointer, highlights the empty board cell below it and outlines the rack
 * gap it covers. touchUp places the tile on the highlighted cell or returns it to the rack. The
 * cell's HIGHLIGHT colour is the state that carries the chosen cell from checkOverlap to touchUp.
 * While Board's disable-drag flag is set, all three handlers do nothing.
 */
package com.ralvalio.gdxscrabble.gdxNew.control;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Logger;
import com.ralvalio.gdxscrabble.gdxNew.base.CustomOrtho;
import com.ralvalio.gdxscrabble.gdxNew.common.Board;
import com.ralvalio.gdxscrabble.gdxNew.common.Player;
import com.ralvalio.gdxscrabble.gdxNew.common.Tile;
import com.ralvalio.gdxscrabble.gdxNew.config.GameConfig;
import com.ralvalio.gdxscrabble.gdxNew.draw.ChooseLetter;

/**
 * There is one listener per rack tile. It holds that tile's image and the stages, camera and
 * atlases it needs to move the image between the rack (playerStage) and the board (mainStage).
 */
public class TileDrag extends DragListener implements Disposable {

    private static final Logger log = new Logger(TileDrag.class.getName(), Logger.DEBUG);
    private final Player player;
    private final Tile playerTile;
    private Image image;
    private BoardGesture boardGesture;
    private final Board board;

    private Stage mainStage, playerStage;
    private final TextureAtlas letterAtlas;
    private Stage uiStage;
    private final Skin skin;
    private final TextureAtlas wildAtlas;
    /**
     * A tiny 0.1 by 0.1 probe placed at the pointer in main-stage coordinates. Because it is so
     * small, a containment test against a cell or gap works like a point test.
     */
    private Rectangle playerRect;
    /**
     * Owned by this listener and released in dispose.
     */
    private ShapeRenderer shapeRenderer;
    private final CustomOrtho mainCamera;
    private Rectangle gapRect;


    public TileDrag(Player player, Tile playerTile, BoardGesture boardGesture, Board board, Stage mainStage,
                    CustomOrtho mainCamera, Stage playerStage, TextureAtlas letterAtlas, Skin skin, Stage uiStage,
                    TextureAtlas wildAtlas) {
        this.player = player;
        this.playerTile = playerTile;
        this.image = playerTile.getImage();
        this.boardGesture = boardGesture;
        this.board = board;
        this.mainStage = mainStage;
        this.playerStage = playerStage;
        this.letterAtlas = letterAtlas;
        this.uiStage = uiStage;
        this.skin = skin;
        this.wildAtlas = wildAtlas;
        playerRect = new Rectangle();
        shapeRenderer = new ShapeRenderer();
        playerRect.setSize(0.1f, 0.1f);
        this.mainCamera = mainCamera;
        gapRect = new Rectangle();
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        // Drag is blocked while a wildcard letter is being chosen, because touchUp sets the flag
        // and ChooseLetter clears it.
        if (board.isDisableDrag()) return;
        super.touchDragged(event, x, y, pointer);
        // The order matters: checkOverlap repositions playerRect, and highLightGap then reads that
        // new position.
        moveTilePosition();
        checkOverlap();
        highLightGap();
        board.updateGap(player);
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (board.isDisableDrag()) return false;
        // In swap mode a tap moves the tile into the swap holder instead of starting a drag. The
        // tile is added only while the holder's size differs from the size of the rack tile bag's
        // tile set.
        if (board.isSwapping()) {

            if (board.getSwapTileHolder().size != player.getLetterRack().getTileBag().getTileSet().size) {
                board.getSwapTileHolder().add(playerTile);
                player.getLetterRack().getTiles().removeValue(playerTile, true);
                playerTile.getImage().remove();
            }
            // Returning false means no drag starts, so touchUp is not called for this touch.
            return false;
        }
        // Pan stays off only while a drag runs: touchUp, which turns it back on, comes only after
        // a touchDown that returns true.
        boardGesture.setDisablePan(true);
        // If the tile is already on the board, it is first moved under the pointer and into the
        // rack stage, then dropped from the played tiles. That way it can be dragged again as a
        // rack tile.
        if (image.getStage().equals(mainStage)) {
            image.remove();
            moveTilePosition();
            playerStage.addActor(image);
            board.removePlayedTile(playerTile);
        }
        // The tile is dimmed and given the 20 by 20 drag size, and the z-index lifts it above the
        // other rack actors while it moves.
        image.setColor(GameConfig.LOWALPHA);
        image.setSize(20f, 20f);
        image.setZIndex(999);
        board.updateGap(player);
        log.debug("playedTile size " + board.getPlayedTile().size);

        // DragListener's return value decides whether the drag starts.
        return super.touchDown(event, x, y, pointer, -button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (board.isDisableDrag()) return;
        super.touchUp(event, x, y, pointer, button);
        boardGesture.setDisablePan(false);
        Vector2 vector = new Vector2();
        boolean isMatch = false;
        for (Tile[] tiles : board.getTileArr()) {
            for (Tile tile : tiles) {
                // This finds the cell that checkOverlap left highlighted. If more than one cell is
                // highlighted, the last one in scan order wins.
                if (tile.getImage().getColor().equals(GameConfig.HIGHLIGHT)) {
                    vector.set(tile.getImage().getX(), tile.getImage().getY());
                    isMatch = true;
                }
            }
        }
        // The tile is placed only if a cell is highlighted and the pointer was released above the
        // rack zone, which starts at stage y 45.
        if (isMatch && !overlapWithRack()) {
            if (playerTile.isWildCard()) {
                // Dragging stays off until ChooseLetter sets a letter and turns it back on.
                board.setDisableDrag(true);
                uiStage.addActor(new ChooseLetter("Choose a letter", skin, playerTile, wildAtlas, board, image));
            }
            board.addPlayedTile(playerTile);
            player.getLetterRack().getTiles().removeValue(playerTile, true);
            // A placed tile shrinks to the 10 by 10 board size, fades to gold over 0.2 s, and the
            // camera zooms in and centres on its cell.
            image.setPosition(vector.x, vector.y);
            image.setSize(10, 10);
            image.addAction(Actions.color(Color.GOLD, .2f));
            mainStage.addActor(image);
            mainCamera.zoomIn();
            mainCamera.setPosition(vector.x, vector.y);
        } else {
            // A wildcard that goes back to the rack loses any chosen letter and shows the wildcard
            // sprite again.
            if (playerTile.isWildCard() && playerTile.getLetter() != '*') {
                playerTile.setLetter('*');
                playerTile.getImage().setDrawable(new SpriteDrawable(new Sprite(letterAtlas.findRegion("wildcard"))));
            }
            if (image.getStage().equals(mainStage)) {
                image.remove();
                playerStage.addActor(image);
            }
            board.removePlayedTile(playerTile);
            // The contains check stops the tile from being added to the rack twice when it never
            // left it.
            if (!player.getLetterRack().getTiles().contains(playerTile, true))
                player.getLetterRack().getTiles().add(playerTile);
            // When the tile snaps into a gap, the method returns early. putOnGap has already reset
            // the tile's colour.
            if (putOnGap()) return;
            if (!board.getGapVectorArray().isEmpty()) {
                // The index is size minus 1, so the last gap is used: with 3 gaps, the tile goes
                // to gap index 2.
                int clamp = MathUtils.clamp(board.getGapVectorArray().size - 1, 0, board.getGapVectorArray().size);
                image.setPosition(board.getGapVectorArray().get(clamp).x, board.getGapVectorArray().get(clamp).y);
            }
        }
        board.normalizeColor();
        image.setColor(GameConfig.NORMAL);
    }

    /**
     * Snaps the image to the first rack gap (a 20 by 20 box) whose overlap with the image has an
     * area above 0.5. For example, a 20 by 20 image at (5,5) against a gap at (0,0) overlaps 15 by
     * 15, which is 225, so it snaps to (0,0).
     */
    public boolean putOnGap() {
        for (Vector2 vector2 : board.getGapVectorArray()) {
            Rectangle gapRect = new Rectangle(vector2.x, vector2.y, 20f, 20f);
            Rectangle imgRect = new Rectangle(image.getX(), image.getY(),
                    image.getWidth(), image.getHeight());
            Rectangle intersection = new Rectangle();
            Intersector.intersectRectangles(gapRect, imgRect, intersection);
            if (intersection.area() > .5f) {
                image.setColor(GameConfig.NORMAL);
                image.setPosition(gapRect.x, gapRect.y);
                return true;
            }
        }
        return false;
    }

    /**
     * Turns the current pointer into player-stage coordinates. Anything below y 45 counts as the
     * rack area.
     */
    public boolean overlapWithRack() {
        Vector2 vector2 = new Vector2(Gdx.input.getX(), Gdx.input.getY());
        Vector2 stageCoordinates = playerStage.screenToStageCoordinates(vector2);
        log.debug(String.valueOf(stageCoordinates));
        return stageCoordinates.y < 45f;
    }

    /**
     * Places the probe at the pointer in main-stage coordinates, 10 units higher when the camera
     * is at zoom 1. It then colours every board cell: a cell is HIGHLIGHT only if it contains the
     * probe, is not covered by a played tile, and has the letter ' '. Every other cell is set to
     * NORMAL.
     */
    public void checkOverlap() {
        Vector2 vector2 = new Vector2(Gdx.input.getX(), Gdx.input.getY());
        Vector2 screenToStageCoordinates = mainStage.screenToStageCoordinates(vector2);
        if (mainCamera.zoom == 1) playerRect.setPosition(screenToStageCoordinates.x, screenToStageCoordinates.y + 10);
        else playerRect.setPosition(screenToStageCoordinates.x, screenToStageCoordinates.y);
        for (Tile[] row : board.getTileArr()) {
            for (Tile t : row) {
                Rectangle rectangle = new Rectangle(t.getImage().getX(), t.getImage().getY(), t.getImage().getWidth(), t.getImage().getHeight());
                if (rectangle.contains(playerRect) && !overlapWithOtherTiles() && t.getLetter() == ' ') {
                    t.getImage().setColor(GameConfig.HIGHLIGHT);
                    // Records the target cell's grid on the tile before the drop.
                    playerTile.setGrid(t.getGrid());
                } else t.getImage().setColor(GameConfig.NORMAL);
            }
        }
    }

    /**
     * Played tiles are tested as 10 by 10 boxes, the size touchUp gives a placed tile.
     */
    private boolean overlapWithOtherTiles() {
        for (Tile tile : board.getPlayedTile()) {
            if (new Rectangle(tile.getImage().getX(), tile.getImage().getY(), 10f, 10f).contains(playerRect.x, playerRect.y))
                return true;
        }
        return false;
    }

    /**
     * Draws straight away with this listener's own renderer while input is being handled. It
     * outlines in blue each 20 by 20 gap that contains the probe.
     */
    private void highLightGap() {
        playerStage.getViewport().apply();
        shapeRenderer.setColor(Color.BLUE);
        shapeRenderer.setProjectionMatrix(playerStage.getCamera().combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        for (Vector2 vector2 : board.getGapVectorArray()) {
            Rectangle rectangle = new Rectangle(vector2.x, vector2.y, 20f, 20f);
            if (rectangle.contains(playerRect))
                shapeRenderer.rect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
        }
        shapeRenderer.end();
    }

    /**
     * Centres the image on the pointer in player-stage coordinates, with y clamped to the range 35
     * to 227.66666. For example, a pointer at y 300 is treated as y 227.66666.
     */
    private void moveTilePosition() {
        Vector2 vector = new Vector2(playerStage.screenToStageCoordinates(new Vector2(Gdx.input.getX(), Gdx.input.getY())));
        if (vector.y > 227.66666f) vector.set(vector.x, 227.66666f);
        if (vector.y < 35f) vector.set(vector.x, 35f);
        image.setPosition(vector.x - image.getWidth() / 2, vector.y - image.getHeight() / 2);

    }


    @Override
    public void dispose() {
        shapeRenderer.dispose();
    }
}
