/*
 * Joins a league by pin for the stored user id and reports the outcome only through toasts.
 * joinLeague shows the caller's HUD, queues a CustomRequest carrying the user id and pin on the
 * shared VolleySingleton queue and returns at once; both listeners dismiss the HUD first. No
 * callback is taken, so the parsed status and message are left only in the statuus and message
 * fields and the toast.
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
import com.selvorix.psl.halftech.Utility.ShareMemory;
import com.selvorix.psl.halftech.Utility.VolleySingleton;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JoinLeagueService {
    KProgressHUD progressHUD;
    Context mContext;
    /**
     * Starts as "Error" and is overwritten with each parsed message; like statuus it is a field so
     * the anonymous listener can assign it.
     */
    String message = "Error";
    String statuus;

    /**
     * Takes no result callback; callers get no signal other than the toast and the two fields.
     */
    public JoinLeagueService(Context context, KProgressHUD mprogressHUD) {
        mContext = context;

        progressHUD = mprogressHUD;
    }

    /**
     * The pin is put into the form parameters as given; no empty or null check happens here.
     */
    public void joinLeague(String pin) {
        String url = "https://api.example/index.php/Book/joinLeague";

        progressHUD.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", ShareMemory.getInstance().getUserId());
        params.put("pin", pin);

        CustomRequest customRequest = new CustomRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {

            JSONObject jsonObject;

            @Override
            public void onResponse(JSONObject response) {
                try {
                    progressHUD.dismiss();

                    // Expects {"Response":{"statuss":...,"message":...}}; a missing key throws
                    // JSONException and shows "Server Error" instead of the server message.
                    jsonObject = response.getJSONObject("Response");
                    statuus = jsonObject.getString("statuss");
                    message = jsonObject.getString("message");

                    // Either branch toasts the server's message; the status affects nothing else
                    // here.
                    if (statuus.equals("True")) {
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressHUD.dismiss();
                        // Timeouts and missing connections get their own toast text; every other
                        // Volley error shows "Server Error".
                        if (error instanceof TimeoutError) {
                            Toast.makeText(mContext, "Slow Internet Problem", 2000).show();
                        } else if (error instanceof NoConnectionError) {
                            Toast.makeText(mContext, "No Internet", 2000).show();
                        } else {
                            Toast.makeText(mContext, "Server Error", Toast.LENGTH_SHORT).show();

                        }

                    }
                }) {
            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Client-Service", ShareMemory.getInstance().getClientService());
                headers.put("Auth-key", ShareMemory.getInstance().getKey());
                headers.put("Auty", ShareMemory.getInstance().getToken());
                return headers;
            }
        };
        customRequest.setShouldCache(false);
        VolleySingleton.getmInstance(mContext).addToRequestQueue(customRequest);
    }
}
