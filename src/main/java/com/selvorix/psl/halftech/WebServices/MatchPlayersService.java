/*
 * Loads the players of one match and delivers them as a MatchPlayers object through
 * getFextureResultObject. getMatchPlayers shows the HUD and queues a POST carrying the match id
 * with three ShareMemory headers. Each outcome dismisses the HUD, and every failure both shows a
 * toast and calls ErrorInterface. This lets the screen react to failures, for instance by offering
 * a retry.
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
import com.selvorix.psl.halftech.Interfaces.FextureResultInterface;
import com.selvorix.psl.halftech.Utility.ShareMemory;
import com.selvorix.psl.halftech.Utility.VolleySingleton;
import com.selvorix.psl.halftech.model.MatchPlayers;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchPlayersService {

    Context mContext;
    MatchPlayers matchPlayers;
    FextureResultInterface fextureResultInterface;
    KProgressHUD progressHUD;
    /**
     * Told about every failure, whether the body failed to parse or the request failed.
     */
    ErrorInterface errorInterface;

    public MatchPlayersService(Context mContext, FextureResultInterface fextureResultInterface, KProgressHUD progressHUD, ErrorInterface errorInterface) {
        this.mContext = mContext;
        this.fextureResultInterface = fextureResultInterface;
        this.progressHUD = progressHUD;
        this.errorInterface = errorInterface;
    }

    public void getMatchPlayers(String matchId){
        String url = "https://api.example/index.php/Book/getMatchPlayers";

        progressHUD.show();
        Map<String, String> params = new HashMap<>();
        params.put("match_id", matchId);
        // A local is enough here because neither listener refers back to the request.
        CustomRequest customRequest = new CustomRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
            JSONObject jsonObject;
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Dismissed first so the HUD closes even if parsing throws.
                    progressHUD.dismiss();
                    // A missing or non-object Response key throws JSONException, which skips the
                    // callback.
                    jsonObject = response.getJSONObject("Response");
                    matchPlayers= new MatchPlayers(jsonObject);
                    fextureResultInterface.getFextureResultObject(matchPlayers);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "Server Error", Toast.LENGTH_SHORT).show();
                    // All four failure paths pass the same "Internet" string. The receiver learns
                    // only that the load failed; the toast is the only place that carries the
                    // cause.
                    errorInterface.error("Internet");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressHUD.dismiss();
                // Timeout and no-connection errors are picked out. Other Volley errors, such as
                // HTTP error statuses, get the Server Error toast.
                if (error instanceof TimeoutError) {
                    Toast.makeText(mContext, "Slow Internet Problem", Toast.LENGTH_SHORT).show();
                    errorInterface.error("Internet");
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(mContext, "No Internet", Toast.LENGTH_SHORT).show();
                    errorInterface.error("Internet");
                } else {
                    Toast.makeText(mContext, "Server Error", Toast.LENGTH_SHORT).show();
                    errorInterface.error("Internet");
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
        // Bypasses Volley's cache so each call fetches current data.
        customRequest.setShouldCache(false);
        VolleySingleton.getmInstance(mContext).addToRequestQueue(customRequest);

    }

}
