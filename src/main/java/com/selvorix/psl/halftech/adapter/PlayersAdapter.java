/*
 * Lists the players of one category, each with a checkbox, and keeps two things in step with the
 * boxes: a selection list supplied by the caller and the shared budget in
 * TeamSelectionActivity.budget. Checking a box goes through addArrayList to a per-category method.
 * That method caps the size of the selection, then calls checkBudget, which deducts the player's
 * price only when it fits. Unchecking calls removeArrayList, which refunds the price and drops the
 * player. After each change the whole selection list is passed to the PlayerSelectClickIterface
 * callback.
 */
package com.selvorix.psl.halftech.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.selvorix.psl.halftech.Interfaces.PlayerSelectClickIterface;
import com.selvorix.psl.halftech.R;
import com.selvorix.psl.halftech.activities.TeamSelectionActivity;
import com.selvorix.psl.halftech.model.Players;

import java.util.ArrayList;

public class PlayersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Rows shown, one per player. The constructor replaces this with the caller's list, so flag
     * changes on its players are seen by the caller.
     */
    private ArrayList<Players.SuportsPlayer> mSuportsPlayers = new ArrayList<Players.SuportsPlayer>();

    /**
     * Holds the caller's own list object. It is changed in place, and its size is what the
     * per-category caps compare against.
     */
    private ArrayList<Players.SuportsPlayer> selected_player = new ArrayList<Players.SuportsPlayer>();

    private PlayerSelectClickIterface mPlayerSelectClickIterface;

    /**
     * Holds the result of the last checkBudget call made by one of the add methods.
     */
    private boolean check = false;

    TeamSelectionActivity.SelectedCatagry mSelectedCatagry;

    String mhasTeam = "";

    Context mContext;

    private int index;

    /**
     * Static, so the value is shared by every instance. An empty transfer string leaves the
     * earlier value, and a non-numeric one makes Integer.parseInt throw out of the constructor.
     */
    static int transfor = 0;

    Typeface font_regular;
    Typeface font_bold;

    public PlayersAdapter(Context context, ArrayList<Players.SuportsPlayer> suportsPlayers, String transfer, PlayerSelectClickIterface playerSelectClickIterface, TeamSelectionActivity.SelectedCatagry selectedCatagry, ArrayList<Players.SuportsPlayer> selected_palyer, String hasTeam) {
        mSuportsPlayers = suportsPlayers;
        if(!transfer.isEmpty())
            transfor = Integer.parseInt(transfer);


        mContext = context;
        mPlayerSelectClickIterface = playerSelectClickIterface;
        mSelectedCatagry = selectedCatagry;
        selected_player = selected_palyer;
        mhasTeam = hasTeam;
        // Both fonts are loaded once per adapter, before any TeamView is built, because TeamView
        // reads font_regular in its constructor.
        font_regular=Typeface.createFromAsset(mContext.getAssets(), "fonts/Brown-Regular.otf");

        font_bold=Typeface.createFromAsset(mContext.getAssets(), "fonts/lineto-brown-bold.ttf");

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.teams_layout, viewGroup, false);
        return new TeamView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int finalPosition) {
        try {


            ((TeamView) viewHolder).palyerName.setText(mSuportsPlayers.get(finalPosition).getName());
            ((TeamView) viewHolder).palyerValue.setText(mSuportsPlayers.get(finalPosition).getBudget());
            ((TeamView) viewHolder).teamName.setText(mSuportsPlayers.get(finalPosition).getTeam_name());

            // Only the string "1" checks the box; every other value unchecks it. Both branches set
            // the state because recycled views carry the last row's checkbox state.
            if (mSuportsPlayers.get(finalPosition).getIsSelected().equals("1")) {
                ((TeamView) viewHolder).checkBox.setChecked(true);
            } else
                ((TeamView) viewHolder).checkBox.setChecked(false);

            ((TeamView) viewHolder).checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The click has already toggled the box, so isChecked is the new state:
                    // checked means add, unchecked means remove.
                    if (((TeamView) viewHolder).checkBox.isChecked()) {
                        addArrayList(finalPosition, viewHolder);

                    } else {
                        removeArrayList(finalPosition);
                    }
                }
            });


        } catch (IndexOutOfBoundsException e) {

        }
    }

    /**
     * Tests whether the player's price fits the shared budget and deducts it when it does. With a
     * budget of 10, a price of 7 leaves 3 and returns true. A price of 12 gives -2, returns false
     * and leaves the budget at 10.
     */
    private boolean checkBudget(int finalPosition) {
        boolean check = false ;

        try {

            // The price is stored as a string and parsed here, so a non-numeric price throws
            // NumberFormatException, which the catch below does not handle.
            int temp_budget = TeamSelectionActivity.budget - Integer.parseInt(mSuportsPlayers.get(finalPosition).getBudget());


            if(temp_budget>=0)
            {
                TeamSelectionActivity.budget = temp_budget;
                check = true;
            }else{

                check = false;
            }




        } catch (IndexOutOfBoundsException e){

        }


        return check;

    }

    /**
     * Undoes a selection in this order: it finds the player's slot in the selection, resets both
     * flags so the next bind shows the box unchecked, refunds the price to the shared budget,
     * removes the entry and notifies the callback with the updated list.
     */
    private void removeArrayList(int finalPosition) {
        try {
            Players.SuportsPlayer suportsPlayer = mSuportsPlayers.get(finalPosition);

            index = selected_player.indexOf(suportsPlayer);
            suportsPlayer.setChecked(false);
            suportsPlayer.setIsSelected("0");

            TeamSelectionActivity.budget = (TeamSelectionActivity.budget + Integer.parseInt(mSuportsPlayers.get(finalPosition).getBudget()));

            selected_player.remove(index);
            mPlayerSelectClickIterface.playerSelectClickInterface(selected_player);





        } catch (IndexOutOfBoundsException e){

        }

    }

    /**
     * Picks the cap for the current category. Each branch checks the size first and only then
     * checks the budget, so a full selection never touches the budget.
     */
    private void addArrayList(int finalPosition, RecyclerView.ViewHolder viewHolder) {

        switch (mSelectedCatagry) {

            case BAT:
                addBatsman(finalPosition, viewHolder);
                break;

            case BALL:
                addBowler(finalPosition, viewHolder);
                break;

            case ALLROUNDER:
                addAllRounder(finalPosition, viewHolder);
                break;

            case KEEPER:
                addKeeper(finalPosition, viewHolder);
                break;

        }
    }

    // for keper

    private void addKeeper(int finalPosition, RecyclerView.ViewHolder viewHolder) {
        // Same sequence as the other add methods, with a cap of 1. If the budget check fails or
        // the selection is full, the box is unchecked again so that it matches the unchanged
        // selection.
        try {
            //set keeper limit to 1
            if (selected_player.size() < 1) {

                check = checkBudget(finalPosition);

                if (check) {
                    Players.SuportsPlayer suportsPlayer = mSuportsPlayers.get(finalPosition);
                    suportsPlayer.setChecked(true);
                    suportsPlayer.isSelected = "1";
                    selected_player.add(suportsPlayer);
                    mPlayerSelectClickIterface.playerSelectClickInterface(selected_player);
                    index = selected_player.indexOf(finalPosition);

                } else {
                    ((TeamView) viewHolder).checkBox.setChecked(false);
                }

            } else

            {
                // Reached once the selection already holds a keeper; the user sees a toast and the
                // box is reset.
                Toast.makeText(mContext, "Players Selection Limit is full", Toast.LENGTH_LONG).show();
                ((TeamView) viewHolder).checkBox.setChecked(false);
            }

        } catch (IndexOutOfBoundsException e){

        }

    }


    //for all Rounder
    private void addAllRounder(int finalPosition, RecyclerView.ViewHolder viewHolder) {
        try {
            //set all rounder limit to 4
            if (selected_player.size() < 4) {
                // The budget is deducted inside checkBudget, so it only happens while the
                // selection holds fewer than 4 players.
                check = checkBudget(finalPosition);

                if (check) {
                    Players.SuportsPlayer suportsPlayer = mSuportsPlayers.get(finalPosition);
                    suportsPlayer.setChecked(true);
                    suportsPlayer.isSelected = "1";
                    selected_player.add(suportsPlayer);
                    mPlayerSelectClickIterface.playerSelectClickInterface(selected_player);
                    index = selected_player.indexOf(finalPosition);
                }
                else {
                ((TeamView) viewHolder).checkBox.setChecked(false);
            }


             }
        else

            {
                Toast.makeText(mContext, "Players Selection Limit is full", Toast.LENGTH_LONG).show();
                ((TeamView) viewHolder).checkBox.setChecked(false);
            }

    } catch (IndexOutOfBoundsException e){

        }
}

    //for Bowler
    private void addBowler(int finalPosition, RecyclerView.ViewHolder viewHolder)
    {
        // Same flow as addAllRounder, but the cap is 3 players.
        try {
            //set bowler limit to 3
            if (selected_player.size() < 3) {
                // When the selection is full this line is skipped, so the budget stays untouched.
                check = checkBudget(finalPosition);
                if (check) {
                    Players.SuportsPlayer suportsPlayer = mSuportsPlayers.get(finalPosition);
                    suportsPlayer.setChecked(true);
                    suportsPlayer.isSelected = "1";
                    selected_player.add(suportsPlayer);
                    mPlayerSelectClickIterface.playerSelectClickInterface(selected_player);
                    index = selected_player.indexOf(finalPosition);
                }
                else
                    {
                    ((TeamView) viewHolder).checkBox.setChecked(false);
                }
            }
            else {

                Toast.makeText(mContext, "Players Selection Limit is full", Toast.LENGTH_LONG).show();
                ((TeamView) viewHolder).checkBox.setChecked(false);

            }
        } catch (IndexOutOfBoundsException e){

        }

    }

    //for batsman
    private void addBatsman(int finalPosition, RecyclerView.ViewHolder viewHolder)
    {
        // Same flow as addBowler, with a cap of 3. It does not update index afterwards.
        try {
            //set batsaman limit to 3
            if (selected_player.size() < 3) {

                check = checkBudget(finalPosition);

                if (check) {
                    Players.SuportsPlayer suportsPlayer = mSuportsPlayers.get(finalPosition);
                    suportsPlayer.setChecked(true);
                    suportsPlayer.isSelected = "1";
                    selected_player.add(suportsPlayer);
                    mPlayerSelectClickIterface.playerSelectClickInterface(selected_player);
                }
                else
                {
                    ((TeamView) viewHolder).checkBox.setChecked(false);
                }
            }
             else
                {

                    Toast.makeText(mContext, "Players Selection Limit is full", Toast.LENGTH_LONG).show();
                    ((TeamView) viewHolder).checkBox.setChecked(false);

            }

        } catch (IndexOutOfBoundsException e){

        }
    }




    /**
     * One row per player in the list passed in, counted again on each call.
     */
    public int getItemCount() {
        return mSuportsPlayers.size();
    }

    /**
     * An inner, non-static class, so it reads the fonts loaded by its enclosing adapter.
     */
    private class TeamView extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView palyerName;
        TextView palyerValue;
        TextView teamName;


        public TeamView(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.check_box_team);
            palyerName = itemView.findViewById(R.id.tv_palyer_name);
            palyerValue = itemView.findViewById(R.id.tv_palyer_value);
            teamName = itemView.findViewById(R.id.tv_team_name);

            // The typeface is set once per view holder here and not again on each bind.
            palyerName.setTypeface(font_regular);
            palyerValue.setTypeface(font_regular);
            teamName.setTypeface(font_regular);

        }
    }
}
