/*
 * Binds the check-in product layout to typed references for its apply and add controls, price and
 * description labels, offer text, divider views and scroll container. inflate inflates
 * activity_product_checkin with the given inflater, optionally adds it to a parent, and passes the
 * root to bind. bind resolves 22 child ids one after another and builds the holder only if none is
 * missing. The first absent id ends the lookups and is reported by its resource name. getRoot
 * returns the RelativeLayout root that bind received.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickImageButton;
import com.velromex.wowrewards.widget.FadingImageView;

/**
 * Built only by bind, since the constructor is private. Each instance therefore holds a complete
 * set of views for one inflated or supplied layout tree.
 */
public final class ActivityProductCheckinBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot. It is the exact view given to bind, after a cast
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView applyOn;

  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * Declared as plain View, so whatever widget sits at bottom_line passes the lookup. The same
   * holds for line further down.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final RelativeLayout btnApply;

  @NonNull
  public final ClickImageButton btnBack;

  @NonNull
  public final RelativeLayout containerAdd;

  @NonNull
  public final LinearLayout containerDescription;

  @NonNull
  public final LinearLayout containerTerms;

  @NonNull
  public final FadingImageView imgLogo;

  @NonNull
  public final TextView lblBusinessName;

  @NonNull
  public final TextView lblCartPrice;

  @NonNull
  public final TextView lblDescription;

  @NonNull
  public final TextView lblPrice;

  @NonNull
  public final TextView lblProductName;

  @NonNull
  public final View line;

  @NonNull
  public final TextView offerLife;

  @NonNull
  public final TextView offerTerms;

  @NonNull
  public final LinearLayout optionContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textAdd;

  @NonNull
  public final TextView textApply;

  @NonNull
  public final TextView titleDescription;

  /**
   * Stores its arguments without validation. Validation belongs to bind, which calls this only
   * after every lookup has returned non-null.
   */
  private ActivityProductCheckinBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView applyOn, @NonNull LinearLayout bottomContainer, @NonNull View bottomLine,
      @NonNull RelativeLayout btnApply, @NonNull ClickImageButton btnBack,
      @NonNull RelativeLayout containerAdd, @NonNull LinearLayout containerDescription,
      @NonNull LinearLayout containerTerms, @NonNull FadingImageView imgLogo,
      @NonNull TextView lblBusinessName, @NonNull TextView lblCartPrice,
      @NonNull TextView lblDescription, @NonNull TextView lblPrice,
      @NonNull TextView lblProductName, @NonNull View line, @NonNull TextView offerLife,
      @NonNull TextView offerTerms, @NonNull LinearLayout optionContainer,
      @NonNull NestedScrollView scrollView, @NonNull TextView textAdd, @NonNull TextView textApply,
      @NonNull TextView titleDescription) {
    this.rootView = rootView;
    this.applyOn = applyOn;
    this.bottomContainer = bottomContainer;
    this.bottomLine = bottomLine;
    this.btnApply = btnApply;
    this.btnBack = btnBack;
    this.containerAdd = containerAdd;
    this.containerDescription = containerDescription;
    this.containerTerms = containerTerms;
    this.imgLogo = imgLogo;
    this.lblBusinessName = lblBusinessName;
    this.lblCartPrice = lblCartPrice;
    this.lblDescription = lblDescription;
    this.lblPrice = lblPrice;
    this.lblProductName = lblProductName;
    this.line = line;
    this.offerLife = offerLife;
    this.offerTerms = offerTerms;
    this.optionContainer = optionContainer;
    this.scrollView = scrollView;
    this.textAdd = textAdd;
    this.textApply = textApply;
    this.titleDescription = titleDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root itself, not a copy, so changes to it show up in the live view hierarchy.
    return rootView;
  }

  @NonNull
  public static ActivityProductCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    // Calling with a null parent and false produces a detached root with no parent-derived layout
    // params. The caller is then responsible for attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params. Attaching is deferred to
    // the explicit addView that follows, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_product_checkin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs with the root already attached when attachToParent is true. A lookup failure then
    // leaves that root inside the parent while the exception propagates.
    return bind(root);
  }

  /**
   * The order of lookups fixes which id a failure names. If apply_on and text_add are both absent,
   * the message names apply_on because it is checked first, and the text_add lookup never runs. A
   * view found under the right id but of the wrong widget type fails on assignment with a
   * ClassCastException instead.
   */
  @NonNull
  public static ActivityProductCheckinBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.apply_on;
      TextView applyOn = ViewBindings.findChildViewById(rootView, id);
      if (applyOn == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      // The View target type accepts any widget at this id, so only absence, never a type
      // mismatch, can stop the lookup here.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btn_apply;
      RelativeLayout btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ClickImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.container_add;
      RelativeLayout containerAdd = ViewBindings.findChildViewById(rootView, id);
      if (containerAdd == null) {
        break missingId;
      }

      id = R.id.container_description;
      LinearLayout containerDescription = ViewBindings.findChildViewById(rootView, id);
      if (containerDescription == null) {
        break missingId;
      }

      id = R.id.container_terms;
      LinearLayout containerTerms = ViewBindings.findChildViewById(rootView, id);
      if (containerTerms == null) {
        break missingId;
      }

      id = R.id.img_logo;
      FadingImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.lbl_business_name;
      TextView lblBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (lblBusinessName == null) {
        break missingId;
      }

      id = R.id.lbl_cart_price;
      TextView lblCartPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblCartPrice == null) {
        break missingId;
      }

      id = R.id.lbl_description;
      TextView lblDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblDescription == null) {
        break missingId;
      }

      id = R.id.lbl_price;
      TextView lblPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPrice == null) {
        break missingId;
      }

      id = R.id.lbl_product_name;
      TextView lblProductName = ViewBindings.findChildViewById(rootView, id);
      if (lblProductName == null) {
        break missingId;
      }

      id = R.id.line;
      // Like bottom_line, line accepts any View subclass. Of the two, only a missing view can
      // fail.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.offer_life;
      TextView offerLife = ViewBindings.findChildViewById(rootView, id);
      if (offerLife == null) {
        break missingId;
      }

      id = R.id.offer_terms;
      TextView offerTerms = ViewBindings.findChildViewById(rootView, id);
      if (offerTerms == null) {
        break missingId;
      }

      id = R.id.option_container;
      LinearLayout optionContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_add;
      TextView textAdd = ViewBindings.findChildViewById(rootView, id);
      if (textAdd == null) {
        break missingId;
      }

      id = R.id.text_apply;
      TextView textApply = ViewBindings.findChildViewById(rootView, id);
      if (textApply == null) {
        break missingId;
      }

      id = R.id.title_description;
      TextView titleDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded. The RelativeLayout cast of rootView can still
      // throw a ClassCastException here if the supplied root is of another type.
      return new ActivityProductCheckinBinding((RelativeLayout) rootView, applyOn, bottomContainer,
          bottomLine, btnApply, btnBack, containerAdd, containerDescription, containerTerms,
          imgLogo, lblBusinessName, lblCartPrice, lblDescription, lblPrice, lblProductName, line,
          offerLife, offerTerms, optionContainer, scrollView, textAdd, textApply, titleDescription);
    }
    // The name is resolved only on failure. A missing apply_on view, for example, gives "Missing
    // required view with ID: com.velromex.wowrewards:id/apply_on".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null guarantees that every binding bind returns carries 22
    // non-null views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
