/*
 * Parses one reply into a list of member rows for a single prize league. Keys are read in order in
 * one try block, so a failure stops parsing there. Later fields stay null, and the list keeps
 * whatever rows were already added.
 */
package com.selvorix.psl.halftech.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Members of one prize league ("PrizeLeagueMembers" array), from getPrizeLeagueMembers.
 */
public class PrizeLeagueUser {

    String status;
    String message;
    /**
     * Never null; rows keep the order of the "PrizeLeagueMembers" array.
     */
    public ArrayList<PrizeLeagueMembers> prizeLeagueMembers = new ArrayList<>();

    public PrizeLeagueUser(JSONObject jsonObject) {
        try {
            status = jsonObject.getString("statuss");
            message = jsonObject.getString("message");
            JSONArray jsonArrayMembers = jsonObject.getJSONArray("PrizeLeagueMembers");
            for (int i = 0; i < jsonArrayMembers.length(); i++) {
                prizeLeagueMembers.add(new PrizeLeagueMembers(jsonArrayMembers.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each member row stores id, team, username, points and rank as strings. The getters with
     * underscore names return the camel-case fields, and userId is stored but has no getter.
     */
    public class PrizeLeagueMembers {

        String userId;
        String userTeam;
        String username;
        String userPoints;
        String rank;

        public PrizeLeagueMembers(JSONObject jsonObject) {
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

        public String getUsername() {
            return username;
        }

        public String getRank() {
            return rank;
        }

        public String getUser_points() {
            return userPoints;
        }

        public String getUser_team() {
            return userTeam;
        }
    }
}
