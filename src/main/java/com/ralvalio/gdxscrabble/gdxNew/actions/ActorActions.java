/*
 * Builds scene2d action sequences for tiles: one sends a tile back to its stored starting spot,
 * and one flashes the tile's tint.
 */
package com.ralvalio.gdxscrabble.gdxNew.actions;

import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.ralvalio.gdxscrabble.gdxNew.common.Tile;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.color;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.ralvalio.gdxscrabble.gdxNew.config.GameConfig.HIGHLIGHT;
import static com.ralvalio.gdxscrabble.gdxNew.config.GameConfig.NORMAL;

public class ActorActions {

    /**
     * moveBy without a duration finishes in its first frame, so the tile jumps up 20 units at once
     * and then glides to its initial position over 0.5 seconds from wherever it was dropped.
     */
    public static SequenceAction moveAction(Tile tile){
        SequenceAction sequenceAction = new SequenceAction();
        sequenceAction.addAction(moveBy(0, 20));
        sequenceAction.addAction(moveTo(tile.getInitialPosition().x, tile.getInitialPosition().y, 0.5f));
        return sequenceAction;
    }

    /**
     * Four HIGHLIGHT/NORMAL pairs of 0.1 s each take 0.8 s in all and end on NORMAL, so the tint
     * is restored. Each call builds a new sequence because a libGDX action runs on one actor at a
     * time.
     */
    public static SequenceAction blinkingTiles(){
        SequenceAction sequenceAction = new SequenceAction();
        sequenceAction.addAction(color(HIGHLIGHT, 0.1f));
        sequenceAction.addAction(color(NORMAL, 0.1f));
        sequenceAction.addAction(color(HIGHLIGHT, 0.1f));
        sequenceAction.addAction(color(NORMAL, 0.1f));
        sequenceAction.addAction(color(HIGHLIGHT, 0.1f));
        sequenceAction.addAction(color(NORMAL, 0.1f));
        sequenceAction.addAction(color(HIGHLIGHT, 0.1f));
        sequenceAction.addAction(color(NORMAL, 0.1f));
        return sequenceAction;
    }

}
