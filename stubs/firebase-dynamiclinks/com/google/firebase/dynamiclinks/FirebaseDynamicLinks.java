// Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks.FirebaseDynamicLinks), not
// served. There is no link service to ask: the deep link is read from the intent's data URI, as
// the "link" query parameter when it has one, else the URI itself. An intent without data gives
// a successful Task with a null result, as when no dynamic link opened the app.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {

    private static FirebaseDynamicLinks instance;

    private FirebaseDynamicLinks() {
    }

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) {
            instance = new FirebaseDynamicLinks();
        }
        return instance;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        if (data == null) {
            return Tasks.forResult(null);
        }
        Uri link = data;
        if (data.isHierarchical()) {
            String linkParameter = data.getQueryParameter("link");
            if (linkParameter != null && !linkParameter.isEmpty()) {
                link = Uri.parse(linkParameter);
            }
        }
        return Tasks.forResult(new PendingDynamicLinkData(link));
    }
}
