/*
 * Lists the leagues a user belongs to, one myleague row each with the league name in bold and the
 * rank in regular type. Tapping the name opens LeagueUsersActivity for that league and passes its
 * id and name as intent extras under the keys league_id and league_name.
 */
package com.selvorix.psl.halftech.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.activities.LeagueUsersActivity;
import com.selvorix.psl.halftech.model.MyLeague;

import java.util.ArrayList;

public class MyLeagueAdapter extends RecyclerView.Adapter<MyLeagueAdapter.MyViewHolder> {

    Context mContext;
    ArrayList<MyLeague.Leader> leaderArrayList=new ArrayList<>();
    Typeface font_regular,font_bold;

    public MyLeagueAdapter(Context context, ArrayList<MyLeague.Leader> leaderArrayList) {
        mContext=context;
        // The list is held by reference; the row count and binds read its current contents.
        this.leaderArrayList=leaderArrayList;
        font_regular= Typeface.createFromAsset(mContext.getAssets(), "fonts/Brown-Regular.otf");
        font_bold= Typeface.createFromAsset(mContext.getAssets(), "fonts/lineto-brown-bold.ttf");


    }

    @Override
    public MyLeagueAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.myleague,parent,false);
        return  new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyLeagueAdapter.MyViewHolder holder, final int position) {

        holder.league_name.setText(leaderArrayList.get(position).getLeagueName());
        holder.league_rank.setText(leaderArrayList.get(position).getRank());

        holder.league_name.setTypeface(font_bold);
        holder.league_rank.setTypeface(font_regular);

        // A new listener replaces the old one on each bind; it captures the position passed to
        // this call and reads the league from the list only when tapped.
        holder.league_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext,LeagueUsersActivity.class);
                intent.putExtra("league_id",leaderArrayList.get(position).getLeagueId());
                intent.putExtra("league_name",leaderArrayList.get(position).getLeagueName());
                // The activity is started from the context given to the constructor.
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return leaderArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Only these two fields are bound, and the click listener is attached to league_name
         * alone.
         */
        TextView league_name,league_rank;

        public MyViewHolder(View itemView) {
            super(itemView);

            league_name= (TextView) itemView.findViewById(R.id.league_name);
            league_rank= (TextView) itemView.findViewById(R.id.league_rank);

        }
    }
}
