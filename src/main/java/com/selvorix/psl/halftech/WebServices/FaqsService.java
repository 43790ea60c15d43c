/*
 * Fetches FAQ content with a body-less POST and passes the parsed FAQs model to a
 * FextureResultInterface callback. getFaqs shows the caller's HUD, queues a JsonObjectRequest on
 * the shared VolleySingleton queue and returns at once. Both listeners dismiss the HUD first. Only
 * the success path reaches the callback; parse and network failures end in a toast alone, so a
 * caller waiting on the callback hears nothing on failure.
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
import com.selvorix.psl.halftech.model.FAQs;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FaqsService {
    FextureResultInterface fextureResultInterface;
    KProgressHUD progressHUD;
    Context mContext;
    /**
     * Holds the latest parsed FAQs; each successful response replaces it.
     */
    FAQs faQs;

    public FaqsService(Context context, FextureResultInterface mfextureResultInterface, KProgressHUD mprogressHUD) {
        mContext = context;
        fextureResultInterface = mfextureResultInterface;
        progressHUD = mprogressHUD;
    }

    public void getFaqs() {
        String url = "https://api.example/index.php/Book/getFaqs";

        progressHUD.show();

        // A null body sends the POST with no JSON payload; the only request data is in the headers
        // below.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            JSONObject jsonObject;

            @Override
            public void onResponse(JSONObject response) {
                try {

                    progressHUD.dismiss();
                    // A missing "Response" key, or a JSONException from the FAQs constructor,
                    // skips the callback and shows the "Server Error" toast.
                    jsonObject = response.getJSONObject("Response");
                    faQs = new FAQs(jsonObject);

                    fextureResultInterface.getFextureResultObject(faQs);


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
                // Only Auth-key and Client-Service are sent; no "Auty" token header is added for
                // this request.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Auth-key", ShareMemory.getInstance().getKey());
                headers.put("Client-Service", ShareMemory.getInstance().getClientService());
                return headers;
            }
        };
        // Disables Volley's response cache so each call fetches from the server.
        jsonObjectRequest.setShouldCache(false);
        VolleySingleton.getmInstance(mContext).addToRequestQueue(jsonObjectRequest);

    }
}
