/*
 * Parses a user's team response. Status and message come from the top level. From the nested
 * "Players" object come a budget, a transfer count, an "Allowed" value and four lists of
 * SuportsPlayer built from the "Batsman", "Bowler", "WicketKeeper" and "Allrounder" arrays. The
 * three Players scalars go through MyJson.checkJsonString, while everything else uses org.json
 * getters that throw on a missing key. A JSONException is caught and printed, so parsing stops
 * where it happens and the lists after it stay empty. Each player also carries an isChecked flag
 * that callers set to track selection.
 */
package com.selvorix.psl.halftech.model;

import com.selvorix.psl.halftech.Utility.MyJson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTeam {

    public String statuss;
    public String message;
    public String userBudget;
    public String userTransfers;
    public String allowed;

    /**
     * The role lists are filled in the order Batsman, Bowler, WicketKeeper, Allrounder, which
     * differs from their declaration order. A missing "WicketKeeper" leaves keeperlist and
     * allRounderList empty while the first two are filled.
     */
    public ArrayList<SuportsPlayer> batsmanList= new ArrayList<>();
    public ArrayList<SuportsPlayer> bowlerList= new ArrayList<>();
    public ArrayList<SuportsPlayer> allRounderList = new ArrayList<>();
    public ArrayList<SuportsPlayer> keeperlist = new ArrayList<>();

    public MyTeam(JSONObject jsonObject){
        try {
            statuss = jsonObject.getString("statuss");
            message = jsonObject.getString("message");
            // All remaining values are read from inside "Players"; without it, the budget fields
            // stay null and every list stays empty.
            JSONObject playersObject = jsonObject.getJSONObject("Players");

            // These three are read through MyJson.checkJsonString, unlike the getString calls used
            // for every other key here.
            userBudget = MyJson.checkJsonString(playersObject,"user_budget");
            userTransfers = MyJson.checkJsonString(playersObject,"user_transfers");
            allowed = MyJson.checkJsonString(playersObject,"Allowed");

            JSONArray batsmanArray = playersObject.getJSONArray("Batsman");

            for (int i = 0 ; i < batsmanArray.length();i++){
                JSONObject tempObject = batsmanArray.getJSONObject(i);
                batsmanList.add(new SuportsPlayer(tempObject));
            }
            JSONArray bowlerArray = playersObject.getJSONArray("Bowler");
            for (int i = 0; i < bowlerArray.length(); i++){
                JSONObject tempObject = bowlerArray.getJSONObject(i);
                bowlerList.add(new SuportsPlayer(tempObject));
            }

            JSONArray keeperArray = playersObject.getJSONArray("WicketKeeper");
            for (int i = 0; i < keeperArray.length(); i++){
                JSONObject tempObject = keeperArray.getJSONObject(i);
                keeperlist.add(new SuportsPlayer(tempObject));
            }

            JSONArray allrounderArray = playersObject.getJSONArray("Allrounder");
            for (int i = 0; i < allrounderArray.length(); i++){
                JSONObject tempObject = allrounderArray.getJSONObject(i);
                allRounderList.add(new SuportsPlayer(tempObject));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getAllowed() {
        return allowed;
    }

    public void setAllowed(String allowed) {
        this.allowed = allowed;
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
     * A player in one of the role lists. The JSON values are kept as strings, while isChecked is
     * local state that the parser never sets.
     */
    public class SuportsPlayer{

        public String playerId;
        public String playerName;
        public String budget;
        public String totalPoints;
        public String categoryId;
        public String team_name;
        /**
         * Package-private, unlike the fields above, so code in other packages must use the
         * getters.
         */
        String logo;
        String captian;
        String viceCaptian;
        String lastMatchPoint;
        /**
         * Starts false for every new object; parsing a response again creates new players, so
         * earlier selections are not carried over.
         */
        public boolean isChecked = false;


        /**
         * The four package-private values are read before playerId. A missing "captain" therefore
         * leaves captian, viceCaptian, lastMatchPoint and every field from playerId on null, with
         * only logo set.
         */
        public SuportsPlayer(JSONObject jsonObject){
            try {
                logo = jsonObject.getString("logo");
                captian = jsonObject.getString("captain");
                viceCaptian = jsonObject.getString("vice_captain");
                lastMatchPoint = jsonObject.getString("last_match_points");
                playerId = jsonObject.getString("player_id");
                playerName = jsonObject.getString("player_name");
                // Budget and points are stored as strings, so any sum or comparison must parse
                // them first.
                budget = jsonObject.getString("budget");
                totalPoints = jsonObject.getString("total_points");
                categoryId = jsonObject.getString("category_id");
                team_name = jsonObject.getString("team_name");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getCaptian() {
            return captian;
        }

        public void setCaptian(String captian) {
            this.captian = captian;
        }

        public String getViceCaptian() {
            return viceCaptian;
        }

        public void setViceCaptian(String viceCaptian) {
            this.viceCaptian = viceCaptian;
        }

        public String getLastMatchPoint() {
            return lastMatchPoint;
        }

        public void setLastMatchPoint(String lastMatchPoint) {
            this.lastMatchPoint = lastMatchPoint;
        }

        /**
         * isChecked and getisChecked return the same flag.
         */
        public boolean isChecked(){
            return isChecked;
        }
        public boolean getisChecked(){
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

        public String getPlayerName() {
            return playerName;
        }

        /**
         * Sets playerName even though the parameter is called name.
         */
        public void setPlayerName(String name) {
            this.playerName = name;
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
