/*
 * Registers a new account, either from a plain form or a social sign-in, and returns the created
 * user. getSignup shows the HUD, posts name, email, password, phone, country and a social flag
 * through a CustomRequest, and queues it. On a "True" statuss the listener builds a User from the
 * Data object, stores the password and user id in ShareMemory, then calls SignupObjectInterface.
 * On any other status it shows the server message and also passes it to FextureResultInterface.
 * Parse failures and network errors show only a Toast, and the error text is logged.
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
import com.selvorix.psl.halftech.Interfaces.FextureResultInterface;
import com.selvorix.psl.halftech.Interfaces.SignupObjectInterface;
import com.selvorix.psl.halftech.Utility.ShareMemory;
import com.selvorix.psl.halftech.Utility.VolleySingleton;
import com.selvorix.psl.halftech.model.User;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SignupService {
    User user;
    Context context;
    /**
     * Boxed Boolean read with ! in getSignup, so it must be non-null when that method runs or
     * unboxing throws NullPointerException.
     */
    Boolean isSocial;
    SignupObjectInterface signupObjectInterface;
    KProgressHUD progressHUD;
    /**
     * Receives the server message on a rejected signup, letting the caller react besides the
     * Toast.
     */
    FextureResultInterface fextureResultInterface;

    public SignupService(Context mContext ,SignupObjectInterface signupObjectInterface,
                         FextureResultInterface fextureResultInterface, KProgressHUD progressHUD,Boolean isSocial) {
        this.context = mContext;
        this.signupObjectInterface=signupObjectInterface;
        this.fextureResultInterface=fextureResultInterface;
        this.progressHUD = progressHUD;
        this.isSocial=isSocial;
    }


    /**
     * name is sent under the username key; password is final because the listener stores it after
     * success.
     */
    public void getSignup(final String name, final String email, final String password,
                          String phone, String country) {
        progressHUD.show();
        String url = "https://api.fantasyleague.example/index.php/Auth/signup";
        Map<String, String> params = new HashMap<>();

        params.put("username", name);
        params.put("email", email);
        params.put("password", password);
        params.put("country", country);
        params.put("phone", phone);
        // Maps the flag to "0" for a form signup and "1" for a social one.
        if(!isSocial){
            params.put("social","0");
        }else {
            params.put("social","1");
        }

        CustomRequest customRequest=new CustomRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {

            JSONObject jsonObject;
            @Override
            public void onResponse(JSONObject response) {

                try {
                    progressHUD.dismiss();
                    jsonObject = response.getJSONObject("Response");
                    String status=jsonObject.getString("statuss");
                    String message=jsonObject.getString("message");
                    // Logged before the status check, so both outcomes appear under the
                    // signupresponse tag.
                    Log.i("signupresponse",status);
                    if(status.equals("True")){

                        JSONObject tempObject=jsonObject.getJSONObject("Data");
                        // These locals shadow the name and email parameters, so the User carries
                        // the server's values.
                        String name=tempObject.getString("name");
                        String email=tempObject.getString("email");
                        String token=tempObject.getString("token");
                        String userId=tempObject.getString("user_id");
                        String userTeam=tempObject.getString("user_team");
                        String userFavouriteTeam=tempObject.getString("user_favourite_team");
                        String selectedTeam=tempObject.getString("selected_team");
                        String leauge=tempObject.getString("create_league");
                        String leaguePin=tempObject.getString("league_pin");
                        user=new User(name,email,token,userId,userTeam,userFavouriteTeam,selectedTeam,
                                status,message,leauge,leaguePin);
                        ShareMemory.getInstance().setUserPassword(password);
                        // Both values are saved before the callback, so later services that read
                        // ShareMemory, such as those sending user_id, see the new account.
                        ShareMemory.getInstance().setUserId(userId);
                        signupObjectInterface.getSignupobject(user);

                    }else {
                        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                        // Called after the Toast with the same message; not called when parsing
                        // fails or the request errors.
                        fextureResultInterface.getFextureResultObject(message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context,"Server Error", 2000).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("signupresponse",error.toString());
                progressHUD.dismiss();
                // TimeoutError and NoConnectionError get specific texts; every other VolleyError
                // shows the generic one.
                if(error instanceof TimeoutError){
                    Toast.makeText(context,"Slow Internet Problem", 2000).show();
                }else if(error instanceof NoConnectionError){
                    Toast.makeText(context,"No Internet", 2000).show();
                }else {
                    Toast.makeText(context,"Server Error", 2000).show();
                }
            }
        }){
            // As with login, only the client and key headers are sent, read when Volley builds the
            // request.
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> header = new HashMap<>();
                header.put("Client-Service", ShareMemory.getInstance().getClientService());
                header.put("Auth-key", ShareMemory.getInstance().getKey());
                return header;

            }
        };
        VolleySingleton.getmInstance(context).addToRequestQueue(customRequest);

    }

}
