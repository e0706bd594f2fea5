/*
 * Configures Glide for the app: its log level is set to errors only, and loading of GlideUrl
 * models is switched to an OkHttp-backed loader, so those image fetches go through OkHttp.
 */
package com.velromex.wowrewards.helper;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(final Context context, final GlideBuilder builder) {
        builder.setLogLevel( Log.ERROR);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
        OkHttpClient client = new OkHttpClient();
        // replace removes the loaders already registered for GlideUrl to InputStream and installs
        // this one, so those loads share this single OkHttpClient.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory( client));
    }
}
