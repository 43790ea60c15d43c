/*
 * Loads the players the current user has selected and hands them to PlayersObjectInterface as a
 * Players object. getAllPlayers reads the user id from ShareMemory, shows the HUD and queues a
 * POST with a longer timeout than the other services. Success parses the Response object and calls
 * getPlayerObject. Every failure dismisses the HUD, shows a toast and calls ErrorInterface with
 * "Internet".
 */
package com.selvorix.psl.halftech.WebServices;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.selvorix.psl.halftech.Interfaces.ErrorInterface;
import com.selvorix.psl.halftech.Interfaces.PlayersObjectInterface;
import com.selvorix.psl.halftech.Utility.ShareMemory;
import com.selvorix.psl.halftech.Utility.VolleySingleton;
import com.selvorix.psl.halftech.model.Players;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayersService {

    //Interface
    PlayersObjectInterface playersObjectInterface;

    /**
     * Receives "Internet" on each failure path, whatever the cause.
     */
    ErrorInterface errorInterface;

    Context mContext;

    //KProgressHUD
    KProgressHUD progressHUD;

    //Players
    Players players;

    public PlayersService(Context mContext, PlayersObjectInterface playersObjectInterface, KProgressHUD progressHUD, ErrorInterface errorInterface) {
        this.mContext = mContext;
        this.playersObjectInterface = playersObjectInterface;
        this.progressHUD = progressHUD;
        this.errorInterface = errorInterface;
    }

    /**
     * Initial socket timeout in milliseconds for the retry policy set below; 20000 is 20 seconds.
     */
    int MY_SOCKET_TIMEOUT_MS = 20000;

    //get the user's selected players
    public void getAllPlayers() {
        String url = "https://api.example/index.php/Book/getSelectedPlayers";
        progressHUD.show();

        Map<String, String> params = new HashMap<>();
        // The user id is read from ShareMemory when getAllPlayers runs.
        params.put("user_id", ShareMemory.getInstance().getUserId());
        CustomRequest customRequest = new CustomRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
            JSONObject jsonObject;
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Dismissed first so the HUD closes even when parsing throws.
                    progressHUD.dismiss();
                    // A missing or non-object Response key raises JSONException, which skips
                    // getPlayerObject.
                    jsonObject = response.getJSONObject("Response");
                    players = new Players(jsonObject);
                    playersObjectInterface.getPlayerObject(players);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "Server Error", 2000).show();
                    // Parse failures are reported with the same "Internet" string as network
                    // failures.
                    errorInterface.error("Internet");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressHUD.dismiss();
                // Timeout, no connection and all other Volley errors each get their own toast.
                // Each branch then makes the same ErrorInterface call.
                if (error instanceof TimeoutError) {
                    Toast.makeText(mContext, "Slow Internet Problem", 2000).show();
                    errorInterface.error("Internet");
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(mContext, "No Internet", 2000).show();
                    errorInterface.error("Internet");
                } else {
                    Toast.makeText(mContext, "Server Error", 2000).show();
                    errorInterface.error("Internet");
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Client-Service", "YOUR_CLIENT_SERVICE");
                headers.put("Auty", ShareMemory.getInstance().getToken());
                headers.put("Auth-key", "YOUR_AUTH_KEY");
                return headers;
            }
        };
        customRequest.setShouldCache(false);
        // With Volley's defaults of one retry and a backoff multiplier of 1, the first attempt
        // waits 20000 ms. A timed-out attempt is retried once with 20000 + 20000 × 1 = 40000 ms
        // before TimeoutError reaches the error listener.
        customRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The retry policy must be set before queuing, since the queue may start the request at
        // once.
        VolleySingleton.getmInstance(mContext).addToRequestQueue(customRequest);
    }
}
