/*
 * Fetches the prize leagues for the stored user and hands them on as a Sponser object. getSponer
 * posts the user id, shows the HUD and queues a CustomRequest with the three ShareMemory headers.
 * Unlike the other calls, the listener does no statuss check: it passes the whole "Response"
 * object to the Sponser constructor and the result to FextureResultInterface.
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
import com.selvorix.psl.halftech.Interfaces.FextureResultInterface;
import com.selvorix.psl.halftech.Utility.ShareMemory;
import com.selvorix.psl.halftech.Utility.VolleySingleton;
import com.selvorix.psl.halftech.model.Sponser;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SponserService {
    Context mContext;
    FextureResultInterface fextureResultInterface;
    KProgressHUD progressHUD;
    /**
     * Overwritten on every successful reply and passed straight to the callback.
     */
    Sponser sponser;
    public SponserService(Context mContext, FextureResultInterface fextureResultInterface,
                          KProgressHUD progressHUD) {
        this.mContext = mContext;
        this.progressHUD = progressHUD;
        this.fextureResultInterface=fextureResultInterface;
    }
    /**
     * The user id is read from ShareMemory before the HUD shows, so the id sent is whatever
     * ShareMemory holds at call time.
     */
    public void getSponer(){
        Map<String, String> params = new HashMap<>();
        params.put("user_id", ShareMemory.getInstance().getUserId());
        String url="https://api.fantasyleague.example/index.php/Book/getAllPrizeLeagues";
        progressHUD.show();
        CustomRequest customRequest=new CustomRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
            JSONObject jsonObject;
            @Override
            public void onResponse(JSONObject response) {
                try {
                    progressHUD.dismiss();
                    jsonObject=response.getJSONObject("Response");
                    // There is no status check here: Sponser receives the whole object, and a
                    // missing "Response" key throws JSONException and skips the callback.
                    sponser=new Sponser(jsonObject);
                    fextureResultInterface.getFextureResultObject(sponser);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext,"Server Error", Toast.LENGTH_SHORT ).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressHUD.dismiss();
                // Network errors are split into timeout, no connection and everything else, each
                // with its own Toast.
                if(error instanceof TimeoutError){
                    Toast.makeText(mContext,"Slow Internet Problem", 2000).show();
                }else if(error instanceof NoConnectionError){
                    Toast.makeText(mContext,"No Internet", 2000).show();
                }else {
                    Toast.makeText(mContext,"Server Error", Toast.LENGTH_SHORT ).show();
                }
            }
        }){
            // Headers are read from ShareMemory when Volley sends the request.
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Client-Service", ShareMemory.getInstance().getClientService());
                headers.put("Auth-key", ShareMemory.getInstance().getKey());
                headers.put("Auty", ShareMemory.getInstance().getToken());
                return headers;
            }
        };
        // Caching is off so each call reflects the server's current league list.
        customRequest.setShouldCache(false);
        VolleySingleton.getmInstance(mContext).addToRequestQueue(customRequest);
    }
}
