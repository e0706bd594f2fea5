package com.velromex.wowrewards.helper;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's RequestOptions type, stored by GlideRequests as its default options (the class
 * Glide's annotation processor would generate for MyAppGlideModule; no option extensions are
 * declared, so it adds nothing to RequestOptions).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    public GlideOptions() {
    }
}
