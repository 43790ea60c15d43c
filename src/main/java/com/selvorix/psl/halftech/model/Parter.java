/*
 * Parses a JSON response into a status string, a message and a list of partner logo entries, one
 * ParterArray per element of the "Partner" array. A missing key or wrong type raises
 * JSONException, which is printed and swallowed. Fields after the failure stay null, and the list
 * keeps only the entries parsed before it.
 */
package com.selvorix.psl.halftech.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Parter {
    String status;
    String message;

    public ArrayList<ParterArray> parterArrays = new ArrayList<>();

    /**
     * The status and message are read first, so if "statuss" or "message" is missing, the
     * "Partner" array is never read and the list stays empty.
     */
    public Parter(JSONObject jsonObject) {
        try {

            this.status = jsonObject.getString("statuss");
            this.message = jsonObject.getString("message");
            JSONArray jsonArrayPartners = jsonObject.getJSONArray("Partner");
            for (int i = 0; i < jsonArrayPartners.length(); i++) {
                JSONObject tempObject = jsonArrayPartners.getJSONObject(i);
                parterArrays.add(new ParterArray(tempObject));
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getStatuss() {
        return status;
    }

    public void setStatuss(String statuss) {
        this.status = statuss;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public class ParterArray {
        String parterlogo;

        public ParterArray(JSONObject jsonObject) {

            try {

                // A missing "logo" leaves parterlogo null, but the entry is still added to the
                // enclosing list.
                parterlogo = jsonObject.getString("logo");


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public String getParterlogo() {
            return parterlogo;
        }

        public void setParterlogo(String parterlogo) {
            this.parterlogo = parterlogo;
        }
    }

}
