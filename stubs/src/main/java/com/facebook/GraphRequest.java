// Stand-in for Facebook SDK's GraphRequest: "me" answers, on the main thread, with the token's profile (id, name, email), limited to the "fields" parameter.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Nothing is sent and nothing returned; the SDK calls Graph and returns a
     * GraphRequestAsyncTask.
     */
    public void executeAsync() {
        String fields = parameters.getString("fields");
        // With no fields all three come back; Graph's default for me is id and name.
        List<String> wanted = fields == null ? null : Arrays.asList(fields.replace(" ", "").split(","));
        String[][] profile = {{"id", accessToken.userId}, {"name", accessToken.name}, {"email", accessToken.email}};
        Map<String, String> me = new HashMap<>();
        for (String[] field : profile) {
            if (field[1] != null && (wanted == null || wanted.contains(field[0]))) {
                me.put(field[0], field[1]);
            }
        }
        JSONObject object = new JSONObject(me);
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(object, new GraphResponse(object)));
    }
}
