/*
 * Loads the logged-in user's team and passes it to MyTeamInterface as a MyTeam object. getMyTeam
 * reads the user id from ShareMemory, shows the HUD and queues a POST with three headers. Success
 * parses the Response object and calls getMyTeamObject. Each failure dismisses the HUD, shows a
 * toast and calls ErrorInterface with "Internet".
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
import com.selvorix.psl.halftech.Interfaces.ErrorInterface;
import com.selvorix.psl.halftech.Interfaces.MyTeamInterface;
import com.selvorix.psl.halftech.Utility.ShareMemory;
import com.selvorix.psl.halftech.Utility.VolleySingleton;
import com.selvorix.psl.halftech.model.MyTeam;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTeamService {

    Context mContext;
    MyTeamInterface myTeamInterface;
    KProgressHUD progressHUD;
    ErrorInterface errorInterface;

    public MyTeamService(Context mContext, MyTeamInterface myTeamInterface, KProgressHUD progressHUD, ErrorInterface errorInterface) {
        this.mContext = mContext;
        this.myTeamInterface = myTeamInterface;
        this.errorInterface = errorInterface;
        this.progressHUD = progressHUD;
    }

    /**
     * Overwritten on each successful response; nothing here clears it on failure.
     */
    MyTeam myTeam;

    public void getMyTeam() {
        // Shown before the request is queued; both listeners dismiss it, so each outcome closes
        // it.
        progressHUD.show();
        String url = "https://api.example/index.php/Book/getMyTeam";
        Map<String, String> params = new HashMap<>();
        // The user id is taken from ShareMemory at call time.
        params.put("user_id", ShareMemory.getInstance().getUserId());
        CustomRequest customRequest = new CustomRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
            JSONObject jsonObject;

            @Override
            public void onResponse(JSONObject response) {
                try {

                    // Dismissed first so the HUD closes even when parsing fails.
                    progressHUD.dismiss();
                    // A missing or non-object Response key throws JSONException and skips
                    // getMyTeamObject.
                    jsonObject = response.getJSONObject("Response");
                    myTeam = new MyTeam(jsonObject);
                    myTeamInterface.getMyTeamObject(myTeam);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "Server Error", Toast.LENGTH_SHORT).show();
                    // Failures of parsing and of the network send the same "Internet" string; only
                    // the toast text differs.
                    errorInterface.error("Internet");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressHUD.dismiss();
                // The branches follow the Volley error type. Anything that is neither a timeout
                // nor a lost connection, such as an HTTP error status, is shown as Server Error.
                if (error instanceof TimeoutError) {
                    Toast.makeText(mContext, "Slow Internet Problem", 2000).show();
                    errorInterface.error("Internet");
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(mContext, "No Internet", 2000).show();
                    errorInterface.error("Internet");
                } else {
                    Toast.makeText(mContext, "Server Error", Toast.LENGTH_SHORT).show();
                    errorInterface.error("Internet");
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Insertion order does not matter, since a HashMap keeps none; Volley reads the
                // values when it sends.
                Map<String, String> headers = new HashMap<>();
                headers.put("Client-Service", ShareMemory.getInstance().getClientService());
                headers.put("Auty", ShareMemory.getInstance().getToken());
                headers.put("Auth-key", ShareMemory.getInstance().getKey());
                return headers;
            }
        };
        // Cache off so each call fetches fresh data.
        customRequest.setShouldCache(false);
        VolleySingleton.getmInstance(mContext).addToRequestQueue(customRequest);
    }

}
