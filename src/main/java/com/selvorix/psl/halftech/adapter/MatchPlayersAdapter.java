/*
 * Displays the players of a match as match_players rows, each showing a player's name in the bold
 * face and total points in the regular one. The row count and every bind come from the list given
 * to the constructor, read at the bound position.
 */
package com.selvorix.psl.halftech.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.model.MatchPlayers;

import java.util.ArrayList;

public class MatchPlayersAdapter extends RecyclerView.Adapter<MatchPlayersAdapter.MyViewHolder> {

    Context mContext;
    ArrayList<MatchPlayers.MatchTeamsPlayers> matchTeamsPlayers = new ArrayList<>();
    Typeface font_regular,font_bold;


    public MatchPlayersAdapter(Context context, ArrayList<MatchPlayers.MatchTeamsPlayers> matchTeamsPlayers) {

        mContext=context;
        // The list is held by reference, so changes the caller makes to it show up once the
        // adapter is notified.
        this.matchTeamsPlayers=matchTeamsPlayers;
        // Both typefaces are built once from asset files and shared by all rows.
        font_regular= Typeface.createFromAsset(mContext.getAssets(), "fonts/Brown-Regular.otf");
        font_bold= Typeface.createFromAsset(mContext.getAssets(), "fonts/lineto-brown-bold.ttf");

    }

    @Override
    public MatchPlayersAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.match_players,parent,false);
        return new MatchPlayersAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MatchPlayersAdapter.MyViewHolder holder, int position) {

        holder.player_name.setText(matchTeamsPlayers.get(position).getPalyerName());
        holder.palyers_points.setText(matchTeamsPlayers.get(position).getTotal_points());

        holder.player_name.setTypeface(font_bold);
        holder.palyers_points.setTypeface(font_regular);
    }

    @Override
    public int getItemCount() {
        return matchTeamsPlayers.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView player_name, palyers_points;

        public MyViewHolder(View itemView) {
            super(itemView);

            // View lookups happen once per holder, so rebinding a recycled row only sets text and
            // typeface.
            palyers_points= (TextView) itemView.findViewById(R.id.palyers_points);
            player_name= (TextView) itemView.findViewById(R.id.player_name);
        }
    }
}
