/*
 * Table that fills its parent and centres its contents from construction.
 */
package com.ralvalio.gdxscrabble.gdxNew.base;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class TableCustom extends Table {
    public TableCustom() {
        setFillParent(true);
        center();
        pack();
    }
}
