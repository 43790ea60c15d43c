/*
 * Reads a string field from a JSONObject and falls back to an empty string whenever the value is
 * absent, null or unreadable.
 */
package com.selvorix.psl.halftech.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJson {

    public static String checkJsonString(JSONObject jsonObject,String key) {
        String returnObject = "";
        try {
            // isNull is true for both a missing key and an explicit JSON null, so either case
            // yields "".
            if (jsonObject.isNull(key)){
                returnObject = "";
            }else {
                returnObject = jsonObject.getString(key);
            }
          } catch (JSONException e) {
            // Any lookup failure is only logged here, and the method still returns "".
            e.printStackTrace();
        }

        return returnObject;
    }
}
