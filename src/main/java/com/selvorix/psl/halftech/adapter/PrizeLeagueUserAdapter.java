/*
 * Shows prize league members in a RecyclerView, one row each with username, rank, points and team
 * name in the Brown fonts loaded from assets. It is also Filterable: getFilter creates a
 * PrizeLeagueSearch once, giving it the member list and this adapter. Rows and the count are
 * always read from the public prizeleagueMembers field.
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
import com.selvorix.psl.halftech.fragment.PrizeLeagueSearch;
import com.selvorix.psl.halftech.model.PrizeLeagueUser;

import java.util.ArrayList;

public class PrizeLeagueUserAdapter extends RecyclerView.Adapter<PrizeLeagueUserAdapter.MyViewHolder> implements Filterable {

    /**
     * Backs every bind and the item count. It is public, so code outside the adapter can replace
     * it and change what is shown.
     */
    public ArrayList<PrizeLeagueUser.PrizeLeagueMembers> prizeleagueMembers = new ArrayList<>();
    /**
     * Passed to the filter as its source. The constructor points it at the same list object as
     * prizeleagueMembers.
     */
    ArrayList<PrizeLeagueUser.PrizeLeagueMembers> PrizeleagueMembersFilter = new ArrayList<>();
    Context mContext;
    PrizeLeagueSearch prizeLeagueSearch;

    Typeface font_regular;
    Typeface font_bold;

    public PrizeLeagueUserAdapter(ArrayList<PrizeLeagueUser.PrizeLeagueMembers> prizeLeague,Context context ) {
        this.prizeleagueMembers = prizeLeague;
        PrizeleagueMembersFilter = prizeLeague;
        mContext = context;
        // Loaded once per adapter and applied on every bind, not once per view holder.
        font_regular=Typeface.createFromAsset(mContext.getAssets(), "fonts/Brown-Regular.otf");

        font_bold=Typeface.createFromAsset(mContext.getAssets(), "fonts/lineto-brown-bold.ttf");


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.league_user, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.username.setText(prizeleagueMembers.get(position).getUsername());
        holder.league_rank.setText(prizeleagueMembers.get(position).getRank());
        holder.tv_point.setText(prizeleagueMembers.get(position).getUser_points());
        holder.tv_team_name.setText(prizeleagueMembers.get(position).getUser_team());

        holder.username.setTypeface(font_regular);
        holder.league_rank.setTypeface(font_regular);
        holder.tv_point.setTypeface(font_regular);
        // The team name gets the bold face; the other three fields use the regular face.
        holder.tv_team_name.setTypeface(font_bold);
    }

    @Override
    public int getItemCount( ) {
        return prizeleagueMembers.size();
    }

    @Override
    public Filter getFilter() {

        // The filter is created on the first call and the same instance is returned afterwards, so
        // it keeps the list reference it was given at creation.
        if (prizeLeagueSearch == null) {

            prizeLeagueSearch = new PrizeLeagueSearch(PrizeleagueMembersFilter, this);
        }
        return prizeLeagueSearch;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_point;
        TextView league_rank;
        TextView tv_team_name;
        TextView username;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_point = itemView.findViewById(R.id.tv_point);
            league_rank = itemView.findViewById(R.id.league_rank);
            tv_team_name = itemView.findViewById(R.id.tv_team_name);
            username = itemView.findViewById(R.id.username);
        }
    }
}
