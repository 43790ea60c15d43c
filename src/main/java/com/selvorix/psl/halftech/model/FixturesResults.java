/*
 * Builds a dated fixture that also carries its match results. The Home.Fixture constructor parses
 * the fixture fields from the same JSON object, then the "result" array becomes a list of
 * Home.MatchResults.
 */
package com.selvorix.psl.halftech.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FixturesResults extends Home.Fixture{
    /**
     * Field initializers run after the super call but before the loop below, so this enclosing
     * instance exists when the MatchResults are created.
     */
    Home home = new Home();

    public ArrayList<Home.MatchResults> resultsArrayList = new ArrayList<>();


    public FixturesResults(JSONObject jsonObject){
        // Fixture is an inner class of Home, so it needs an enclosing Home instance
        new Home().super(jsonObject);
        try {
            JSONArray jsonArrayResult = jsonObject.getJSONArray("result");
            for (int i = 0 ;i<jsonArrayResult.length();i++){
                JSONObject tempObject = jsonArrayResult.getJSONObject(i);
                resultsArrayList.add(home.new MatchResults(tempObject));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
