/*
 * Loads every team from the getAllTeams endpoint and delivers them as a list of Team objects.
 * getTeams shows the HUD and queues a Volley JsonObjectRequest with no body, sending only the
 * three ShareMemory headers. On a "True" statuss the listener walks the "Teams" array, builds one
 * Team per element, appends it to the instance's lists and passes teamArrayList to
 * TeamObjectInterface. Other statuses, parse failures and network errors end with a Toast.
 */
package com.selvorix.psl.halftech.WebServices;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selvorix.psl.halftech.Interfaces.TeamObjectInterface;
import com.selvorix.psl.halftech.Utility.ShareMemory;
import com.selvorix.psl.halftech.Utility.VolleySingleton;
import com.selvorix.psl.halftech.model.Team;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamsService {
    Context mContext;
    Team teamOnject;
    TeamObjectInterface teamObjectInterface;
    KProgressHUD progressHUD;
    /**
     * Both lists are fields filled by the listener and never cleared, so a second getTeams on the
     * same instance appends to what the first added.
     */
    ArrayList<String> teamNameList = new ArrayList<>();
    ArrayList<Team> teamArrayList=new ArrayList<>();
    public TeamsService(Context mContext, TeamObjectInterface teamObjectInterface,
                        KProgressHUD progressHUD) {
        this.mContext = mContext;
        this.teamObjectInterface=teamObjectInterface;
        this.progressHUD=progressHUD;
    }
    public void getTeams(){
        String url="https://api.fantasyleague.example/index.php/Book/getAllTeams";
        progressHUD.show();
        // A null body means no user id or other parameters are posted; the server sees only the
        // headers.
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            JSONObject jsonObject;
            @Override
            public void onResponse(JSONObject response) {
                try {
                    progressHUD.dismiss();
                    jsonObject=response.getJSONObject("Response");
                    String status=jsonObject.getString("statuss");
                    String message=jsonObject.getString("message");
                    if(status.equals("True")){
                        JSONArray jsonArrayTeams=jsonObject.getJSONArray("Teams");
                        // An empty "Teams" array skips the loop and still calls back with the list
                        // as it stands.
                        for(int i=0;i<jsonArrayTeams.length();i++){
                            JSONObject tempObject=jsonArrayTeams.getJSONObject(i);
                            String teamName=tempObject.getString("name");
                            String teamLogo=tempObject.getString("logo");
                            String teamId=tempObject.getString("team_id");
                            String nickName=tempObject.getString("nick_name");
                            // Constructor order is name, id, logo, nick name, which differs from
                            // the order the keys are read.
                            teamOnject=new Team(teamName,teamId,teamLogo,nickName);
                            teamArrayList.add(teamOnject);
                            teamNameList.add(teamName);
                            // Logs the first team's name on every pass, not the current one.
                            Log.d("fjkahfkjs",teamArrayList.get(0).getTeamName());
                        }
                        // If any element lacks a key, getString throws mid-loop, the teams added
                        // so far stay in the list and this callback is skipped.
                        teamObjectInterface.getTeamOject(teamArrayList);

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
                if(error instanceof TimeoutError){
                    Toast.makeText(mContext,"Slow Internet Problem", 2000).show();
                }else if(error instanceof NoConnectionError){
                    Toast.makeText(mContext,"No Internet", 2000).show();
                }else {
                    Toast.makeText(mContext,"Server Error", 2000).show();
                }
            }
        }){
            // Sends the same three headers as the other authenticated calls, read when Volley
            // builds the request.
            public Map<String,String> getHeaders() throws AuthFailureError{
                Map<String , String> headers=new HashMap<>();
                headers.put("Client-Service", ShareMemory.getInstance().getClientService());
                headers.put("Auth-key", ShareMemory.getInstance().getKey());
                headers.put("Auty", ShareMemory.getInstance().getToken());
                return headers;
            }
        };
        jsonObjectRequest.setShouldCache(false);
        VolleySingleton.getmInstance(mContext).addToRequestQueue(jsonObjectRequest);
    }
}
