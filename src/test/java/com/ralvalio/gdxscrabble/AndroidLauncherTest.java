/*
 * Runs the launcher and the activities it opens under Robolectric to check the player's journey.
 * The journey covers restoring and saving the player, anonymous sign-in, picking and uploading a
 * picture, the leaderboard and the dictionary. A ProfileListener records what the launcher
 * reports. Work the launcher posts to the game's thread runs only when runPostedRunnables is
 * called. Each started activity is torn down after every test.
 */
package com.ralvalio.gdxscrabble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.ralvalio.gdxscrabble.android.Leaderboard;
import com.ralvalio.gdxscrabble.android.kamus.KamusActivity;
import com.ralvalio.gdxscrabble.android.utils.SaveRestore;
import com.ralvalio.gdxscrabble.gdxNew.Scrabble;
import com.ralvalio.gdxscrabble.gdxNew.common.PlayerOnline;
import com.ralvalio.gdxscrabble.gdxNew.listener.ProfileListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The shadow lets libGDX's Android backend initialise without native OpenGL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class AndroidLauncherTest {

    /**
     * Controllers of every started activity, so closeActivities can pause, stop and destroy each
     * one.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private AndroidLauncher launcher;
    /**
     * The player last passed to the ProfileListener; it stays null until a posted runnable runs.
     */
    private PlayerOnline updatedPlayer;
    /**
     * The picture address last passed to loadUploadedPic.
     */
    private String uploadedPic;

    @Before
    public void startLauncher() {
        launcher = start(AndroidLauncher.class, null);
        launcher.setProfileListener(new ProfileListener() {
            @Override
            public void updatePlayer(PlayerOnline player) {
                updatedPlayer = player;
            }

            @Override
            public void loadUploadedPic(String filePath) {
                uploadedPic = filePath;
            }
        });
    }

    @After
    public void closeActivities() {
        for (ActivityController<? extends Activity> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void restartGivesTheGameItsSavedPlayer() {
        PlayerOnline player = launcher.getPlayerOnline();
        assertNotNull(player.getUid());
        // The launcher and the game must share one player instance.
        assertSame(player, ((Scrabble) launcher.getApplicationListener()).getPlayerOnline());
        player.setName("Ali");
        player.setBestScore(120);
        launcher.savePlayerOnline(player);

        // A second launcher reads the player saved through SaveRestore, so the uid, name and best
        // score must survive.
        AndroidLauncher restarted = start(AndroidLauncher.class, null);
        PlayerOnline restored = restarted.getPlayerOnline();
        assertSame(restored, ((Scrabble) restarted.getApplicationListener()).getPlayerOnline());
        assertEquals(player.getUid(), restored.getUid());
        assertEquals("Ali", restored.getName());
        assertEquals(120, restored.getBestScore());
    }

    @Test
    public void loginMarksThePlayerLoggedInSavesItAndTellsTheMenu() {
        // The assertions follow the call directly, so the sign-in's completion is expected to have
        // run by the time loginFB returns.
        launcher.loginFB();

        PlayerOnline player = launcher.getPlayerOnline();
        assertTrue(player.isLogged());
        // A fresh SaveRestore reads from storage, proving the logged-in player was saved and not
        // only changed in memory.
        PlayerOnline saved = new SaveRestore(launcher).getPlayer();
        assertTrue(saved.isLogged());
        assertEquals(player.getUid(), saved.getUid());
        // The menu hears of it on the game's thread.
        assertNull(updatedPlayer);
        // Only now does the posted update reach the listener.
        runPostedRunnables();
        assertSame(player, updatedPlayer);
    }

    @Test
    public void chosenPictureLandsAsPic1AndALoggedInPlayersAddressServesIt() throws Exception {
        // Only a logged-in player's pic1 picture is uploaded, so the player is marked logged in
        // first.
        launcher.getPlayerOnline().setLogged(true);
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5, (byte) 0xFF, (byte) 0xD9};
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // openInputStream on the picked Uri will return exactly these bytes.
        shadowOf(launcher.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture));

        launcher.chooseImage("pic1");
        // The GET_CONTENT intent that chooseImage started for a result.
        ShadowActivity.IntentForResult picker = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Delivers the result to onActivityResult with the picker's request code and the picked
        // Uri.
        shadowOf(launcher).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));

        // The local write happens synchronously in onActivityResult, so it is checked before the
        // posted runnables run.
        assertArrayEquals(picture, launcher.getFiles().local("pic1.jpg").readBytes());
        runPostedRunnables();
        assertNotNull(uploadedPic);
        // The address given to the listener must also be the one saved with the player.
        assertEquals(uploadedPic, new SaveRestore(launcher).getPlayer().getPicUri());
        // Fetching the address must return the same bytes that were picked.
        try (InputStream served = new URL(uploadedPic).openStream()) {
            assertArrayEquals(picture, served.readAllBytes());
        }
    }

    @Test
    public void uploadShowsOnTheLeaderboardSortedThisPlayerBlueAndAtMost99Kept() {
        DatabaseReference scores = FirebaseDatabase.getInstance().getReference().child("Offline").child("playing2021");
        // Clears earlier entries so the node holds exactly these 100 players plus this one.
        scores.removeValue();
        // Players other0 to other99 score 0 to 99.
        for (int score = 0; score < 100; score++) {
            PlayerOnline other = new PlayerOnline();
            other.setUid("other" + score);
            other.setName("Pemain " + score);
            other.setBestScore(score);
            launcher.uploadLeaderBoard(other);
        }
        PlayerOnline player = launcher.getPlayerOnline();
        player.setName("Ali");
        player.setBestScore(150);
        player.setLogged(true);
        // The player is saved as well as uploaded; the test expects this player's row to be the
        // one marked blue.
        launcher.savePlayerOnline(player);
        launcher.uploadLeaderBoard(player);

        launcher.openLeaderboard();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Leaderboard.class.getName(), intent.getComponent().getClassName());
        Leaderboard leaderboard = start(Leaderboard.class, intent);

        RecyclerView list = leaderboard.findViewById(R.id.recycle);
        // Without a measure and layout the RecyclerView binds no view holders, so the rows could
        // not be read.
        layOut(list);
        // 101 entries were uploaded; the test expects 99 rows.
        assertEquals(99, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        // The rows are expected in descending score order: Ali with 150 first, then 99 and 98.
        assertEquals("Ali", text(first, R.id.player_name));
        assertEquals(Color.BLUE, ((TextView) first.findViewById(R.id.player_name)).getCurrentTextColor());
        assertEquals("99", text(second, R.id.player_score));
        assertNotEquals(Color.BLUE, ((TextView) second.findViewById(R.id.player_name)).getCurrentTextColor());
        assertEquals("98", text(list.findViewHolderForAdapterPosition(2).itemView, R.id.player_score));

        List<String> kept = new ArrayList<>();
        // The listener is expected to fire before the next statement runs, since kept is read
        // right after.
        scores.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot child : snapshot.getChildren()) {
                    kept.add(child.getValue(PlayerOnline.class).getUid());
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        assertEquals(99, kept.size());
        // The two lowest scores, 0 and 1, are expected to be gone from the database as well as
        // from the list.
        assertFalse(kept.contains("other0"));
        assertFalse(kept.contains("other1"));
    }

    @Test
    public void dictionaryFindsAWordWithItsDefinitionAndSaysSorryForOneItLacks() {
        launcher.kamus();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(KamusActivity.class.getName(), intent.getComponent().getClassName());
        KamusActivity kamus = start(KamusActivity.class, intent);
        EditText word = kamus.findViewById(R.id.kamus_word);
        RecyclerView list = kamus.findViewById(R.id.kamus_list);

        // "kucing" is expected to match one entry, whose definition is loaded into a WebView.
        word.setText("kucing");
        layOut(list);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("kucing", text(row, R.id.word));
        assertTrue(shadowOf((android.webkit.WebView) row.findViewById(R.id.meaning)).getLastLoadData().data.contains("mengiau"));

        word.setText("bola");
        layOut(list);
        row = list.findViewHolderForAdapterPosition(0).itemView;
        // A word with no entry is still expected to show one row, whose text begins with "Sorry".
        assertTrue(shadowOf((android.webkit.WebView) row.findViewById(R.id.meaning)).getLastLoadData().data.startsWith("Sorry"));
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Runs what the launcher handed to the game's thread, which never runs here. */
    private void runPostedRunnables() {
        for (Runnable runnable : launcher.getRunnables()) {
            runnable.run();
        }
        // Clearing the queue stops a later call from running the same runnables again.
        launcher.getRunnables().clear();
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        // 480 by 1600 pixels, with exact specs, gives room for the rows the tests read.
        view.layout(0, 0, 480, 1600);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
