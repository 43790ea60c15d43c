/*
 * Shows leaderboard rows in a RecyclerView: each row inflates leader_board_view and fills four
 * text views with a user's rank, name, team and points taken from the list given at construction.
 * getItemCount and onBindViewHolder both read the public leaderBoardList, so replacing or changing
 * that list and then notifying the adapter changes what is shown. getFilter hands a CustomFilter
 * the list held in leaderBoardFilterList together with this adapter.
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
import com.selvorix.psl.halftech.fragment.CustomFilter;
import com.selvorix.psl.halftech.model.LeaderBoard;

import java.util.ArrayList;

public class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.MyViewHolder> implements Filterable {

    Context mContext;
    public ArrayList<LeaderBoard.LeaderBoardModel> leaderBoardList=new ArrayList<>();
    ArrayList<LeaderBoard.LeaderBoardModel> leaderBoardFilterList=new ArrayList<>();
    CustomFilter filter;
    Typeface font_regular,font_bold;

    public LeaderBoardAdapter(Context context, ArrayList<LeaderBoard.LeaderBoardModel> leaderBoardList) {

        mContext = context;
        this.leaderBoardList = leaderBoardList;
        // After this line both fields refer to the same list object that was passed in, not to
        // separate copies.
        leaderBoardFilterList  = leaderBoardList;
        // Both typefaces are built from asset files once per adapter and reused on every bind, so
        // binding a row does no asset reading.
        font_regular= Typeface.createFromAsset(mContext.getAssets(), "fonts/Brown-Regular.otf");
        font_bold= Typeface.createFromAsset(mContext.getAssets(), "fonts/lineto-brown-bold.ttf");

    }

    @Override
    public LeaderBoardAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itewView= LayoutInflater.from(parent.getContext()).inflate(R.layout.leader_board_view,parent,false);
        return  new LeaderBoardAdapter.MyViewHolder(itewView);
    }

    @Override
    public void onBindViewHolder(LeaderBoardAdapter.MyViewHolder holder, int position) {

        // Each field is looked up at the bound position on every bind. The user's name goes in
        // tv_team_name and the user's team in tv_manager_name, the only field given the bold face
        // below.
        holder.tv_total_points.setText(leaderBoardList.get(position).getUserPoints());
        holder.tv_team_name.setText(leaderBoardList.get(position).getUsername());
        holder.tv_manager_name.setText(leaderBoardList.get(position).getUserTeam());
        holder.tv_pos.setText(leaderBoardList.get(position).getRank());

        holder.tv_total_points.setTypeface(font_regular);
        holder.tv_manager_name.setTypeface(font_bold);
        holder.tv_pos.setTypeface(font_regular);
        holder.tv_team_name.setTypeface(font_regular);
    }

    @Override
    public int getItemCount() {
        return leaderBoardList.size();
    }

    @Override
    public Filter getFilter(){

        // The filter is created on the first request and reused afterwards, so it keeps the list
        // and adapter it was built with.
        if (filter==null)
        {
            filter=new CustomFilter(leaderBoardFilterList,this);
        }

        return filter;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_pos,tv_manager_name,tv_team_name,tv_total_points;
        public MyViewHolder(View itemView) {
            super(itemView);

            tv_pos= (TextView) itemView.findViewById(R.id.tv_pos);
            tv_manager_name= (TextView) itemView.findViewById(R.id.tv_manager_name);
            tv_team_name= (TextView) itemView.findViewById(R.id.tv_team_name);
            tv_total_points= (TextView) itemView.findViewById(R.id.tv_total_points);
        }
    }
}
