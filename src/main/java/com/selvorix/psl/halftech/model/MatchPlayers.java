/*
 * Turns one JSON reply into both teams' name, logo and nick name, plus one list of player rows per
 * team. The constructor reads keys top to bottom inside a single try block, so the first missing
 * key ends parsing. Every field after that key stays null, and a player list keeps only the rows
 * added before the failure. Each row is an inner MatchTeamsPlayers tied to this object, and
 * callers read the getters and the two public lists once construction returns.
 */
package com.selvorix.psl.halftech.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both teams of one match ("team_1_detail", "team_2_detail") and their players' points
 * ("Team1Players", "Team2Players"), from getMatchPlayers.
 */
public class MatchPlayers {

    String status;
    String message;
    String team1Name;
    String team1Logo;
    String team1_nick_name;
    String team2Name;
    String team2Logo;
    String team2_nick_name;
    /**
     * Both lists are created with the object, so neither is ever null; after a failed parse they
     * may be empty or only partly filled.
     */
    public ArrayList<MatchTeamsPlayers> team1PlayersList = new ArrayList<>();
    public ArrayList<MatchTeamsPlayers> team2PlayersList = new ArrayList<>();

    public MatchPlayers(JSONObject jsonObject) {
        try {
            status = jsonObject.getString("statuss");
            message = jsonObject.getString("message");
            JSONObject team1 = jsonObject.getJSONObject("team_1_detail");
            team1Name = team1.getString("name");
            team1Logo = team1.getString("logo");
            team1_nick_name = team1.getString("nick_name");
            JSONObject team2 = jsonObject.getJSONObject("team_2_detail");
            team2Name = team2.getString("name");
            team2Logo = team2.getString("logo");
            team2_nick_name = team2.getString("nick_name");
            JSONArray jsonArrayTeam1 = jsonObject.getJSONArray("Team1Players");
            // Rows keep the reply's array order, so index i in the list is the i-th entry of
            // "Team1Players".
            for (int i = 0; i < jsonArrayTeam1.length(); i++) {
                team1PlayersList.add(new MatchTeamsPlayers(jsonArrayTeam1.getJSONObject(i)));
            }
            JSONArray jsonArrayTeam2 = jsonObject.getJSONArray("Team2Players");
            for (int i = 0; i < jsonArrayTeam2.length(); i++) {
                team2PlayersList.add(new MatchTeamsPlayers(jsonArrayTeam2.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public String getTeam1Logo() {
        return team1Logo;
    }

    public String getTeam1_nick_name() {
        return team1_nick_name;
    }

    public String getTeam2Name() {
        return team2Name;
    }

    public String getTeam2Logo() {
        return team2Logo;
    }

    public String getTeam2_nick_name() {
        return team2_nick_name;
    }

    /**
     * Non-static inner class, so it can only be created through an enclosing MatchPlayers, as the
     * constructor above does. A missing key leaves that field and the ones after it null, yet the
     * row is still added to its list.
     */
    public class MatchTeamsPlayers {

        String playerId;
        String palyerName;
        String total_points;

        public MatchTeamsPlayers(JSONObject jsonObject) {
            try {
                playerId = jsonObject.getString("player_id");
                palyerName = jsonObject.getString("player_name");
                total_points = jsonObject.getString("total_points");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public String getPalyerName() {
            return palyerName;
        }

        public String getTotal_points() {
            return total_points;
        }
    }
}
