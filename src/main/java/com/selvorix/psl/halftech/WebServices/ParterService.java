/*
 * Fetches partner data and delivers it through getFextureResultObject as a Parter object. Unlike
 * the other services here it uses Volley's JsonObjectRequest directly and sends no parameters.
 * getParter shows the HUD, and either listener dismisses it. Parse and network failures only show
 * a toast; the callback is called only on success.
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.selvorix.psl.halftech.Interfaces.FextureResultInterface;
import com.selvorix.psl.halftech.Utility.ShareMemory;
import com.selvorix.psl.halftech.Utility.VolleySingleton;
import com.selvorix.psl.halftech.model.Parter;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ParterService {

    FextureResultInterface fextureResultInterface;
    Context mContext;
    KProgressHUD progressHUD;
    /**
     * Replaced with each successful response.
     */
    Parter parter;

    public ParterService(Context mContext, FextureResultInterface fextureResultInterface, KProgressHUD progressHUD) {
        this.mContext = mContext;
        this.fextureResultInterface = fextureResultInterface;
        this.progressHUD = progressHUD;
    }

    public void getParter() {
        String url = "https://api.example/index.php/Book/getPartner";
        progressHUD.show();

        // Passing null as the JSON body makes Volley send the POST with no body, so nothing
        // identifies the user beyond the headers.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            JSONObject jsonObject;

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Dismissed before parsing so a bad body does not leave the HUD showing.
                    progressHUD.dismiss();
                    // Throws JSONException when Response is missing or not an object, which ends
                    // in the Server Error toast.
                    jsonObject = response.getJSONObject("Response");
                    parter = new Parter(jsonObject);
                    fextureResultInterface.getFextureResultObject(parter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressHUD.dismiss();
                // A timeout and a missing connection get their own messages. Other Volley errors,
                // such as HTTP error statuses, are reported as Server Error.
                if (error instanceof TimeoutError) {
                    Toast.makeText(mContext, "Slow Internet Problem", 2000).show();
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(mContext, "No Internet", 2000).show();
                } else {
                    Toast.makeText(mContext, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Auth-key", ShareMemory.getInstance().getKey());
                headers.put("Client-Service", ShareMemory.getInstance().getClientService());
                return headers;
            }
        };
        // Bypasses Volley's cache so each call reaches the server.
        jsonObjectRequest.setShouldCache(false);
        VolleySingleton.getmInstance(mContext).addToRequestQueue(jsonObjectRequest);
    }
}
