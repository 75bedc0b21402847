/*
 * Binds leaderboard rows: each position of the supplied player list becomes one score_layout row
 * showing rank, name, best word and play, best score, bingo count and picture. The list is held by
 * reference as passed in, and the saved player is used only to highlight that player's own row.
 */
package com.ralvalio.gdxscrabble.android;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvalio.gdxscrabble.R;
import com.ralvalio.gdxscrabble.gdxNew.common.PlayerOnline;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ScoreAdapter  extends RecyclerView.Adapter {

    private final Context context;
    private final List<PlayerOnline> playerList;
    private final PlayerOnline thisPlayer;

    public ScoreAdapter(PlayerOnline player, Context context, List<PlayerOnline> data)
    {
        super();
        this.thisPlayer = player;
        this.context = context;
        this.playerList = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.score_layout, parent, false);
        // An anonymous ViewHolder is enough because onBindViewHolder looks every view up again
        // through itemView.
        return new RecyclerView.ViewHolder(v) {
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are not recycled, so the blue colour set on the current player's name cannot
        // carry over into another player's row.
        holder.setIsRecyclable(false);
        PlayerOnline playerScore = playerList.get(position);
        TextView ranking = holder.itemView.findViewById(R.id.ranking_txt);
        TextView name = holder.itemView.findViewById(R.id.player_name);
        TextView score = holder.itemView.findViewById(R.id.player_score);
        TextView bestplay = holder.itemView.findViewById(R.id.bestplay);
        TextView bingo = holder.itemView.findViewById(R.id.bingo_text);
        CircleImageView playerImage = holder.itemView.findViewById(R.id.player_image);

        // The rank is the list position plus one, so the caller's list order is the ranking;
        // position 0 shows 1.
        ranking.setText(String.valueOf(position+1));
        name.setText(playerScore.getName());
        bestplay.setText(playerScore.getBestWord()+" ("+ playerScore.getBestPlay() +") ");
        score.setText(String.valueOf(playerScore.getBestScore()));
        bingo.setText("Bingo: " + playerScore.getBingo());
        // Glide loads the picture asynchronously from the player's picUri into the circular image
        // view.
        Glide.with(context).load(playerScore.getPicUri()).into(playerImage);

        // Rows are matched to the current player by uid, not by name, so thisPlayer must not be
        // null here.
        if(thisPlayer.getUid().equals(playerScore.getUid())){
            name.setTextColor(Color.BLUE);
        }
    }

    @Override
    public int getItemCount() {

        return this.playerList.size();
    }

}
