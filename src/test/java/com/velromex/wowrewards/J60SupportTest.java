/*
 * Checks the account tab's support pages: the terms and privacy texts, the FAQ page and its
 * bundled fallback, the support mail link, and the jobs web page. Each page opens through open,
 * which first goes back from any support page already shown, because the menu entries live on the
 * account fragment. Page texts come from the backend's seeded pages and are awaited, since they
 * load after the fragment shows.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.account.AccountFragment;
import com.velromex.wowrewards.ui.main.account.SupportAccountFragment;
import com.velromex.wowrewards.ui.main.account.WorkInAlsea;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J60: the terms, privacy notice and FAQ pages and the support contact; J61: the work-with-us page. */
public class J60SupportTest extends AppTest {

    @Test
    public void readTheTermsPrivacyNoticeAndFaqThenWriteToSupport() {
        MainActivity main = startSignedIn();
        tap(main.findViewById(R.id.tab_account));

        View terms = open(main, R.id.layout_terms);
        TextView termsText = terms.findViewById(R.id.txt_terms1);
        waitUntil("the terms", () -> termsText.getText().toString().contains("Al usar la aplicación aceptas"));
        // The page title is a separate view from the loaded body, so it is read from every text on
        // the page.
        assertTrue(texts(terms).contains("Términos y Condiciones Wow+"));

        View privacy = open(main, R.id.layout_privacy);
        TextView privacyText = privacy.findViewById(R.id.txt_display);
        waitUntil("the privacy notice", () -> privacyText.getText().toString().contains("Tus datos se usan para operar tu cuenta"));

        View faq = open(main, R.id.layout_faq);
        WebView faqPage = faq.findViewById(R.id.web_faq);
        // The FAQ is loaded into the web view as data with a base URL; the shadow records the last
        // such call, which stays null until the page has loaded.
        waitUntil("the FAQ", () -> shadowOf(faqPage).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(faqPage).getLastLoadDataWithBaseURL().data.contains("¿Cómo acumulo saldo?"));

        View support = open(main, R.id.layout_support);
        TextView help = support.findViewById(R.id.lbl_help);
        // The help text carries exactly one clickable span, the mail link; clicking it directly is
        // what a tap on the link would do.
        ClickableSpan[] email = ((Spanned) help.getText()).getSpans(0, help.length(), ClickableSpan.class);
        assertEquals(1, email.length);
        email[0].onClick(help);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The app starts a chooser, and the actual mail intent is wrapped inside it as its extra
        // intent.
        Intent write = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, write.getAction());
        assertEquals("mailto:" + main.getString(R.string.contact_email), write.getDataString());
    }

    @Test
    public void withoutTheFaqPageTheBundledQuestionsShowAsText() {
        // Removing the FAQ page from the seeded pages makes the app fall back to its own bundled
        // questions.
        backend.store().seedMap("pages").remove("preguntas-frecuentes");
        MainActivity main = startSignedIn();
        tap(main.findViewById(R.id.tab_account));
        TextView questions = open(main, R.id.layout_faq).findViewById(R.id.txt_faq);
        waitUntil("the bundled questions", () -> questions.getText().toString().contains("¿Cómo funciona Wow +?"));
        // The bundled questions are shown as rendered text, so no raw paragraph tag is left in
        // them.
        assertFalse(questions.getText().toString().contains("<p>"));
    }

    @Test
    public void workWithUsOpensTheJobsPage() {
        MainActivity main = startSignedIn();
        tap(main.findViewById(R.id.tab_account));
        tap(shownFragment(main, AccountFragment.class).requireView().findViewById(R.id.btnAlseaWork));
        WebView page = shownFragment(main, WorkInAlsea.class).requireView().findViewById(R.id.wbWorkAlsea);
        // the outside page is asked for; nothing answers it here
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/haz-carrera-en-alsea"));
        assertTrue(page.getSettings().getJavaScriptEnabled());
        // Back from the jobs page must return to the account fragment.
        main.onBackPressed();
        shownFragment(main, AccountFragment.class);
    }

    /** From the account tab's menu (going back to it first from a page) opens one of the support pages. */
    private View open(MainActivity main, int menuItem) {
        // A support page replaces the account fragment, so its menu items are not reachable until
        // back is pressed.
        if (shownFragment(main, androidx.fragment.app.Fragment.class) instanceof SupportAccountFragment) main.onBackPressed();
        shownFragment(main, AccountFragment.class).requireView().findViewById(menuItem).performClick();
        return shownFragment(main, SupportAccountFragment.class).requireView();
    }
}
