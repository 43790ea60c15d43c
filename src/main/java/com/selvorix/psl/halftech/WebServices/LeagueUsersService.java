/*
 * Fetches the members of one league and hands them to a caller-supplied callback as a LeagueUsers
 * object. getLeagueUsers shows the progress HUD, posts the league id through the shared
 * VolleySingleton queue, and one of two listeners later dismisses the HUD. On success the listener
 * unwraps the Response object, builds the model and calls getFextureResultObject. Parse and
 * network failures only show a toast and never reach the callback.
 */
package com.selvorix.psl.halftech.WebServices;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.selvorix.psl.halftech.Interfaces.FextureResultInterface;
import com.selvorix.psl.halftech.Utility.ShareMemory;
import com.selvorix.psl.halftech.Utility.VolleySingleton;
import com.selvorix.psl.halftech.model.LeagueUsers;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LeagueUsersService {

    FextureResultInterface fextureResultInterface;
    Context mContext;
    KProgressHUD progressHUD;
    LeagueUsers leagueUsers;
    /**
     * Kept as a field rather than a local so the success listener can read its own request for
     * logging. Each call to getLeagueUsers replaces it, so a late response from an earlier call
     * logs the params of the newest request.
     */
    CustomRequest customRequest = null;

    public LeagueUsersService(FextureResultInterface fextureResultInterface, Context mContext, KProgressHUD progressHUD) {

        this.fextureResultInterface = fextureResultInterface;
        this.mContext = mContext;
        this.progressHUD = progressHUD;

    }

    public void getLeagueUsers(String leagueID) {
        String url = "https://api.example/index.php/Book/getLeagueUsers";
        progressHUD.show();
        Map<String, String> params = new HashMap<>();
        params.put("league_id", leagueID);

        customRequest = new CustomRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
            JSONObject jsonObject;

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Dismissed before parsing so the HUD goes away even when the body cannot be
                    // parsed.
                    progressHUD.dismiss();
                    // Throws JSONException when the top-level Response key is missing or is not an
                    // object. That lands in the catch below, which shows Server Error and skips
                    // the callback.
                    jsonObject = response.getJSONObject("Response");
                    leagueUsers = new LeagueUsers(jsonObject);
                    fextureResultInterface.getFextureResultObject(leagueUsers);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "Server Error", Toast.LENGTH_SHORT).show();
                }

                // Runs after both the success and the parse-failure paths. Volley declares that
                // getParams may throw AuthFailureError, so the catch is needed.
                try {
                    Log.d("paramss", customRequest.getParams().toString());
                } catch (AuthFailureError authFailureError) {
                    authFailureError.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressHUD.dismiss();
                // Timeouts and missing connections get their own messages. Every other
                // VolleyError, for example an HTTP 500 (ServerError) or a 401 (AuthFailureError),
                // falls through to Server Error.
                if (error instanceof TimeoutError) {
                    Toast.makeText(mContext, "Slow Internet Problem", Toast.LENGTH_SHORT).show();
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(mContext, "No Internet", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Client-Service", ShareMemory.getInstance().getClientService());
                headers.put("Auth-key", ShareMemory.getInstance().getKey());
                headers.put("Auty", ShareMemory.getInstance().getToken());

                return headers;
            }
        };

        // Turns off Volley's response cache so every call reaches the server.
        customRequest.setShouldCache(false);
        VolleySingleton.getmInstance(mContext).addToRequestQueue(customRequest);
    }
}
