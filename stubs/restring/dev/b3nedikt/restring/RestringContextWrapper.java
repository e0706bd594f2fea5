// Part of the Restring stand-in (dev.b3nedikt.restring, not served): the Context that
// Restring.wrapContext returns; its Resources look string resources up in Restring's store first.
package dev.b3nedikt.restring;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

final class RestringContextWrapper extends ContextWrapper {

    private Resources wrappedFrom;
    private RestringResources resources;

    RestringContextWrapper(Context base) {
        super(base);
    }

    @Override
    public Resources getResources() {
        Resources base = super.getResources();
        if (resources == null || wrappedFrom != base) {
            wrappedFrom = base;
            resources = new RestringResources(base, Restring.stringRepository);
        }
        return resources;
    }
}
