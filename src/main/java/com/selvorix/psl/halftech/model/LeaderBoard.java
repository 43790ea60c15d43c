/*
 * Parses a leaderboard response into status, message and one LeaderBoardModel per element of the
 * "LeaderBoard" array, in array order. A JSONException is caught and printed, so parsing stops at
 * the failing key and earlier values and entries are kept. Entries are added even when their own
 * parsing fails part-way, which can leave some rows with null fields.
 */
package com.selvorix.psl.halftech.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderBoard {

    public String statuss;
    public String message;
    public ArrayList<LeaderBoardModel> leaderBoardArrayList = new ArrayList<>();

    /**
     * If "statuss" or "message" is missing, the array is never read and the list stays empty.
     */
    public LeaderBoard(JSONObject jsonObject){
        try {
            statuss = jsonObject.getString("statuss");
            message = jsonObject.getString("message");
            JSONArray jsonArrayLeaderBoard = jsonObject.getJSONArray("LeaderBoard");

            for (int i = 0 ;i<jsonArrayLeaderBoard.length();i++){
                JSONObject tempObject = jsonArrayLeaderBoard.getJSONObject(i);
                leaderBoardArrayList.add(new LeaderBoardModel(tempObject));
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

    /**
     * One row per user. All five values are strings, and the list keeps the server's order with no
     * sorting by rank or points.
     */
    public class LeaderBoardModel{

        public String userId;
        public String userTeam;
        public String username;
        public String userPoints;
        public String rank;


        /**
         * Reads in declared order, so a missing "username" leaves username, userPoints and rank
         * null but keeps userId and userTeam.
         */
        public LeaderBoardModel(JSONObject jsonObject){
            try {
                userId = jsonObject.getString("user_id");
                userTeam = jsonObject.getString("user_team");
                username = jsonObject.getString("username");
                userPoints = jsonObject.getString("user_points");
                rank = jsonObject.getString("rank");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserTeam() {
            return userTeam;
        }

        public void setUserTeam(String userTeam) {
            this.userTeam = userTeam;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUserPoints() {
            return userPoints;
        }

        public void setUserPoints(String userPoints) {
            this.userPoints = userPoints;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }
    }
}
