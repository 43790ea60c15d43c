/*
 * Reads one reply into the user's point total and one row per league, each with id, name and rank.
 * All parsing happens in one try block in key order, so a missing key leaves later fields null and
 * the list holding only the rows parsed so far.
 */
package com.selvorix.psl.halftech.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's points and the leagues the user is in ("Leagues" array), from getFantasy.
 */
public class MyLeague {

    String status;
    String message;
    String user_point;
    /**
     * Never null; it is empty when "Leagues" has no entries or parsing failed before the loop.
     */
    public ArrayList<Leader> leaderArrayList = new ArrayList<>();

    public MyLeague(JSONObject jsonObject) {
        try {
            status = jsonObject.getString("statuss");
            message = jsonObject.getString("message");
            user_point = jsonObject.getString("user_point");
            JSONArray jsonArrayLeagues = jsonObject.getJSONArray("Leagues");
            for (int i = 0; i < jsonArrayLeagues.length(); i++) {
                leaderArrayList.add(new Leader(jsonArrayLeagues.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getUser_point() {
        return user_point;
    }

    /**
     * Inner class built only through an enclosing MyLeague; rank stays a string, so callers
     * compare it as text unless they parse it.
     */
    public class Leader {

        String leagueId;
        String leagueName;
        String rank;

        public Leader(JSONObject jsonObject) {
            try {
                leagueId = jsonObject.getString("league_id");
                leagueName = jsonObject.getString("league_name");
                rank = jsonObject.getString("rank");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public String getLeagueId() {
            return leagueId;
        }

        public String getLeagueName() {
            return leagueName;
        }

        public String getRank() {
            return rank;
        }
    }
}
