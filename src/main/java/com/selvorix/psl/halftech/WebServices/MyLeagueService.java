/*
 * Loads the current user's fantasy league data and hands it to MyLeagueInterface as a MyLeague
 * object. The caller passes no arguments: the user id comes from ShareMemory at the moment
 * getMyLeague runs. The HUD shown at the start is dismissed by whichever listener fires. Failures
 * only show a toast, so the interface hears about successes alone.
 */
package com.selvorix.psl.halftech.WebServices;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.selvorix.psl.halftech.Interfaces.MyLeagueInterface;
import com.selvorix.psl.halftech.Utility.ShareMemory;
import com.selvorix.psl.halftech.Utility.VolleySingleton;
import com.selvorix.psl.halftech.model.MyLeague;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyLeagueService {

    MyLeagueInterface myLeagueInterface;
    Context mContext;
    KProgressHUD progressHUD;
    /**
     * Replaced on every successful response; only the latest result is held.
     */
    MyLeague myLeague;

    public MyLeagueService(MyLeagueInterface myLeagueInterface, Context mContext, KProgressHUD progressHUD) {
        this.myLeagueInterface = myLeagueInterface;
        this.mContext = mContext;
        this.progressHUD = progressHUD;
    }

    public void getMyLeague() {
        String url = "https://api.example/index.php/Book/getFantasy";
        progressHUD.show();
        Map<String, String> params = new HashMap<>();
        // Read when getMyLeague is called, so the call should come after ShareMemory holds the
        // logged-in user.
        params.put("user_id", ShareMemory.getInstance().getUserId());
        CustomRequest customRequest = new CustomRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
            JSONObject jsonObject;
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Dismissed before parsing so a malformed body cannot leave the HUD on screen.
                    progressHUD.dismiss();
                    // Throws JSONException if Response is absent or is not an object, which sends
                    // control to the Server Error toast.
                    jsonObject = response.getJSONObject("Response");
                    myLeague = new MyLeague(jsonObject);
                    myLeagueInterface.getMyLeagueObject(myLeague);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressHUD.dismiss();
                // Separates timeouts and lost connections from every other Volley failure.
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
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> headers = new HashMap<>();
                headers.put("Client-Service", ShareMemory.getInstance().getClientService());
                headers.put("Auth-key", ShareMemory.getInstance().getKey());
                headers.put("Auty", ShareMemory.getInstance().getToken());
                return headers;
            }

        };
        // No cache, so repeated calls always reach the server.
        customRequest.setShouldCache(false);
        VolleySingleton.getmInstance(mContext).addToRequestQueue(customRequest);
    }
}
