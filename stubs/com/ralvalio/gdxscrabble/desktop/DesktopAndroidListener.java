// Stands in for the Android host's AndroidListener on the desktop: keeps the player in memory and
// says on the console what only the phone does.
package com.ralvalio.gdxscrabble.desktop;

import com.ralvalio.gdxscrabble.gdxNew.common.PlayerOnline;
import com.ralvalio.gdxscrabble.gdxNew.listener.AndroidListener;
import com.ralvalio.gdxscrabble.gdxNew.listener.ProfileListener;

public class DesktopAndroidListener implements AndroidListener {
    private PlayerOnline playerOnline = new PlayerOnline();
    private ProfileListener profileListener;

    @Override
    public void loginFB() {
        System.out.println("loginFB: login is only on the phone");
    }

    @Override
    public void chooseImage(String filePath) {
        System.out.println("chooseImage(" + filePath + "): the photo picker is only on the phone");
    }

    @Override
    public void setProfileListener(ProfileListener listener) {
        this.profileListener = listener;
    }

    @Override
    public PlayerOnline getPlayerOnline() {
        return playerOnline;
    }

    @Override
    public void savePlayerOnline(PlayerOnline player) {
        this.playerOnline = player;
    }

    @Override
    public void uploadLeaderBoard(PlayerOnline player) {
        System.out.println("uploadLeaderBoard: uploading a score is only on the phone");
    }

    @Override
    public void openLeaderboard() {
        System.out.println("openLeaderboard: the leaderboard is only on the phone");
    }

    @Override
    public void kamus() {
        System.out.println("kamus: the dictionary is only on the phone");
    }

    @Override
    public void loadAds() {
        System.out.println("loadAds: ads are only on the phone");
    }

    @Override
    public void loadMopub() {
        System.out.println("loadMopub: ads are only on the phone");
    }
}
