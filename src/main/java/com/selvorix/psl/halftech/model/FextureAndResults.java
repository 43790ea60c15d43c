/*
 * Turns the "FixturesAndResults" array into a list of FixturesResults, one per element, in array
 * order. If the key is missing or an element is not an object, the exception is printed and the
 * list keeps only the entries built before it.
 */
package com.selvorix.psl.halftech.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FextureAndResults {


    public ArrayList<FixturesResults> fixturesResults = new ArrayList<>();

    public FextureAndResults(JSONObject jsonObject){
        try {

            JSONArray jsonArrayMatch = jsonObject.getJSONArray("FixturesAndResults");
            for (int i = 0 ;i<jsonArrayMatch.length();i++){
                JSONObject tempObject = jsonArrayMatch.getJSONObject(i);
                fixturesResults.add(new FixturesResults(tempObject));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
