/*
 * Posts the user's chosen squad, captain, vice-captain and budget to the saveSelectedTeam endpoint
 * and reports the outcome. sendTeamData shows the shared progress HUD, builds a flat string map,
 * and queues a CustomRequest on the VolleySingleton queue. The map draws on ShareMemory, the
 * static budget in TeamSelectionActivity and the player list given to the constructor. Volley
 * later calls one of the two listeners, and each dismisses the HUD first. A "True" statuss marks
 * the team as selected in ShareMemory and passes the server message to the FextureResultInterface;
 * every other outcome ends in a Toast and no callback.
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
import com.selvorix.psl.halftech.activities.TeamSelectionActivity;
import com.selvorix.psl.halftech.model.Players;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveSelectedTeamService {
    Context mContext;
    FextureResultInterface fextureResultInterface;
    /**
     * Replaced by the list passed to the constructor; its order fixes the index each player gets
     * in the request.
     */
    ArrayList<Players.SuportsPlayer> myTeamList=new ArrayList<>();
    KProgressHUD progressHUD;
    /**
     * Written by the response listener on each parsed reply; message keeps "Error" only until
     * then.
     */
    String status;
    String message="Error";

    public SaveSelectedTeamService(Context mContext, FextureResultInterface fextureResultInterface,
                                   ArrayList<Players.SuportsPlayer> myTeamList,KProgressHUD progressHUD) {
        this.mContext = mContext;
        this.fextureResultInterface=fextureResultInterface;
        this.progressHUD=progressHUD;
        this.myTeamList=myTeamList;
    }

    public void sendTeamData(String captain, String viceCaptain){
        String url="https://api.fantasyleague.example/index.php/Book/saveSelectedTeam";
        progressHUD.show();
        Map<String , String> params=new HashMap<>();
        params.put("user_id", ShareMemory.getInstance().getUserId());
        // Read when the call is made, so the budget sent is whatever TeamSelectionActivity holds
        // at that moment.
        params.put("budget",String.valueOf(TeamSelectionActivity.budget));
        params.put("captain",captain);
        params.put("vice_captain",viceCaptain);

        // each selected player is sent as an indexed form field pair
        for (int i = 0; i<myTeamList.size(); i++){
            // For two players this yields category_id[0], player_id[0], category_id[1],
            // player_id[1]; an empty list sends only the four fixed fields.
            params.put("category_id["+i+"]",myTeamList.get(i).getCategoryId());
            params.put("player_id["+i+"]",myTeamList.get(i).getPlayerId());
        }
        CustomRequest customRequest=new CustomRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
            JSONObject jsonObject;
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Dismissed before parsing so the HUD also closes when a missing key throws
                    // JSONException.
                    progressHUD.dismiss();
                    jsonObject=response.getJSONObject("Response");
                    status=jsonObject.getString("statuss");
                    message=jsonObject.getString("message");
                    if(status.equals("True")){
                        // Stored before the callback runs, so the listener already sees the team
                        // as selected.
                        ShareMemory.getInstance().setSelectedTeam("True");
                        fextureResultInterface.getFextureResultObject(message);
                    }else {
                        Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext,"Server Error", 2000).show();
                }

            }
        },  new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressHUD.dismiss();
                if(error instanceof TimeoutError){
                    Toast.makeText(mContext,"Slow Internet Problem", 2000).show();
                }else if(error instanceof NoConnectionError){
                    Toast.makeText(mContext,"No Internet", 2000).show();
                }else {
                    Toast.makeText(mContext,"Server Error", 2000).show();
                }
            }
        }){
            // Volley calls this when it sends the request, so the stored key and token are read
            // then, not at construction.
            public Map<String,String> getHeaders() throws AuthFailureError{
                Map<String , String> headers=new HashMap<>();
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
