/*
 * Sends the user's chosen team to the backend as a form POST through Volley and reports the
 * outcome. updateTeamData shows the caller's progress HUD and builds the form from ShareMemory
 * values, the static budget on TeamSelectionActivity, the captain picks and indexed category and
 * player lists. It then queues a CustomRequest that carries auth headers read from ShareMemory. A
 * reply whose nested "Response" object has statuss "True" passes the server message to the
 * FextureResultInterface callback. Other replies, unparsable JSON and network errors each show a
 * toast instead, and every callback path dismisses the HUD first.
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
import com.selvorix.psl.halftech.activities.TeamSelectionActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatedSelectedTeamService {

    Context mContext;
    KProgressHUD progressHUD;
    String status;
    FextureResultInterface fextureResultInterface;
    /**
     * Starts as "Error" and is overwritten by the server's message on each parsed response.
     */
    String message = "Error";
    /**
     * The HUD belongs to the caller; this class only shows and dismisses it.
     */
    public UpdatedSelectedTeamService(Context mContext, FextureResultInterface fextureResultInterface, KProgressHUD progressHUD) {
        this.mContext = mContext;
        this.progressHUD = progressHUD;
        this.fextureResultInterface = fextureResultInterface;
    }

    /**
     * The two lists are indexed independently and need not match in length. For example, playersId
     * ["7","9"] becomes player_id[0]=7 and player_id[1]=9.
     */
    public void updateTeamData(ArrayList<String> catagryId, ArrayList<String> playersId, String captain, String viceCaptain) {
        progressHUD.show();
        String url = "https://api.league-backend.example/index.php/Book/updateTeam";
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", ShareMemory.getInstance().getUserId());
        // Read from the static field at call time, so it must already hold the final budget before
        // this method runs.
        params.put("budget", String.valueOf(TeamSelectionActivity.budget));
        params.put("captain", captain);
        Log.d("dkhfkajdf",String.valueOf(TeamSelectionActivity.budget));
        params.put("vice_captain", viceCaptain);
        for (int i = 0; i < catagryId.size(); i++) {
            params.put("category_id[" + i + "]", catagryId.get(i));
        }
        for (int j = 0; j < playersId.size(); j++) {
            params.put("player_id[" + j + "]", playersId.get(j));
        }
        CustomRequest customRequest = new CustomRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
            // Field of the anonymous listener, holding the nested "Response" object of the latest
            // reply.
            JSONObject jsonObject;

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Dismissed before parsing, so the spinner goes away even when a missing key
                    // throws below.
                    progressHUD.dismiss();
                    jsonObject = response.getJSONObject("Response");
                    status = jsonObject.getString("statuss");
                    message = jsonObject.getString("message");
                    // Exact, case-sensitive match; any other value, including "true", takes the
                    // toast branch.
                    if (status.equals("True")) {
                        fextureResultInterface.getFextureResultObject(message);
                    } else {
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached when "Response", "statuss" or "message" is missing or has the wrong
                    // type.
                    Toast.makeText(mContext, "Server Error", 2000).show();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressHUD.dismiss();
                // Timeouts and lost connections get their own messages; every other Volley error
                // is reported as a server error.
                if (error instanceof TimeoutError) {
                    Toast.makeText(mContext, "Slow Internet Problem", 2000).show();
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(mContext, "No Internet", 2000).show();
                } else {
                    Toast.makeText(mContext, "Server Error", 2000).show();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> headers = new HashMap<String, String>();
                // Headers are rebuilt for each request from the current ShareMemory values.
                headers.put("Client-Service", ShareMemory.getInstance().getClientService());
                headers.put("Auth-key", ShareMemory.getInstance().getKey());
                headers.put("Auty", ShareMemory.getInstance().getToken());
                return headers;
            }
        };
        // Volley will neither store nor serve a cached response for this request.
        customRequest.setShouldCache(false);
        VolleySingleton.getmInstance(mContext).addToRequestQueue(customRequest);
    }
}
