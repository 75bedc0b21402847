/*
 * Bridges the libGDX game and Android: onCreate restores the saved player, or makes one with a
 * random UUID, and hands this launcher to Scrabble as its listener. Calls from the game switch to
 * the UI thread for Android work such as sign-in, the image picker, ads and other activities.
 * Results that change the player are saved through SaveRestore and returned on the game's thread
 * to the ProfileListener. setProfileListener must therefore be called before a sign-in or picture
 * upload completes. loadMopub must also run before loadAds, since only loadMopub creates the ad.
 */
package com.ralvalio.gdxscrabble;

import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.utils.StreamUtils;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.ralvalio.gdxscrabble.android.Leaderboard;
import com.ralvalio.gdxscrabble.android.kamus.KamusActivity;
import com.ralvalio.gdxscrabble.android.utils.SaveRestore;
import com.ralvalio.gdxscrabble.gdxNew.Scrabble;
import com.ralvalio.gdxscrabble.gdxNew.common.PlayerOnline;
import com.ralvalio.gdxscrabble.gdxNew.listener.AndroidListener;
import com.ralvalio.gdxscrabble.gdxNew.listener.ProfileListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * The Android start: runs the game and answers its {@link AndroidListener} calls. These come from
 * the game's thread, so UI work goes to the UI thread and answers go back
 * to the game's thread through postRunnable.
 */
public class AndroidLauncher extends AndroidApplication implements AndroidListener {

    /**
     * Request code that onActivityResult uses to recognise the image picker's answer.
     */
    private static final int PICK_IMAGE = 1;

    private SaveRestore saveRestore;
    /**
     * The one player object shared with the game; callers get this same instance, and it is
     * changed in place.
     */
    private PlayerOnline playerOnline;
    private ProfileListener profileListener;
    /**
     * Base name of the local file for the picture being chosen, kept from chooseImage until its
     * result arrives.
     */
    private String imageName;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        saveRestore = new SaveRestore(this);
        playerOnline = saveRestore.getPlayer();
        // A player made here is not saved yet; it is first saved by a sign-in, a picture upload or
        // savePlayerOnline.
        if (playerOnline == null) {
            playerOnline = new PlayerOnline();
            playerOnline.setUid(UUID.randomUUID().toString());
        }
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        initialize(new Scrabble(this), config);
    }

    @Override
    public void loginFB() {
        // The Task listeners are given this activity, so the Task API drops them if the activity
        // stops before the task finishes.
        runOnUiThread(() -> FirebaseAuth.getInstance().signInAnonymously().addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {
                // The anonymous account's uid replaces the random UUID, so later uploads are keyed
                // by the Firebase uid.
                playerOnline.setUid(task.getResult().getUser().getUid());
                playerOnline.setLogged(true);
                saveRestore.savePlayer(playerOnline);
                // profileListener is read when the runnable runs on the game's thread, not when it
                // is posted.
                postRunnable(() -> profileListener.updatePlayer(playerOnline));
            }
        }));
    }

    @Override
    public void chooseImage(String filePath) {
        runOnUiThread(() -> {
            imageName = filePath;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_IMAGE);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled picker and an empty result all leave the files and the
        // player unchanged.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        byte[] picture;
        InputStream input = null;
        try {
            input = getContentResolver().openInputStream(data.getData());
            picture = StreamUtils.copyStreamToByteArray(input);
        } catch (IOException e) {
            // On a read failure nothing is written or uploaded.
            error("AndroidLauncher", "picked picture unreadable", e);
            return;
        } finally {
            StreamUtils.closeQuietly(input);
        }
        // Overwrites any earlier picture of the same name, for example pic1.jpg.
        getFiles().local(imageName + ".jpg").writeBytes(picture, false);

        // Only player 1's picture is the logged-in player's online photo.
        if (playerOnline.isLogged() && imageName.equals("pic1")) {
            StorageReference picRef = FirebaseStorage.getInstance().getReference()
                    .child("images").child(playerOnline.getUid() + ".jpg");
            // The download URL is requested only after the bytes are stored. The player is saved
            // and told about the picture only once that URL is known.
            picRef.putBytes(picture).addOnCompleteListener(this, upload -> {
                if (upload.isSuccessful()) {
                    picRef.getDownloadUrl().addOnCompleteListener(this, url -> {
                        if (url.isSuccessful()) {
                            String picUri = url.getResult().toString();
                            playerOnline.setPicUri(picUri);
                            saveRestore.savePlayer(playerOnline);
                            postRunnable(() -> profileListener.loadUploadedPic(picUri));
                        }
                    });
                }
            });
        }
    }

    @Override
    public void setProfileListener(ProfileListener listener) {
        profileListener = listener;
    }

    @Override
    public PlayerOnline getPlayerOnline() {
        return playerOnline;
    }

    @Override
    public void savePlayerOnline(PlayerOnline player) {
        saveRestore.savePlayer(player);
    }

    @Override
    public void uploadLeaderBoard(PlayerOnline player) {
        // The entry is keyed by uid, so each upload replaces that player's earlier entry rather
        // than adding one.
        FirebaseDatabase.getInstance().getReference().child("Offline").child("playing2021")
                .child(player.getUid()).setValue(player);
    }

    @Override
    public void openLeaderboard() {
        runOnUiThread(() -> startActivity(new Intent(this, Leaderboard.class)));
    }

    @Override
    public void kamus() {
        runOnUiThread(() -> startActivity(new Intent(this, KamusActivity.class)));
    }

    @Override
    public void loadAds() {
        runOnUiThread(() -> {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        });
    }

    @Override
    public void loadMopub() {
        runOnUiThread(() -> {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.loadAd();
        });
    }
}
