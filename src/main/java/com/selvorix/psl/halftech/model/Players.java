/*
 * Turns a JSON response into a user's budget, a transfer count and four role-grouped lists of
 * players, with each element wrapped in a SuportsPlayer. The JSON constructor reads the top-level
 * status and message, then the "Players" object, then the Batsman, Bowler, WicketKeeper and
 * Allrounder arrays in that order. A JSONException stops parsing at that point and is printed and
 * swallowed, so the object is always built but may be only partly filled. A second constructor
 * rebuilds only the four strings from an Android Parcel.
 */
package com.selvorix.psl.halftech.model;

import android.os.Parcel;

import com.selvorix.psl.halftech.Utility.MyJson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Players implements Serializable {
    public String statuss;
    public String message;
    public String userBudget;
    public String userTransfers;

    public ArrayList<SuportsPlayer> batsmanList = new ArrayList<>();
    public ArrayList<SuportsPlayer> bowlerList = new ArrayList<>();
    public ArrayList<SuportsPlayer> allRounderList = new ArrayList<>();
    public ArrayList<SuportsPlayer> keeperlist = new ArrayList<>();

    /**
     * Reads statuss, message, userBudget and userTransfers in this fixed order, so the parcel must
     * hold these four strings in the same order; the four player lists stay empty.
     */
    protected Players(Parcel in) {
        statuss = in.readString();
        message = in.readString();
        userBudget = in.readString();
        userTransfers = in.readString();
    }

    public Players(JSONObject jsonObject) {
        try {
            this.statuss = jsonObject.getString("statuss");
            this.message = jsonObject.getString("message");

            JSONObject playerdetails = jsonObject.getJSONObject("Players");
            // Budget and transfers go through MyJson.checkJsonString rather than getString, unlike
            // every other key read in this class.
            this.userBudget = MyJson.checkJsonString(playerdetails, "user_budget");
            this.userTransfers = MyJson.checkJsonString(playerdetails, "user_transfers");

            // Each role array is required. For example, if "Bowler" is missing, batsmanList is
            // filled but the bowler, keeper and all-rounder lists stay empty, because the
            // exception skips the remaining loops.
            JSONArray batsman = playerdetails.getJSONArray("Batsman");
            for (int i = 0; i < batsman.length(); i++) {
                JSONObject tempObject = batsman.getJSONObject(i);
                batsmanList.add(new SuportsPlayer(tempObject));
            }

            JSONArray bolwer = playerdetails.getJSONArray("Bowler");
            for (int i = 0; i < bolwer.length(); i++) {
                JSONObject tempObject = bolwer.getJSONObject(i);
                bowlerList.add(new SuportsPlayer(tempObject));
            }

            // Keepers are parsed before all-rounders, so a bad WicketKeeper entry also leaves
            // allRounderList empty.
            JSONArray Keeper = playerdetails.getJSONArray("WicketKeeper");
            for (int i = 0; i < Keeper.length(); i++) {
                JSONObject tempObject = Keeper.getJSONObject(i);
                keeperlist.add(new SuportsPlayer(tempObject));
            }

            JSONArray allRounder = playerdetails.getJSONArray("Allrounder");
            for (int i = 0; i < allRounder.length(); i++) {
                JSONObject tempObject = allRounder.getJSONObject(i);
                allRounderList.add(new SuportsPlayer(tempObject));
            }




        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public String getStatuss() {
        return statuss;
    }

    public void setStatuss(String statuss) {
        this.statuss = statuss;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUserBudget() {
        return userBudget;
    }

    public void setUserBudget(String userBudget) {
        this.userBudget = userBudget;
    }

    public String getUserTransfers() {
        return userTransfers;
    }

    public void setUserTransfers(String userTransfers) {
        this.userTransfers = userTransfers;
    }

    /**
     * A non-static inner class: each instance holds a reference to its enclosing Players, so
     * serializing one player also serializes the whole Players object with all four lists.
     */
    public class SuportsPlayer implements Serializable {
        public String playerId;
        public String name;
        public String budget;
        public String totalPoints;
        public String categoryId;
        public String team_name;
        /**
         * isSelected keeps the raw "is_selected" string from JSON, while isChecked is never set
         * from JSON and stays false until setChecked changes it.
         */
        public String isSelected;
        public boolean isChecked=false;

        public SuportsPlayer(JSONObject jsonObject) {

            // The keys are read in order, so the first missing one leaves that field and every
            // field after it null, while the player is still added to its list.
            try {
                playerId = jsonObject.getString("player_id");
                name = jsonObject.getString("player_name");
                budget = jsonObject.getString("budget");
                totalPoints = jsonObject.getString("total_points");
                categoryId = jsonObject.getString("category_id");
                team_name = jsonObject.getString("team_name");
                isSelected = jsonObject.getString("is_selected");

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        public String getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(String isSelected) {
            this.isSelected = isSelected;
        }

        public boolean getisChecked() {
                return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getTeam_name() {
            return team_name;
        }

        public void setTeam_name(String team_name) {
            this.team_name = team_name;
        }

        public String getPlayerId() {
            return playerId;
        }

        public void setPlayerId(String playerId) {
            this.playerId = playerId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBudget() {
            return budget;
        }

        public void setBudget(String budget) {
            this.budget = budget;
        }

        public String getTotalPoints() {
            return totalPoints;
        }

        public void setTotalPoints(String totalPoints) {
            this.totalPoints = totalPoints;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }
    }
}
