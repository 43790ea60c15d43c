/*
 * Parses the help page reply into its help text and a list of point/rule pairs. Parsing stops at
 * the first missing or mistyped key. Later fields then stay null and the list keeps only the rules
 * read so far, and the error is printed instead of thrown.
 */
package com.selvorix.psl.halftech.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Help page reply: "HelpText" and the "Rules" array of {point, rule}.
 */
public class HelpRules {

    String status;
    String message;
    String helptext;
    /**
     * Initialised here, so the list is empty rather than null when parsing fails.
     */
    public ArrayList<Rule> rulesList = new ArrayList<>();

    public HelpRules(JSONObject jsonObject) {
        try {
            status = jsonObject.getString("statuss");
            message = jsonObject.getString("message");
            helptext = jsonObject.getString("HelpText");
            JSONArray jsonArrayRules = jsonObject.getJSONArray("Rules");
            for (int i = 0; i < jsonArrayRules.length(); i++) {
                rulesList.add(new Rule(jsonArrayRules.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getHelptext() {
        return helptext;
    }

    public class Rule {

        String point;
        String rule;

        public Rule(JSONObject jsonObject) {
            try {
                // A rule missing either key keeps null for that key and is still added to the
                // list.
                point = jsonObject.getString("point");
                rule = jsonObject.getString("rule");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public String getPoint() {
            return point;
        }

        public String getRule() {
            return rule;
        }
    }
}
