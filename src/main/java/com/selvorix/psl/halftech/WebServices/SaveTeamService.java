/*
 * Saves the user's favourite team by posting its id and name, with the stored user id, to the
 * saveFavouriteTeam endpoint. saveTeam shows the HUD and queues a CustomRequest. The response
 * listener dismisses the HUD, reads statuss and message from the "Response" object, and on "True"
 * calls SaveTeamObjectInterface. A false status shows the server message, while parse failures and
 * network errors show fixed Toasts without any callback.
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
import com.selvorix.psl.halftech.Interfaces.SaveTeamObjectInterface;
import com.selvorix.psl.halftech.Utility.ShareMemory;
import com.selvorix.psl.halftech.Utility.VolleySingleton;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveTeamService {
    Context mContext;
    KProgressHUD progressHUD;
    SaveTeamObjectInterface saveTeamObjectInterface;

    public SaveTeamService(Context mContext, SaveTeamObjectInterface saveTeamObjectInterface,
                           KProgressHUD progressHUD) {
        this.mContext = mContext;
        this.saveTeamObjectInterface=saveTeamObjectInterface;
        this.progressHUD=progressHUD;
    }

    /**
     * teamID and teamName go out as given under team_id and team; the user id is added from
     * ShareMemory at call time.
     */
    public void saveTeam(String teamID, String teamName){
        String url="https://api.fantasyleague.example/index.php/Book/saveFavouriteTeam";
        progressHUD.show();
        Map<String, String>  params = new HashMap<>();
        params.put("team_id",teamID);
        params.put("user_id", ShareMemory.getInstance().getUserId());
        params.put("team",teamName);
        CustomRequest customRequest=new CustomRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
            JSONObject jsonObject;
            @Override
            public void onResponse(JSONObject response) {
                try {
                    progressHUD.dismiss();
                    jsonObject=response.getJSONObject("Response");
                    String status=jsonObject.getString("statuss");
                    String message=jsonObject.getString("message");
                    if(status.equals("True")){
                        // Passes the status string itself, which in this branch is always "True",
                        // not the message.
                        saveTeamObjectInterface.saveTeamObject(status);
                    }else {
                        Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext,"Server Error", 2000).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressHUD.dismiss();
                // Timeout and no-connection errors get their own Toasts; every other VolleyError,
                // including HTTP error replies, falls to the generic one.
                if(error instanceof TimeoutError){
                    Toast.makeText(mContext,"Slow Internet Problem", 2000).show();
                }else if(error instanceof NoConnectionError){
                    Toast.makeText(mContext,"No Internet", 2000).show();
                }else {
                    Toast.makeText(mContext,"Server Error", 2000).show();
                }
            }
        }){
            // Sends the same three headers as the other authenticated calls, read from ShareMemory
            // when Volley builds the request.
            public Map<String,String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Auth-key", ShareMemory.getInstance().getKey());
                headers.put("Client-Service", ShareMemory.getInstance().getClientService());
                headers.put("Auty", ShareMemory.getInstance().getToken());
                return headers;
            }

        };
        // Turns off Volley's response cache so each save reaches the server.
        customRequest.setShouldCache(false);
        VolleySingleton.getmInstance(mContext).addToRequestQueue(customRequest);

    }
}
