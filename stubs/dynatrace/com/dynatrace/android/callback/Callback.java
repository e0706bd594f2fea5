// Stand-in for Dynatrace OneAgent's instrumentation hooks com.dynatrace.android.callback.Callback
// (not served). Click hooks record nothing; the connection hooks pass straight through to the
// URLConnection, so the app's HTTP calls behave as without the agent.
package com.dynatrace.android.callback;

import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;

public final class Callback {

    private Callback() {
    }

    public static void onClick_ENTER(View view) {
    }

    public static void onClick_EXIT() {
    }

    public static void openConnection(URLConnection connection) {
    }

    public static InputStream getInputStream(HttpURLConnection connection) throws IOException {
        return connection.getInputStream();
    }
}
