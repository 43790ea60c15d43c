/*
 * Turns a league members reply into a list of LeagueMembers, each holding one row's id, team, user
 * name, points and rank as text. A missing key stops parsing at that point, and the exception is
 * only printed, so callers get whatever members were read before it.
 */
package com.selvorix.psl.halftech.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Members of one league ("LeagueUsers" array), from getLeagueUsers.
 */
public class LeagueUsers {

    String status;
    String message;
    /**
     * Initialised here, so it is an empty list rather than null when parsing fails, and the member
     * screen can hand it straight to its adapter.
     */
    public ArrayList<LeagueMembers> leagueMembers = new ArrayList<>();

    public LeagueUsers(JSONObject jsonObject) {
        try {
            status = jsonObject.getString("statuss");
            message = jsonObject.getString("message");
            JSONArray jsonArrayMembers = jsonObject.getJSONArray("LeagueUsers");
            for (int i = 0; i < jsonArrayMembers.length(); i++) {
                leagueMembers.add(new LeagueMembers(jsonArrayMembers.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner class, so each member is tied to its LeagueUsers; members are created only inside
     * that constructor.
     */
    public class LeagueMembers {

        String userId;
        String userTeam;
        String username;
        String userPoints;
        String rank;

        public LeagueMembers(JSONObject jsonObject) {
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

        /**
         * Points and rank stay as the server's strings, with no numeric parsing.
         */
        public String getUser_points() {
            return userPoints;
        }

        public String getUser_team() {
            return userTeam;
        }
    }
}
