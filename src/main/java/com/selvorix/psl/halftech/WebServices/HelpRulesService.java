/*
 * Fetches the help and rules page with a body-less POST, wraps the "Response" object in a
 * HelpRules model and hands it to HelpRuleInterface.getHelpAndRules. getHelpAndRule shows the
 * caller's HUD and queues the request on the shared VolleySingleton queue, returning before any
 * reply. Each listener dismisses the HUD first. Failures produce only a toast and never reach the
 * interface, since no error callback is taken.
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
import com.selvorix.psl.halftech.Interfaces.HelpRuleInterface;
import com.selvorix.psl.halftech.Utility.ShareMemory;
import com.selvorix.psl.halftech.Utility.VolleySingleton;
import com.selvorix.psl.halftech.model.HelpRules;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpRulesService {
    KProgressHUD progressHUD;
    Context mContext;
    /**
     * Latest parsed HelpRules; each successful response overwrites it.
     */
    HelpRules helpRules;
    HelpRuleInterface helpRuleInterface;

    /**
     * Unlike the fixture and home loaders, no ErrorInterface is accepted, so the caller learns of
     * failures only through the toasts.
     */
    public HelpRulesService(Context context, HelpRuleInterface mhelpRuleInterface, KProgressHUD mprogressHUD) {
        mContext = context;
        progressHUD = mprogressHUD;
        helpRuleInterface = mhelpRuleInterface;
    }

    public void getHelpAndRule() {

        String url = "https://api.example/index.php/Book/getHelpPage";
        progressHUD.show();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            JSONObject jsonObject;

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Dismissed before parsing, so a JSONException below still leaves the HUD
                    // hidden.
                    progressHUD.dismiss();


                    // A missing "Response" key, or a JSONException from the HelpRules constructor,
                    // skips getHelpAndRules and shows "Server Error".
                    jsonObject = response.getJSONObject("Response");

                    helpRules = new HelpRules(jsonObject);


                    helpRuleInterface.getHelpAndRules(helpRules);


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
                        // Timeouts and missing connections get their own toasts; every other
                        // Volley error is shown as "Server Error".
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
                // The "Auty" header carries the ShareMemory token next to the client-service and
                // key headers.
                headers.put("Auty",ShareMemory.getInstance().getToken());
                return headers;
            }
        };
        jsonObjectRequest.setShouldCache(false);
        VolleySingleton.getmInstance(mContext).addToRequestQueue(jsonObjectRequest);

    }


}
