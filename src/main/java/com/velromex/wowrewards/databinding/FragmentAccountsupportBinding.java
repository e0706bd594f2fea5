/*
 * Binds the views of the fragment_accountsupport layout to typed fields, so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind, and an already inflated root can
 * also be passed to bind directly. bind looks up each required child by id in a fixed order. It
 * then either builds the holder or throws an exception naming the first id it could not find. The
 * root must be a RelativeLayout, and getRoot hands that same view back.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowHeader;

public final class FragmentAccountsupportBinding implements ViewBinding {
  /**
   * Outermost view of the hierarchy, returned by getRoot; only this field is private, and every
   * child view is a public final field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field from here on is set once by the constructor. None is null after bind
   * returns, because bind throws before construction if any lookup comes back null.
   */
  @NonNull
  public final TextView btnCall;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for a child, so
   * changes made through either field affect one view.
   */
  @NonNull
  public final RelativeLayout containerAccount;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout layoutSupport;

  @NonNull
  public final TextView lblHelp;

  @NonNull
  public final WebView pdfView;

  @NonNull
  public final ScrollView scrollFaq;

  @NonNull
  public final ScrollView scrollSupport;

  @NonNull
  public final ScrollView scrollTerminos;

  @NonNull
  public final TextView txtDisplay;

  @NonNull
  public final TextView txtFaq;

  @NonNull
  public final TextView txtFaq1;

  @NonNull
  public final TextView txtTerms1;

  @NonNull
  public final TextView txtTerms2;

  @NonNull
  public final TextView txtTermsRow1A;

  @NonNull
  public final TextView txtTermsRow1B;

  @NonNull
  public final TextView txtTermsRow2A;

  @NonNull
  public final TextView txtTermsRow2B;

  @NonNull
  public final WebView webFaq;

  @NonNull
  public final WowHeader wowHeader;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor only stores the references.
   */
  private FragmentAccountsupportBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCall,
      @NonNull RelativeLayout containerAccount, @NonNull ImageView img,
      @NonNull RelativeLayout layoutSupport, @NonNull TextView lblHelp, @NonNull WebView pdfView,
      @NonNull ScrollView scrollFaq, @NonNull ScrollView scrollSupport,
      @NonNull ScrollView scrollTerminos, @NonNull TextView txtDisplay, @NonNull TextView txtFaq,
      @NonNull TextView txtFaq1, @NonNull TextView txtTerms1, @NonNull TextView txtTerms2,
      @NonNull TextView txtTermsRow1A, @NonNull TextView txtTermsRow1B,
      @NonNull TextView txtTermsRow2A, @NonNull TextView txtTermsRow2B, @NonNull WebView webFaq,
      @NonNull WowHeader wowHeader) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.containerAccount = containerAccount;
    this.img = img;
    this.layoutSupport = layoutSupport;
    this.lblHelp = lblHelp;
    this.pdfView = pdfView;
    this.scrollFaq = scrollFaq;
    this.scrollSupport = scrollSupport;
    this.scrollTerminos = scrollTerminos;
    this.txtDisplay = txtDisplay;
    this.txtFaq = txtFaq;
    this.txtFaq1 = txtFaq1;
    this.txtTerms1 = txtTerms1;
    this.txtTerms2 = txtTerms2;
    this.txtTermsRow1A = txtTermsRow1A;
    this.txtTermsRow1B = txtTermsRow1B;
    this.txtTermsRow2A = txtTermsRow2A;
    this.txtTermsRow2B = txtTermsRow2B;
    this.webFaq = webFaq;
    this.wowHeader = wowHeader;
  }

  /**
   * Returns the exact view that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root get no LayoutParams from a
   * container and the caller must add the root somewhere itself.
   */
  @NonNull
  public static FragmentAccountsupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to LayoutInflater only so the root's layout_ attributes become matching
   * LayoutParams. Attaching is left to addView, so the view returned is the inflated root rather
   * than the parent.
   */
  @NonNull
  public static FragmentAccountsupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_accountsupport, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after attaching, so a missing id throws while the root is already a child of
    // parent.
    return bind(root);
  }

  /**
   * Searches rootView's children for each required id and throws NullPointerException naming the
   * first one missing, so a layout that drops or renames a view fails here instead of at first
   * use.
   */
  @NonNull
  public static FragmentAccountsupportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so when a null result breaks out of this labeled block
    // it still holds the id that failed. For example, if btn_call is found but img is not, id
    // equals R.id.img at the break and the message names img.
    missingId: {
      id = R.id.btn_call;
      TextView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      // The root itself becomes containerAccount without a lookup. This cast throws
      // ClassCastException if the layout root is not a RelativeLayout, before any later id is
      // checked.
      RelativeLayout containerAccount = (RelativeLayout) rootView;

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layout_support;
      RelativeLayout layoutSupport = ViewBindings.findChildViewById(rootView, id);
      if (layoutSupport == null) {
        break missingId;
      }

      id = R.id.lbl_help;
      TextView lblHelp = ViewBindings.findChildViewById(rootView, id);
      if (lblHelp == null) {
        break missingId;
      }

      id = R.id.pdf_view;
      WebView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.scroll_faq;
      ScrollView scrollFaq = ViewBindings.findChildViewById(rootView, id);
      if (scrollFaq == null) {
        break missingId;
      }

      id = R.id.scroll_support;
      ScrollView scrollSupport = ViewBindings.findChildViewById(rootView, id);
      if (scrollSupport == null) {
        break missingId;
      }

      id = R.id.scroll_terminos;
      ScrollView scrollTerminos = ViewBindings.findChildViewById(rootView, id);
      if (scrollTerminos == null) {
        break missingId;
      }

      id = R.id.txt_display;
      TextView txtDisplay = ViewBindings.findChildViewById(rootView, id);
      if (txtDisplay == null) {
        break missingId;
      }

      id = R.id.txt_faq;
      TextView txtFaq = ViewBindings.findChildViewById(rootView, id);
      if (txtFaq == null) {
        break missingId;
      }

      id = R.id.txt_faq1;
      TextView txtFaq1 = ViewBindings.findChildViewById(rootView, id);
      if (txtFaq1 == null) {
        break missingId;
      }

      id = R.id.txt_terms1;
      TextView txtTerms1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTerms1 == null) {
        break missingId;
      }

      id = R.id.txt_terms2;
      TextView txtTerms2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTerms2 == null) {
        break missingId;
      }

      id = R.id.txt_terms_row1_a;
      TextView txtTermsRow1A = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsRow1A == null) {
        break missingId;
      }

      id = R.id.txt_terms_row1_b;
      TextView txtTermsRow1B = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsRow1B == null) {
        break missingId;
      }

      id = R.id.txt_terms_row2_a;
      TextView txtTermsRow2A = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsRow2A == null) {
        break missingId;
      }

      id = R.id.txt_terms_row2_b;
      TextView txtTermsRow2B = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsRow2B == null) {
        break missingId;
      }

      id = R.id.web_faq;
      WebView webFaq = ViewBindings.findChildViewById(rootView, id);
      if (webFaq == null) {
        break missingId;
      }

      id = R.id.wow_header;
      WowHeader wowHeader = ViewBindings.findChildViewById(rootView, id);
      if (wowHeader == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the root is cast again for rootView, so rootView
      // and containerAccount end up as the same view.
      return new FragmentAccountsupportBinding((RelativeLayout) rootView, btnCall, containerAccount,
          img, layoutSupport, lblHelp, pdfView, scrollFaq, scrollSupport, scrollTerminos,
          txtDisplay, txtFaq, txtFaq1, txtTerms1, txtTerms2, txtTermsRow1A, txtTermsRow1B,
          txtTermsRow2A, txtTermsRow2B, webFaq, wowHeader);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
