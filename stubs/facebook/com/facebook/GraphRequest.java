// Stand-in for Facebook's com.facebook.GraphRequest (facebook-core, not rebuilt here). Only the
// "me" request: executeAsync asks the stand-in backend (StandInBackend) for the "me" of the
// request's access token, and calls back on the main thread with the fields named in the "fields"
// parameter (default id,name) that the answer has. A wrong token or an unreachable backend calls
// back with a null object.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters != null ? parameters : new Bundle();
    }

    public void executeAsync() {
        final String fields = parameters.getString("fields", "id,name");
        Thread thread = new Thread(() -> {
            JSONObject object = null;
            String error = null;
            try {
                object = meFields(StandInBackend.fetch("/standin/facebook/me?access_token="
                        + (accessToken == null ? "" : accessToken.getToken()) + "&fields=" + fields), fields);
            } catch (IOException | FacebookException | JSONException e) {
                error = e.getMessage();
            }
            final GraphResponse response = new GraphResponse(object, error);
            final JSONObject result = object;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback != null) {
                    callback.onCompleted(result, response);
                }
            });
        }, "standin-facebook-graph");
        thread.setDaemon(true);
        thread.start();
    }

    private static JSONObject meFields(JSONObject answer, String fields) throws JSONException {
        JSONObject me = new JSONObject();
        for (String raw : fields.split(",")) {
            String field = raw.trim();
            if (!answer.isNull(field) && !answer.optString(field).isEmpty()) {
                me.put(field, answer.optString(field));
            }
        }
        return me;
    }
}
