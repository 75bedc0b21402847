/*
 * Shows a ranked leaderboard read once from the Firebase Realtime Database, and on each creation
 * also requests the Play in-app review prompt. onCreate loads the locally saved player through
 * SaveRestore and reads every child under the "Offline"/"playing2021" node. It sorts them and
 * deletes entries past the first 99, both from the list and from the database. It then hands the
 * list and the saved player to ScoreAdapter. Pressing back opens AndroidLauncher instead of
 * returning to the previous screen.
 */
package com.ralvalio.gdxscrabble.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.ralvalio.gdxscrabble.AndroidLauncher;
import com.ralvalio.gdxscrabble.R;
import com.ralvalio.gdxscrabble.android.utils.SaveRestore;
import com.ralvalio.gdxscrabble.gdxNew.common.PlayerOnline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Leaderboard extends AppCompatActivity {

    private PlayerOnline thisPlayer;
    private List<PlayerOnline> playerList;
    private SaveRestore saveRestore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leaderboard_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Rating In App
        ReviewManager manager = ReviewManagerFactory.create(this);
        // The review request is asynchronous; the flow is launched only when it succeeds, and a
        // failed request is dropped without any message to the user.
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                manager.launchReviewFlow(this, reviewInfo);
            }
        });

        saveRestore = new SaveRestore(this);
        // ScoreAdapter compares this player's uid against every row, so a player should have been
        // saved before this screen opens.
        thisPlayer = saveRestore.getPlayer();
        DatabaseReference rootref = FirebaseDatabase.getInstance().getReference();
        DatabaseReference onlineRef = rootref.child("Offline").child("playing2021");
        // A single-value listener reads the node once, so later changes in the database do not
        // refresh the list.
        onlineRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A fresh list is built in each callback, and this same list object is later
                // handed to the adapter.
                playerList = new ArrayList<>();
                for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                    PlayerOnline obj = postSnapshot.getValue(PlayerOnline.class);
                    playerList.add(obj);
                }
                // The order comes from PlayerOnline's own comparison, so rank 1 is whatever that
                // ordering puts first.
                Collections.sort(playerList);
                // keep only the top entries, dropping the rest from the database
                if(playerList.size()>98)
                    for (int i = playerList.size() - 1; i >= 99; i--){
                        // Removing from the highest index down to 99 leaves exactly 99 entries.
                        // With 120 players, indices 119 to 99 (21 entries) are removed, and each
                        // one's child named by its uid is deleted. With 99 or fewer players
                        // nothing is removed.
                        PlayerOnline removed = playerList.remove(i);
                        // The database deletion runs without waiting for or checking its result.
                        onlineRef.child(removed.getUid()).removeValue();

                    }
                // The RecyclerView gets its adapter only after the data arrives, so until then, or
                // if the read is cancelled, the list stays empty.
                final RecyclerView recyclerView = findViewById(R.id.recycle);
                Context context = getApplicationContext();
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                layoutManager.canScrollHorizontally();
                recyclerView.setLayoutManager(layoutManager);
                ScoreAdapter scoreAdapter = new ScoreAdapter(thisPlayer,Leaderboard.this,playerList);
                recyclerView.setAdapter(scoreAdapter);

            }

            @Override
            public void onCancelled(DatabaseError error) {
                // On a cancelled read only a toast is shown and no adapter is attached.
                Toast.makeText(Leaderboard.this, "The leaderboard could not be loaded", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Starting AndroidLauncher and finishing this activity makes back lead to the launcher and
        // removes the leaderboard from the back stack.
        Intent intent = new Intent(Leaderboard.this, AndroidLauncher.class);
        startActivity(intent);
        finish();
    }
}
