/*
 * Lists the members of a league in a RecyclerView, one league_user row per member showing name,
 * rank, points and team. The list passed to the constructor is both the displayed data and the
 * source given to CustomFilterSearch. Every count and bind reads the public leagueMembers field,
 * so replacing that field and notifying the adapter changes the rows shown. Fonts are read from
 * assets once in the constructor and applied on each bind.
 */
package com.selvorix.psl.halftech.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.fragment.CustomFilterSearch;
import com.selvorix.psl.halftech.model.LeagueUsers;

import java.util.ArrayList;

public class LeagueUserAdapter extends RecyclerView.Adapter<LeagueUserAdapter.MyViewHolder> implements Filterable {

    public ArrayList<LeagueUsers.LeagueMembers> leagueMembers=new ArrayList<>();
    ArrayList<LeagueUsers.LeagueMembers> leagueMembersFilter=new ArrayList<>();
    Context mContext;
    CustomFilterSearch customFilterSearch;
    Typeface font_regular,font_bold;

    public LeagueUserAdapter(ArrayList<LeagueUsers.LeagueMembers> leagueMembers, Context mContext) {
        this.leagueMembers = leagueMembers;
        // leagueMembersFilter is the same list object as leagueMembers at this point, not a copy.
        leagueMembersFilter=leagueMembers;
        this.mContext = mContext;
        font_regular= Typeface.createFromAsset(mContext.getAssets(), "fonts/Brown-Regular.otf");
        font_bold= Typeface.createFromAsset(mContext.getAssets(), "fonts/lineto-brown-bold.ttf");

    }

    @Override
    public LeagueUserAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.league_user,parent,false);
        return  new LeagueUserAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LeagueUserAdapter.MyViewHolder holder, final int position) {

    // Every bind looks up the member at position afresh, so the row reflects the current content
    // of leagueMembers.
    holder.username.setText(leagueMembers.get(position).getUsername());
    holder.league_rank.setText(leagueMembers.get(position).getRank());
    holder.tv_point.setText(leagueMembers.get(position).getUser_points());
    holder.tv_team_name.setText(leagueMembers.get(position).getUser_team());


        holder.username.setTypeface(font_regular);
        holder.league_rank.setTypeface(font_regular);
        holder.tv_point.setTypeface(font_regular);

        // Only the team name uses the bold face; the other three fields use the regular one.
        holder.tv_team_name.setTypeface(font_bold);

    }


    @Override
    public int getItemCount() {
        return leagueMembers.size();
    }

    @Override
    public Filter getFilter(){

        // Built once on first use with the list and this adapter, then returned on every later
        // call.
        if (customFilterSearch==null)
        {
            customFilterSearch=new CustomFilterSearch(leagueMembersFilter,this);
        }

        return customFilterSearch;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_point,league_rank,tv_team_name,username;
        public MyViewHolder(View itemView) {
            super(itemView);

            tv_point= (TextView) itemView.findViewById(R.id.tv_point);
            league_rank= (TextView) itemView.findViewById(R.id.league_rank);
            tv_team_name= (TextView) itemView.findViewById(R.id.tv_team_name);
            username= (TextView) itemView.findViewById(R.id.username);


        }
    }
}
