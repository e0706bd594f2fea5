/*
 * Base activity that wraps the AppCompat delegate in a ViewPump delegate, so each subclass's base
 * context is passed through Restring.wrapContext. The delegate is built lazily on the first
 * getDelegate call and the same instance is returned afterward.
 */
package com.velromex.wowrewards.ui.main;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.ViewPumpAppCompatDelegate;

import dev.b3nedikt.restring.Restring;

public class BaseActivity extends AppCompatActivity {

    private AppCompatDelegate appCompatDelegate = null;

    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        if (appCompatDelegate == null) {
            appCompatDelegate = new ViewPumpAppCompatDelegate(super.getDelegate(), this, (baseContext -> Restring.wrapContext(baseContext)));
        }

        return appCompatDelegate;
    }
}
