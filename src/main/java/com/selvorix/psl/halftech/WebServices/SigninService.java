/*
 * Logs a user in with email and password and turns the reply into a User object. getSignin shows
 * the HUD, posts the two credentials through a CustomRequest and queues it on the VolleySingleton
 * queue. When the reply's statuss is "True", the listener reads nine fields from the Data object,
 * stores the password in ShareMemory and hands the User to SigninObjectInterface. Any other
 * status, a missing key or a network error ends with a Toast and no callback.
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
import com.selvorix.psl.halftech.Interfaces.SigninObjectInterface;
import com.selvorix.psl.halftech.Utility.ShareMemory;
import com.selvorix.psl.halftech.Utility.VolleySingleton;
import com.selvorix.psl.halftech.model.User;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SigninService {
    SigninObjectInterface signinObjectInterface;
    Context mContext;
    KProgressHUD progressHUD;
    /**
     * Set only on a successful reply; stays null until then and holds the latest signed-in user
     * afterwards.
     */
    User user;
    public SigninService(Context context,SigninObjectInterface signinObjectInterface,
                         KProgressHUD progressHUD){
        this.mContext=context;
        this.signinObjectInterface=signinObjectInterface;
        this.progressHUD=progressHUD;
    }
    /**
     * password must be final because the response listener captures it to store after a successful
     * login.
     */
    public void getSignin(final String email, final String password) {
        progressHUD.show();
        String url = "https://api.fantasyleague.example/index.php/Auth/login";
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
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
                        // Each getString throws JSONException on a missing key, so one absent
                        // field skips the callback and shows "Server Error".
                        JSONObject tempObject=jsonObject.getJSONObject("Data");
                        String name=tempObject.getString("name");
                        // This local email shadows the parameter, so the User gets the address the
                        // server returns, not the one typed.
                        String email=tempObject.getString("email");
                        String token=tempObject.getString("token");
                        String userId=tempObject.getString("user_id");
                        String userTeam=tempObject.getString("user_team");
                        String userFavouriteTeam=tempObject.getString("user_favourite_team");
                        String selectedTeam=tempObject.getString("selected_team");
                        String leauge=tempObject.getString("create_league");
                        String leaguePin=tempObject.getString("league_pin");
                        // The server's status, always "True" in this branch, and its message are
                        // stored in the User alongside the account fields.
                        user=new User(name, email, token, userId, userTeam, userFavouriteTeam, selectedTeam,
                                status, message, leauge, leaguePin);
                        // Stored before the callback so the listener can already read it from
                        // ShareMemory.
                        ShareMemory.getInstance().setUserPassword(password);
                        signinObjectInterface.getSigninObject(user);
                    }else {
                        Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext,"Server Error", Toast.LENGTH_SHORT ).show();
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
                    Toast.makeText(mContext,"Server Error", Toast.LENGTH_SHORT ).show();
                }
            }
        }) {
            // Only two headers go out; unlike the calls made after login, no token header is
            // added.
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Client-Service", ShareMemory.getInstance().getClientService());
                headers.put("Auth-key", ShareMemory.getInstance().getKey());
                return headers;
            }
        };

        // There is no setShouldCache(false) here, so Volley's default caching setting applies to
        // this request.
        VolleySingleton.getmInstance(mContext).addToRequestQueue(customRequest);
    }
}
