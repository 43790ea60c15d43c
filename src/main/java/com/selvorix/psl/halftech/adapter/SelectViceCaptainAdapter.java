/*
 * Lists team players, each with a checkbox, so that one can be picked as vice-captain while the
 * already chosen captain, passed in by id, stays marked. index holds the selected row (-1 for
 * none), and viceCaptain holds that player's id (" " for none). A click updates index and rebinds
 * every row. During the rebind, rows report the current vice-captain id to FextureResultInterface,
 * except the captain's row, which is only shown checked.
 */
package com.selvorix.psl.halftech.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selvorix.psl.halftech.Interfaces.FextureResultInterface;
import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.model.Players;

import java.util.ArrayList;

public class SelectViceCaptainAdapter extends RecyclerView.Adapter<SelectViceCaptainAdapter.MyViewHolder> {
    Context mContext;
    ArrayList<Players.SuportsPlayer> myTeamList = new ArrayList<>();
    /**
     * Position of the selected vice-captain row, or -1 when none is chosen.
     */
    int index = -1;
    String viceCaptain=" ";
    /**
     * Player id of the captain; its row is displayed checked on every bind.
     */
    String captain;
    FextureResultInterface fextureResultInterface;

    public SelectViceCaptainAdapter(Context mContext, ArrayList<Players.SuportsPlayer> myTeamList,FextureResultInterface fextureResultInterface,String captain) {
        this.mContext = mContext;
        this.myTeamList=myTeamList;
        this.fextureResultInterface=fextureResultInterface;
        this.captain=captain;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.teams_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.tv_palyer_name.setText(myTeamList.get(position).getName());
        holder.tv_palyer_value.setText(myTeamList.get(position).getBudget());
        holder.tv_team_name.setText(myTeamList.get(position).getTeam_name());
        holder.check_box_team.setTag(position);
        setViceCaptain(holder, position);

    }
    private void setViceCaptain(MyViewHolder holder,  int position) {
        // The selected index is tested first, so a selected row is handled as the vice-captain
        // even if its player also matches the captain.
        if (position == index) {
            holder.check_box_team.setChecked(true);
            viceCaptain=myTeamList.get(index).getPlayerId();
            fextureResultInterface.getFextureResultObject(viceCaptain);
        }
        else if(captain.matches(myTeamList.get(position).getPlayerId())){
            holder.check_box_team.setChecked(true);
        }
        else {
            fextureResultInterface.getFextureResultObject(viceCaptain);
            holder.check_box_team.setChecked(false);

        }
        // A new listener is set on each bind so the click refers to the position this holder now
        // shows.
        holder.check_box_team.setOnClickListener(onStateChangedListener(holder.check_box_team, position));

    }
    private View.OnClickListener onStateChangedListener(final CheckBox checkBox, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked gives the state after the toggle. Clicking the captain's row unchecks
                // it, which clears index and viceCaptain; the rebind then shows that row checked
                // again because it still matches the captain.
                if (checkBox.isChecked()) {
                    index = position;
                } else {
                    index = -1;
                    viceCaptain=" ";
                }
                // The full rebind unchecks the previously selected row, leaving one vice-captain
                // plus the captain's row checked.
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return myTeamList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_palyer_name, tv_team_name,tv_palyer_value ;
        CheckBox check_box_team;
        public MyViewHolder(View itemView) {
            super(itemView);
            check_box_team=(CheckBox)itemView.findViewById(R.id.check_box_team);
            tv_palyer_name = (TextView) itemView.findViewById(R.id.tv_palyer_name);
            tv_team_name = (TextView) itemView.findViewById(R.id.tv_team_name);
            tv_palyer_value = (TextView) itemView.findViewById(R.id.tv_palyer_value);
        }
    }
}
