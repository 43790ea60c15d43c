/*
 * Loads the home page data, builds a Home model from the "Response" object and passes it to
 * HomeObjectInterface.getHomeObject. getHomeData shows the caller's HUD, queues a body-less POST
 * JsonObjectRequest on the shared VolleySingleton queue and returns at once. Any failure, whether
 * a JSON parse error or a Volley error, dismisses the HUD, shows a toast and calls
 * errorInterface.error("Internet"). The caller is therefore told of the outcome either way.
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
import com.selvorix.psl.halftech.Interfaces.ErrorInterface;
import com.selvorix.psl.halftech.Interfaces.HomeObjectInterface;
import com.selvorix.psl.halftech.Utility.ShareMemory;
import com.selvorix.psl.halftech.Utility.VolleySingleton;
import com.selvorix.psl.halftech.model.Home;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeService {
    HomeObjectInterface homeObjectInterface;
    KProgressHUD progressHUD;
    Context mContext;
    /**
     * Latest parsed Home; replaced on each successful response.
     */
    Home home;
    ErrorInterface errorInterface;

    /**
     * errorInterface is called on every failure path without a null check, so it must be supplied.
     */
    public HomeService(Context context, HomeObjectInterface mhomeObjectInterface, KProgressHUD mprogressHUD, ErrorInterface merrorInterface) {
        mContext = context;
        homeObjectInterface = mhomeObjectInterface;
        progressHUD = mprogressHUD;
        errorInterface = merrorInterface;
    }

    public void getHomeData() {
        String url = "https://api.example/index.php/Book/getHomepage";

        progressHUD.show();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            JSONObject jsonObject;

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Dismissed before parsing so the HUD is hidden even when parsing throws.
                    progressHUD.dismiss();
                    jsonObject = response.getJSONObject("Response");
                    // A missing "Response" key or a JSONException from the Home constructor skips
                    // getHomeObject and ends in the catch below.
                    home = new Home(jsonObject);

                    homeObjectInterface.getHomeObject(home);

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
                        // The branch only chooses the toast text; each branch also calls error
                        // with the same "Internet" argument, so the caller cannot tell these
                        // causes apart from that argument.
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
                // Only Auth-key and Client-Service are sent; this request carries no "Auty" token
                // header.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Auth-key", ShareMemory.getInstance().getKey());
                headers.put("Client-Service", ShareMemory.getInstance().getClientService());
                return headers;
            }
        };
        // Turns off Volley's response cache so each call goes to the server.
        jsonObjectRequest.setShouldCache(false);
        VolleySingleton.getmInstance(mContext).addToRequestQueue(jsonObjectRequest);

    }
}
