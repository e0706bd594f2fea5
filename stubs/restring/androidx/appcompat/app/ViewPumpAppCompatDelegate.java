// Stand-in for ViewPump's androidx.appcompat.app.ViewPumpAppCompatDelegate (dev.b3nedikt.viewpump,
// not served). It sits in AppCompat's package because AppCompatDelegate's constructor is
// package-private. Every call goes to the AppCompat delegate it wraps, except two:
// - attachBaseContext2 passes the context the wrapped delegate returns through wrapContext (the
//   app hands Restring.wrapContext), so the activity reads its resources through that wrapper;
// - the view factory it installs lets the wrapped delegate create each view, then re-reads a
//   TextView's android:text / android:hint resource through the view context's Resources, so
//   texts written in layouts also show the wrapped (e.g. Restring) strings.
package androidx.appcompat.app;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.LayoutInflaterCompat;

import kotlin.jvm.functions.Function1;

/**
 * Wraps an AppCompat delegate and forwards every lifecycle and window call to it unchanged; only
 * the context attach, the factory install and view creation add behaviour. The view factory goes
 * on the inflater of the context given at construction, and only while that inflater has no
 * factory; otherwise the existing factory is left and the wrapped delegate's installViewFactory
 * runs instead. A TextView's text or hint is set again only when its android:text or android:hint
 * attribute names a resource and the string read through the view's context differs from what the
 * wrapped delegate already set.
 */
public class ViewPumpAppCompatDelegate extends AppCompatDelegate {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final AppCompatDelegate baseDelegate;
    private final Context baseContext;
    private final Function1<Context, Context> wrapContext;

    private final LayoutInflater.Factory2 viewFactory = new LayoutInflater.Factory2() {
        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            return createView(parent, name, context, attrs);
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return createView(null, name, context, attrs);
        }
    };

    public ViewPumpAppCompatDelegate(AppCompatDelegate baseDelegate, Context baseContext,
                                     Function1<Context, Context> wrapContext) {
        this.baseDelegate = baseDelegate;
        this.baseContext = baseContext;
        this.wrapContext = wrapContext;
    }

    @Override
    public Context attachBaseContext2(Context context) {
        return wrapContext.invoke(baseDelegate.attachBaseContext2(context));
    }

    @Override
    @SuppressWarnings("deprecation")
    public void attachBaseContext(Context context) {
        baseDelegate.attachBaseContext(context);
    }

    @Override
    public void installViewFactory() {
        LayoutInflater inflater = LayoutInflater.from(baseContext);
        if (inflater.getFactory() == null) {
            LayoutInflaterCompat.setFactory2(inflater, viewFactory);
        } else {
            // another factory is in place already: leave it, as the wrapped delegate does
            baseDelegate.installViewFactory();
        }
    }

    @Override
    public View createView(View parent, String name, Context context, AttributeSet attrs) {
        View view = baseDelegate.createView(parent, name, context, attrs);
        if (view instanceof TextView && attrs != null) {
            TextView textView = (TextView) view;
            int textId = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
            if (textId != 0) {
                CharSequence text = textView.getContext().getResources().getText(textId, null);
                if (text != null && !TextUtils.equals(text, textView.getText())) {
                    textView.setText(text);
                }
            }
            int hintId = attrs.getAttributeResourceValue(ANDROID_NS, "hint", 0);
            if (hintId != 0) {
                CharSequence hint = textView.getContext().getResources().getText(hintId, null);
                if (hint != null && !TextUtils.equals(hint, textView.getHint())) {
                    textView.setHint(hint);
                }
            }
        }
        return view;
    }

    @Override
    public ActionBar getSupportActionBar() {
        return baseDelegate.getSupportActionBar();
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        baseDelegate.setSupportActionBar(toolbar);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return baseDelegate.getMenuInflater();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        baseDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        baseDelegate.onPostCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        baseDelegate.onConfigurationChanged(newConfig);
    }

    @Override
    public void onStart() {
        baseDelegate.onStart();
    }

    @Override
    public void onStop() {
        baseDelegate.onStop();
    }

    @Override
    public void onPostResume() {
        baseDelegate.onPostResume();
    }

    @Override
    public void setTheme(int themeResId) {
        baseDelegate.setTheme(themeResId);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return baseDelegate.findViewById(id);
    }

    @Override
    public void setContentView(View view) {
        baseDelegate.setContentView(view);
    }

    @Override
    public void setContentView(int resId) {
        baseDelegate.setContentView(resId);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        baseDelegate.setContentView(view, params);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        baseDelegate.addContentView(view, params);
    }

    @Override
    public void setTitle(CharSequence title) {
        baseDelegate.setTitle(title);
    }

    @Override
    public void invalidateOptionsMenu() {
        baseDelegate.invalidateOptionsMenu();
    }

    @Override
    public void onDestroy() {
        baseDelegate.onDestroy();
    }

    @Override
    public ActionBarDrawerToggle.Delegate getDrawerToggleDelegate() {
        return baseDelegate.getDrawerToggleDelegate();
    }

    @Override
    public boolean requestWindowFeature(int featureId) {
        return baseDelegate.requestWindowFeature(featureId);
    }

    @Override
    public boolean hasWindowFeature(int featureId) {
        return baseDelegate.hasWindowFeature(featureId);
    }

    @Override
    public ActionMode startSupportActionMode(ActionMode.Callback callback) {
        return baseDelegate.startSupportActionMode(callback);
    }

    @Override
    public void setHandleNativeActionModesEnabled(boolean enabled) {
        baseDelegate.setHandleNativeActionModesEnabled(enabled);
    }

    @Override
    public boolean isHandleNativeActionModesEnabled() {
        return baseDelegate.isHandleNativeActionModesEnabled();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        baseDelegate.onSaveInstanceState(outState);
    }

    @Override
    public boolean applyDayNight() {
        return baseDelegate.applyDayNight();
    }

    @Override
    public void setLocalNightMode(int mode) {
        baseDelegate.setLocalNightMode(mode);
    }

    @Override
    public int getLocalNightMode() {
        return baseDelegate.getLocalNightMode();
    }
}
