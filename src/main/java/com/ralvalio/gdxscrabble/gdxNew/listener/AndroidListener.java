/*
 * Declares the services the game core asks of its host platform. A ProfileListener is registered
 * through it, and PlayerOnline values pass both in and out.
 */
package com.ralvalio.gdxscrabble.gdxNew.listener;

import com.ralvalio.gdxscrabble.gdxNew.common.PlayerOnline;

public interface AndroidListener  {
    void loginFB();
    void chooseImage(String filePath);
    void setProfileListener(ProfileListener listener);
    PlayerOnline getPlayerOnline();
    void savePlayerOnline(PlayerOnline player);
    void uploadLeaderBoard(PlayerOnline player);
    void openLeaderboard();
    void kamus();
    void loadAds();
    void loadMopub();
}
