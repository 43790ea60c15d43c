/*
 * Lists team players, each with a checkbox, so that one can be marked as captain. index holds the
 * chosen row (-1 for none), and captain holds that player's id (" " for none). A checkbox click
 * updates index and rebinds all rows through notifyDataSetChanged. During that rebind each bound
 * row passes the current captain id to FextureResultInterface; the selected row first sets it from
 * its own player. The row at index is the only one left checked.
 */
package com.selvorix.psl.halftech.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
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

public class SelectCaptainAdapter extends RecyclerView.Adapter<SelectCaptainAdapter.MyViewHolder> {
    Context mContext;
    ArrayList<Players.SuportsPlayer> myTeamList = new ArrayList<>();
    /**
     * Position of the selected row, or -1 when no captain is chosen.
     */
    int index = -1;
    /**
     * Player id of the chosen captain; " " means none and is what the callback receives then.
     */
    String captain=" ";

    FextureResultInterface fextureResultInterface;

    public SelectCaptainAdapter(Context mContext, ArrayList<Players.SuportsPlayer> myTeamList,FextureResultInterface fextureResultInterface) {
        this.mContext = mContext;
        this.myTeamList=myTeamList;
        this.fextureResultInterface=fextureResultInterface;
    }


    @Override
    public SelectCaptainAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.teams_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SelectCaptainAdapter.MyViewHolder holder, int position) {

        holder.tv_palyer_name.setText(myTeamList.get(position).getName());
        holder.tv_palyer_value.setText(myTeamList.get(position).getBudget());
        holder.tv_team_name.setText(myTeamList.get(position).getTeam_name());
        holder.check_box_team.setTag(position);
        // Called last so the checkbox state and click listener are reset for this position,
        // replacing what the recycled holder carried from its previous row.
        setCaptain(holder, position);


    }

    private void setCaptain(MyViewHolder holder,  int position) {
        // Both branches call the callback, so it fires once for every bound row after each change,
        // not only for the selected one.
        if (position == index) {
            holder.check_box_team.setChecked(true);
            captain=myTeamList.get(index).getPlayerId();
            fextureResultInterface.getFextureResultObject(captain);
        } else {
            fextureResultInterface.getFextureResultObject(captain);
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
                // The checkbox has already toggled when onClick runs, so isChecked gives the new
                // state. Checking selects this row; unchecking clears the selection and the
                // captain id.
                if (checkBox.isChecked()) {
                    index = position;
                } else {
                    index = -1;
                    captain=" ";
                }
                // The full rebind unchecks the previously selected row, so at most one checkbox
                // stays checked.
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

        CardView backgroundlayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            check_box_team=(CheckBox)itemView.findViewById(R.id.check_box_team);
            tv_palyer_name = (TextView) itemView.findViewById(R.id.tv_palyer_name);
            tv_team_name = (TextView) itemView.findViewById(R.id.tv_team_name);
            tv_palyer_value = (TextView) itemView.findViewById(R.id.tv_palyer_value);
        }
    }

}
