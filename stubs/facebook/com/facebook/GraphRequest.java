// Stand-in for Facebook's com.facebook.GraphRequest (facebook-core, not rebuilt here). Only the
// "me" request: executeAsync reads the local account from the stand-in backend (StandInBackend),
// checks that the request's access token is that account's token, and calls back on the main
// thread with the fields named in the "fields" parameter (default id,name): id (the account's
// userId), name, email, first_name and last_name (split from name when the account has none),
// and any other requested field the account has. A wrong token or an unreachable backend calls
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
                JSONObject account = StandInBackend.fetchAccount();
                if (accessToken == null || !accessToken.getToken().equals(account.optString("token"))) {
                    error = "invalid access token";
                } else {
                    object = meFields(account, fields);
                }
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

    private static JSONObject meFields(JSONObject account, String fields) throws JSONException {
        String name = account.optString("name").trim();
        int space = name.indexOf(' ');
        JSONObject me = new JSONObject();
        for (String raw : fields.split(",")) {
            String field = raw.trim();
            String value;
            switch (field) {
                case "id":
                    value = account.optString("userId");
                    break;
                case "first_name":
                    value = account.has(field) ? account.optString(field)
                            : (space < 0 ? name : name.substring(0, space));
                    break;
                case "last_name":
                    value = account.has(field) ? account.optString(field)
                            : (space < 0 ? "" : name.substring(space + 1).trim());
                    break;
                default:
                    value = account.optString(field);
                    break;
            }
            if (!field.isEmpty() && !value.isEmpty()) {
                me.put(field, value);
            }
        }
        return me;
    }
}
