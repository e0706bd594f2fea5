// Stand-in for Facebook's com.facebook.GraphResponse (facebook-core, not rebuilt here): the answer
// to a GraphRequest, the JSON object or an error.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject jsonObject;
    private final String error;

    GraphResponse(JSONObject jsonObject, String error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    @Override
    public String toString() {
        return error != null ? "GraphResponse{error=" + error + "}" : "GraphResponse{" + jsonObject + "}";
    }
}
