package com.velromex.wowrewards;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.signin.CodeVerificationActivity;
import com.velromex.wowrewards.ui.signin.PhoneSigninActivity;
import com.velromex.wowrewards.ui.splash.SplashActivity;
import com.velromex.wowrewards.utils.AppInfo;

import standin.backend.Backend;
import standin.backend.Store;

/**
 * Base of the app's tests: a fresh stand-in backend on Config's port for each test, and the means
 * to drive the app's own screens from SplashActivity under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        if (Boolean.getBoolean("test.log")) {
            ShadowLog.stream = System.out;
        }
        // each test JVM (surefire fork) its own port
        int port = Integer.getInteger("test.backend.port", Backend.DEFAULT_PORT) + 100 * (Integer.getInteger("test.fork", 1) - 1);
        if (port != Backend.DEFAULT_PORT) {
            // a second build beside the first: the same settings on another port
            for (java.lang.reflect.Field f : Config.class.getFields()) {
                if (f.getType() == String.class && f.get(null) != null) {
                    f.set(null, ((String) f.get(null)).replace(":" + Backend.DEFAULT_PORT + "/", ":" + port + "/"));
                }
            }
            System.setProperty("standin.backend", "http://127.0.0.1:" + port);
        }
        freshProcess();
        // after the port is set: clearing a singleton loads its class, and some keep Config's URLs
        freshAppSingletons();
        backend = Backend.start(port).verbose(Boolean.getBoolean("test.log"));
        // the user allows notifications when the app asks
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * Each test starts as a new app process would: the app's singletons (a static non-final
     * "instance" field: Session, AppInfo, the managers and helpers) start empty again, since the
     * test JVM keeps classes loaded from one test to the next; App and the analytics it set up
     * for this test are kept.
     */
    public void freshAppSingletons() throws Exception {
        java.net.URL self = com.velromex.wowrewards.App.class.getResource("App.class");
        if (self == null || !"file".equals(self.getProtocol())) return;
        java.nio.file.Path root = java.nio.file.Paths.get(self.toURI()).getParent();
        String pkg = com.velromex.wowrewards.App.class.getPackage().getName();
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(root)) {
            for (java.nio.file.Path p : (Iterable<java.nio.file.Path>) files::iterator) {
                String rel = root.relativize(p).toString();
                // App itself and the analytics it sets up in onCreate (events/) stay as Robolectric made them
                if (!rel.endsWith(".class") || rel.contains("$") || rel.startsWith("databinding") || rel.startsWith("events")
                        || rel.equals("App.class")) continue;
                if (!new String(java.nio.file.Files.readAllBytes(p), java.nio.charset.StandardCharsets.ISO_8859_1).contains("instance")) continue;
                Class<?> c;
                java.lang.reflect.Field[] fields;
                try {
                    c = Class.forName(pkg + "." + rel.substring(0, rel.length() - 6).replace(java.io.File.separatorChar, '.'),
                            false, com.velromex.wowrewards.App.class.getClassLoader());
                    fields = c.getDeclaredFields();
                } catch (ClassNotFoundException | LinkageError notForThisBuild) {
                    continue;
                }
                for (java.lang.reflect.Field f : fields) {
                    int m = f.getModifiers();
                    if (f.getName().equals("instance") && java.lang.reflect.Modifier.isStatic(m) && !java.lang.reflect.Modifier.isFinal(m)
                            && f.getType().isAssignableFrom(c)) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            }
        }
    }

    /** Config's settings as the first test found them (the backend's configs change them). */
    private static Map<java.lang.reflect.Field, Object> configAtStart;

    /** Each test starts as a new app process would: Config holds its first values again. */
    private static void freshProcess() throws ReflectiveOperationException {
        if (configAtStart == null) {
            configAtStart = new java.util.HashMap<>();
            for (java.lang.reflect.Field f : Config.class.getFields()) {
                if (!java.lang.reflect.Modifier.isFinal(f.getModifiers())) configAtStart.put(f, f.get(null));
            }
        } else {
            for (Map.Entry<java.lang.reflect.Field, Object> e : configAtStart.entrySet()) e.getKey().set(null, e.getValue());
        }
    }

    @After
    public void stopBackend() {
        try {
            for (ActivityController<?> c : controllers) {
                try {
                    c.pause().stop().destroy();
                } catch (RuntimeException ignored) {
                    // already finished
                }
            }
        } finally {
            // the port is free for the next test whatever the screens did
            if (backend != null) backend.stop();
        }
    }

    /** Creates, starts and resumes an activity as the system would for this intent. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        // frames come as the main looper's clock advances, one each 16 ms, as on a device
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // the window manager tells the app its window is shown (animations wait for that), after
        // what the window's start posted (a window added beside another one starts hidden)
        idle();
        if (c.get().getWindow().getDecorView().getViewRootImpl() != null) {
            c.get().getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        }
        idle();
        return c.get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Runs what is due on the main looper and lets 50 ms of its clock pass (animations, delays). */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // as on a device, a finished activity goes on to be destroyed
        for (ActivityController<?> c : new ArrayList<>(controllers)) {
            if (c.get().isFinishing()) {
                controllers.remove(c);
                c.pause().stop().destroy();
            }
        }
    }

    /** Idles the main looper until the condition holds, waiting for the HTTP worker threads; bounded. */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        fail("timed out waiting for " + what + (dialog != null && dialog.isShowing()
                ? "; a dialog shows: " + texts(dialog.getWindow().getDecorView()) : ""));
    }

    /** Waits for the next activity the app starts, and launches it with the app's intent. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> expected) {
        Intent[] started = new Intent[1];
        waitUntil("an activity to start", () ->
                (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull("the app started " + started[0], started[0].getComponent());
        if (!started[0].getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getName() + " but the app started " + started[0].getComponent().getClassName());
        }
        return launch(expected, started[0]);
    }

    // ---- a signed-in user -------------------------------------------------------------------

    /** Phone (country code 52) and e-mail of the account startSignedIn() signs in. */
    protected static final String USER_PHONE = "5512345678";
    protected static final String USER_EMAIL = "maria.garcia@example.com";

    /**
     * A returning user on a fresh install: the account (see account()) exists on the backend;
     * the user signs in with the phone and the code sent to it, through the SIGNIN-CHAIN, then
     * opens the app from the launcher: SplashActivity, on the saved session, to MainActivity.
     */
    protected MainActivity startSignedIn() {
        return startSignedIn(account(USER_PHONE, USER_EMAIL));
    }

    /** startSignedIn() for an account the test made with account(...) and changed. */
    protected MainActivity startSignedIn(Map<String, Object> account) {
        return startSignedIn(account, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    /** The same, the app then opened by this intent to SplashActivity (a link, a notification). */
    protected MainActivity startSignedIn(Map<String, Object> account, Intent open) {
        signInWithPhone(Backend.text(account.get("cellphone")));
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (home == null || !home.getComponent().getClassName().equals(MainActivity.class.getName())) {
            fail("the sign-in chain did not reach MainActivity but " + (home == null ? "nothing" : home.getComponent()));
        }
        launch(SplashActivity.class, open);
        return next(MainActivity.class);
    }

    /**
     * The tutorial seen, the user signs in with the phone (+52): PhoneSigninActivity (SMS) →
     * CodeVerificationActivity with the code from the backend's outbox → SIGNIN-CHAIN, which
     * starts MainActivity or RegisterProfileActivity (left for the caller to take with next()).
     */
    protected void signInWithPhone(String phone) {
        AppInfo.getInstance().load();
        AppInfo.getInstance().setInstalled();
        PhoneSigninActivity signin = launch(PhoneSigninActivity.class);
        ((TextView) signin.findViewById(R.id.edit_text_phone)).setText(phone);
        signin.findViewById(R.id.btn_register_sms).performClick();
        CodeVerificationActivity verify = next(CodeVerificationActivity.class);
        enterCode(verify, backend.lastCode("+52" + phone));
        tap(verify.findViewById(R.id.btn_continue));
        waitUntil("the sign-in chain to end", verify::isFinishing);
    }

    /** Clicks a view as a finger would; a WowButton takes the click on its inner click_button. */
    protected static void tap(View v) {
        View inner = v.findViewById(R.id.click_button);
        View target = inner != null ? inner : v;
        if (!target.isEnabled()) fail("the button is disabled: " + texts(v));
        target.performClick();
    }

    /** Types a four-digit code into the boxes of the code screen (CodeVerificationActivity). */
    protected static void enterCode(Activity screen, String code) {
        int[] boxes = {R.id.edit_text_c1, R.id.edit_text_c2, R.id.edit_text_c3, R.id.edit_text_c4};
        for (int i = 0; i < boxes.length; i++) ((TextView) screen.findViewById(boxes[i])).setText(code.substring(i, i + 1));
    }

    /**
     * An account on the backend with a complete profile (name, last name, birthdate, e-mail, a
     * verified phone) and one delivery address near the seed's restaurants, added as the app adds
     * one (POST users/{id}/addresses).
     */
    protected Map<String, Object> account(String phone, String email) {
        Store st = backend.store();
        Map<String, Object> u;
        synchronized (st) {
            u = st.newUser();
            u.putAll(Backend.map("name", "María", "lastname", "García", "email", email, "cellphone", phone,
                    "country_phone_code", 52L, "phone_verified", true, "birthdate", "1990-04-12"));
        }
        addAddress(u, "{\"address\":\"Paseo de la Reforma 250, Juárez, Ciudad de México\","
                + "\"address_name\":\"Casa\",\"location\":{\"lat\":19.4285,\"lng\":-99.1650},\"default\":true}");
        return u;
    }

    /** Adds an address to the account as the app does (POST users/{id}/addresses), with a session of its own. */
    protected void addAddress(Map<String, Object> account, String json) {
        postAs(account, "users/" + Store.id(account) + "/addresses", json, "the address");
    }

    /**
     * The user put a product in the cart of a business earlier (the backend's carts/add_product,
     * as the app sends it): productJson as ProductViewModel sends it, e.g. {"id":1101,"quantity":2}.
     */
    protected void putInCart(Map<String, Object> account, long businessId, String productJson) {
        postAs(account, "carts/add_product", standin.backend.Json.write(Backend.map("business_id", businessId,
                "user_id", Store.id(account), "product", productJson)), "the product");
    }

    /** POSTs json to the backend's api/es/wow/path as the account, with a session of its own for the call. */
    private void postAs(Map<String, Object> account, String path, String json, String what) {
        Store st = backend.store();
        String token;
        synchronized (st) {
            token = st.newSession(account);
        }
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + backend.port()
                    + "/api/es/wow/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Authorization", "Bearer " + token);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            if (c.getResponseCode() != 200) fail("the backend did not take " + what + ": " + c.getResponseCode());
            c.disconnect();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        synchronized (st) {
            st.sessions.remove(token);
        }
    }

    /** Account tab → "my profile" → "edit": the profile panel, editable. */
    protected View editProfile(MainActivity main) {
        tap(main.findViewById(R.id.tab_account));
        View tab = shownFragment(main, com.velromex.wowrewards.ui.main.account.AccountFragment.class).requireView();
        tap(tab.findViewById(R.id.btn_edit_account));
        tap(tab.findViewById(R.id.btn_update));
        idle();
        return tab;
    }

    /**
     * Play services finds the SMS and asks the user to share it (SMS User Consent); the user allows
     * it, and the screen that asked gets the message's text back.
     */
    protected void shareSms(Activity screen, String text) {
        Intent found = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, new Intent("com.google.android.gms.auth.api.phone.ACTION_USER_CONSENT"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        RuntimeEnvironment.getApplication().sendBroadcast(found);
        org.robolectric.shadows.ShadowActivity.IntentForResult[] asked = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        waitUntil("the consent screen", () -> (asked[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
        shadowOf(screen).receiveResult(asked[0].intent, Activity.RESULT_OK, new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, text));
    }

    /** At checkout the user picks this benefit from the list and applies it; what its detail screen showed. */
    protected List<String> applyBenefit(com.velromex.wowrewards.ui.main.home.checkout.CheckoutActivity checkout, String name) {
        checkout.findViewById(R.id.container_apply_benefit).performClick();
        Activity benefits = next(com.velromex.wowrewards.ui.main.home.checkout.benefit.MyBenefitsActivity.class);
        // each benefit is a row: its picture, name and text over a card to tap
        TextView title = viewWithText(benefits.findViewById(R.id.list_benefits), name);
        ((View) title.getParent()).findViewById(R.id.container_card).performClick();
        Activity benefit = next(com.velromex.wowrewards.ui.main.home.checkout.benefit.BenefitCheckoutActivity.class);
        List<String> shown = texts(benefit);
        tap(benefit.findViewById(R.id.btn_apply));
        backTo(benefits, benefit);
        backTo(checkout, benefits);
        return shown;
    }

    /** Taps a business's own row in a home list (BusinessListAdapter; the promotions row also names businesses). */
    protected void tapBusiness(ViewGroup list, String name) {
        View[] row = new View[1];
        waitUntil(name + " on home", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View r = list.getChildAt(i).findViewById(R.id.item_business);
                if (r != null && name.contentEquals(((TextView) r.findViewById(R.id.lbl_business_name)).getText())) row[0] = r;
            }
            return row[0] != null;
        });
        row[0].performClick();
    }

    /** From the home list the user opens a business: its menu (BusinessActivity) once its products show. */
    protected com.velromex.wowrewards.ui.main.home.business.BusinessActivity openBusiness(MainActivity main, String name) {
        View home = shownFragment(main, com.velromex.wowrewards.ui.main.home.HomeFragment.class).requireView();
        tapBusiness(home.findViewById(R.id.business_list_view), name);
        com.velromex.wowrewards.ui.main.home.business.BusinessActivity menu =
                next(com.velromex.wowrewards.ui.main.home.business.BusinessActivity.class);
        waitUntil("the menu of " + name, () -> ((ViewGroup) menu.findViewById(R.id.container)).getChildCount() > 1);
        return menu;
    }

    /** The fragment MainActivity's navigation host shows, once it has a view. */
    @SuppressWarnings("unchecked")
    protected <T extends androidx.fragment.app.Fragment> T shownFragment(MainActivity main, Class<T> type) {
        Object[] shown = new Object[1];
        waitUntil(type.getSimpleName() + " to show", () -> {
            androidx.navigation.fragment.NavHostFragment host = (androidx.navigation.fragment.NavHostFragment)
                    main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            List<androidx.fragment.app.Fragment> fragments = host.getChildFragmentManager().getFragments();
            shown[0] = fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
            return type.isInstance(shown[0]) && ((androidx.fragment.app.Fragment) shown[0]).getView() != null;
        });
        return (T) shown[0];
    }

    /** The dialog fragment of this type the activity shows, once it has a view. */
    protected <T extends androidx.fragment.app.DialogFragment> T dialogFragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        Object[] found = new Object[1];
        waitUntil(type.getSimpleName(), () -> {
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /**
     * The user comes back to the caller from a screen it started that has finished: the caller
     * was stopped meanwhile (as under a full-screen activity), restarts, receives the finished
     * screen's result (onActivityResult, when it started it for a result) and resumes.
     */
    protected void backTo(Activity caller, Activity finished) {
        waitUntil(finished.getClass().getSimpleName() + " to finish", finished::isFinishing);
        for (ActivityController<?> c : controllers) {
            if (c.get() != caller) continue;
            c.pause().stop().restart();
            org.robolectric.shadows.ShadowActivity result = shadowOf(finished);
            try {
                shadowOf(caller).receiveResult(finished.getIntent(), result.getResultCode(), result.getResultIntent());
            } catch (NullPointerException startedWithoutResult) {
                // the caller used startActivity: a result set by the finished screen goes nowhere
            }
            c.resume();
            idle();
            return;
        }
        fail(caller + " was not launched by this test");
    }

    /** Waits for one of the app's message dialogs (DialogUtils: the text in R.id.tv_body) and returns it. */
    protected android.app.Dialog messageDialog() {
        waitUntil("a message dialog", () -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tv_body) != null;
        });
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** The text of the message dialog showing now (see messageDialog()). */
    protected String shownMessage() {
        return ((TextView) messageDialog().findViewById(R.id.tv_body)).getText().toString();
    }

    /** The map a MapView shows (stubs/maps), got as the app gets it: getMapAsync. */
    protected com.google.android.gms.maps.GoogleMap mapOf(com.google.android.gms.maps.MapView view) {
        com.google.android.gms.maps.GoogleMap[] map = new com.google.android.gms.maps.GoogleMap[1];
        view.getMapAsync(m -> map[0] = m);
        waitUntil("the map", () -> map[0] != null);
        return map[0];
    }

    /** The texts a user sees on the screen, in layout order. */
    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** Taps what shows this text: the nearest view, from the text up, that has a click listener. */
    protected static void tapText(View root, String text) {
        View v = viewWithText(root, text);
        if (v == null) fail("nothing on the screen shows \"" + text + "\" but " + texts(root));
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) fail("nothing that shows \"" + text + "\" can be tapped");
        v.performClick();
    }

    /** The visible TextView showing exactly this text, or null. */
    protected static TextView viewWithText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = viewWithText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
