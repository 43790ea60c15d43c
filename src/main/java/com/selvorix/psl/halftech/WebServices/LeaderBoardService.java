/*
 * Loads the leaderboard, builds a LeaderBoard model from the "Response" object and passes it to
 * LeaderBoardInterface.getLeaderBoardObject. getLeaderBoard shows the caller's HUD, queues a
 * body-less POST JsonObjectRequest with a longer socket timeout on the shared VolleySingleton
 * queue and returns at once. A JSON parse error or any Volley error dismisses the HUD, shows a
 * toast and calls errorInterface.error("Internet"). The caller therefore hears back on failure as
 * well as on success.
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.selvorix.psl.halftech.Interfaces.ErrorInterface;
import com.selvorix.psl.halftech.Interfaces.LeaderBoardInterface;
import com.selvorix.psl.halftech.Utility.ShareMemory;
import com.selvorix.psl.halftech.Utility.VolleySingleton;
import com.selvorix.psl.halftech.model.LeaderBoard;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaderBoardService {

    Context mContext;
    ErrorInterface errorInterface;
    LeaderBoardInterface leaderBoardInterface;
    KProgressHUD progressHUD;
    /**
     * Latest parsed LeaderBoard; each successful response replaces it.
     */
    LeaderBoard leaderBoard;

    public LeaderBoardService(Context context, LeaderBoardInterface mleaderBoardInterface, KProgressHUD mprogressHUD, ErrorInterface merrorInterface) {

        mContext = context;
        errorInterface = merrorInterface;
        leaderBoardInterface = mleaderBoardInterface;
        progressHUD = mprogressHUD;
    }

    /**
     * Initial per-attempt timeout in milliseconds, 20000 ms or 20 seconds. It is set at
     * construction even though it is declared below the constructor, and only the retry policy in
     * getLeaderBoard reads it.
     */
    int MY_SOCKET_TIMEOUT_MS = 20000;

    public void getLeaderBoard() {
        String url = "https://api.example/index.php/Book/getLeaderBoard";

        progressHUD.show();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            JSONObject jsonObject;

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Dismissed before parsing so the HUD is hidden even if parsing throws.
                    progressHUD.dismiss();


                    jsonObject = response.getJSONObject("Response");

                    // A missing "Response" key or a JSONException from the LeaderBoard constructor
                    // skips the callback and ends in the catch, which reports error("Internet").
                    leaderBoard = new LeaderBoard(jsonObject);
                    leaderBoardInterface.getLeaderBoardObject(leaderBoard);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "Server Error", Toast.LENGTH_SHORT).show();
                    errorInterface.error("Internet");
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressHUD.dismiss();
                        // Only the toast text differs by error type; every branch reports the same
                        // "Internet" string to errorInterface.
                        if (error instanceof TimeoutError) {
                            Toast.makeText(mContext, "Slow Internet Problem", 2000).show();
                            progressHUD.dismiss();
                            errorInterface.error("Internet");
                        } else if (error instanceof NoConnectionError) {
                            Toast.makeText(mContext, "No Internet", 2000).show();
                            progressHUD.dismiss();
                            errorInterface.error("Internet");
                        } else {
                            Toast.makeText(mContext, "Server Error", Toast.LENGTH_SHORT).show();
                            progressHUD.dismiss();
                            errorInterface.error("Internet");
                        }

                    }
                }) {
            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Only Auth-key and Client-Service are sent; no "Auty" token header is added for
                // this request.
                headers.put("Auth-key", ShareMemory.getInstance().getKey());
                headers.put("Client-Service", ShareMemory.getInstance().getClientService());
                return headers;
            }
        };
        jsonObjectRequest.setShouldCache(false);
        // Each attempt waits up to MY_SOCKET_TIMEOUT_MS, while Volley's default retry count and
        // backoff multiplier still apply. With Volley's stock values of one retry and a multiplier
        // of 1, the retry's timeout grows by 20000 × 1 to 40000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleySingleton.getmInstance(mContext).addToRequestQueue(jsonObjectRequest);
    }
}
