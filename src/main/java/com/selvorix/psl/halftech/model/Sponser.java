/*
 * Parses one reply into a list of prize-league rows, each with id, name, description, logo, an end
 * time and a joined flag. One try block reads the keys in order, so a missing key stops parsing
 * and leaves later fields null. The rows are inner SponserData objects, and each row's joined flag
 * can still be changed after parsing.
 */
package com.selvorix.psl.halftech.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Prize leagues ("PrizeLeagues" array) with whether the user has joined each, from
 * getAllPrizeLeagues.
 */
public class Sponser {

    String status;
    String message;
    /**
     * Never null; rows follow the order of the "PrizeLeagues" array.
     */
    public ArrayList<SponserData> sponserData = new ArrayList<>();

    public Sponser(JSONObject jsonObject) {
        try {
            status = jsonObject.getString("statuss");
            message = jsonObject.getString("message");
            JSONArray jsonArrayLeagues = jsonObject.getJSONArray("PrizeLeagues");
            for (int i = 0; i < jsonArrayLeagues.length(); i++) {
                sponserData.add(new SponserData(jsonArrayLeagues.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner row class created only through an enclosing Sponser; a row whose parse failed part way
     * is still added, with the later fields null.
     */
    public class SponserData {

        String prizeLeagueId;
        String name;
        String description;
        String sponserLogo;
        String prizeTimeCounter;
        String isJoined;

        public SponserData(JSONObject jsonObject) {
            try {
                prizeLeagueId = jsonObject.getString("prize_league_id");
                name = jsonObject.getString("name");
                description = jsonObject.getString("description");
                sponserLogo = jsonObject.getString("logo");
                // End time as "yyyy-MM-dd HH:mm:ss".
                prizeTimeCounter = jsonObject.getString("prize_time_counter");
                // "0" not joined, "1" joined.
                isJoined = jsonObject.getString("is_joined");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public String getPrizeLeagueId() {
            return prizeLeagueId;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getSponserLogo() {
            return sponserLogo;
        }

        public String getPrizeTimeCounter() {
            return prizeTimeCounter;
        }

        public String getIsJoined() {
            return isJoined;
        }

        /**
         * The only setter in these models: it changes the flag in place, for example from "0" to
         * "1", and does not check the value.
         */
        public void setIsJoined(String isJoined) {
            this.isJoined = isJoined;
        }
    }
}
