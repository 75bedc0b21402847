// Stands in for the Android launcher activity: starts the game in a portrait desktop window (LWJGL3).
package com.ralvalio.gdxscrabble.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.ralvalio.gdxscrabble.gdxNew.Scrabble;

public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Word game");
        config.setWindowedMode(450, 800);
        new Lwjgl3Application(new Scrabble(new DesktopAndroidListener()), config);
    }
}
