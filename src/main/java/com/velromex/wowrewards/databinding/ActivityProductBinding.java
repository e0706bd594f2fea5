/*
 * Binds the product screen's layout to typed view references so callers can reach its buttons,
 * labels, containers and special-instructions field without repeated id lookups. A caller either
 * passes an inflater to inflate, which inflates activity_product and hands the root to bind, or
 * calls bind directly on a view tree it already holds. bind looks up 21 child ids in a fixed order
 * and throws at the first one it cannot find. Only when every lookup succeeds does it build a
 * holder whose fields are all final. getRoot then returns the RelativeLayout that bind was given.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickImageButton;
import com.velromex.wowrewards.widget.FadingImageView;

/**
 * Implementing ViewBinding lets code that accepts any binding call getRoot on this one. Instances
 * come only from bind, because the constructor is private.
 */
public final class ActivityProductBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It holds the same object passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is assigned exactly once, from a lookup that bind has already checked
   * for null, so the field is non-null for the whole life of the binding.
   */
  @NonNull
  public final RelativeLayout btnAddToCart;

  @NonNull
  public final ClickImageButton btnClose;

  @NonNull
  public final ImageView btnMinus;

  @NonNull
  public final ImageView btnPlus;

  @NonNull
  public final ClickImageButton btnShare;

  @NonNull
  public final LinearLayout containerDescription;

  @NonNull
  public final LinearLayout containerProductCount;

  @NonNull
  public final CardView containerProductOffer;

  @NonNull
  public final LinearLayout containerSpecialInstructions;

  @NonNull
  public final FadingImageView imgLogo;

  @NonNull
  public final TextView lblBtnAddToCart;

  @NonNull
  public final TextView lblBusinessName;

  @NonNull
  public final TextView lblCount;

  @NonNull
  public final TextView lblDescription;

  @NonNull
  public final TextView lblPrice;

  @NonNull
  public final TextView lblProductName;

  @NonNull
  public final TextView lblTotalPrice;

  @NonNull
  public final LinearLayout optionContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView txtProductOffer;

  @NonNull
  public final EditText txtSpecialInstructions;

  /**
   * Only assigns and checks nothing. It relies on bind having proven every argument non-null
   * before it calls here.
   */
  private ActivityProductBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnAddToCart, @NonNull ClickImageButton btnClose,
      @NonNull ImageView btnMinus, @NonNull ImageView btnPlus, @NonNull ClickImageButton btnShare,
      @NonNull LinearLayout containerDescription, @NonNull LinearLayout containerProductCount,
      @NonNull CardView containerProductOffer,
      @NonNull LinearLayout containerSpecialInstructions, @NonNull FadingImageView imgLogo,
      @NonNull TextView lblBtnAddToCart, @NonNull TextView lblBusinessName,
      @NonNull TextView lblCount, @NonNull TextView lblDescription, @NonNull TextView lblPrice,
      @NonNull TextView lblProductName, @NonNull TextView lblTotalPrice,
      @NonNull LinearLayout optionContainer, @NonNull NestedScrollView scrollView,
      @NonNull TextView txtProductOffer, @NonNull EditText txtSpecialInstructions) {
    this.rootView = rootView;
    this.btnAddToCart = btnAddToCart;
    this.btnClose = btnClose;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.btnShare = btnShare;
    this.containerDescription = containerDescription;
    this.containerProductCount = containerProductCount;
    this.containerProductOffer = containerProductOffer;
    this.containerSpecialInstructions = containerSpecialInstructions;
    this.imgLogo = imgLogo;
    this.lblBtnAddToCart = lblBtnAddToCart;
    this.lblBusinessName = lblBusinessName;
    this.lblCount = lblCount;
    this.lblDescription = lblDescription;
    this.lblPrice = lblPrice;
    this.lblProductName = lblProductName;
    this.lblTotalPrice = lblTotalPrice;
    this.optionContainer = optionContainer;
    this.scrollView = scrollView;
    this.txtProductOffer = txtProductOffer;
    this.txtSpecialInstructions = txtSpecialInstructions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // When the binding came from inflate, this is the freshly inflated layout root. Otherwise it
    // is whatever view the caller passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a parent and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot, even when attaching, means the parent is used only to build
    // the root's layout params. The addView call below does the actual attaching. With
    // attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when attaching, a missing view throws while the root is already
    // inside the parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose children carry these ids, not only one produced by inflate. Lookup
   * order decides which id is reported: if both btn_close and lbl_price are absent, btn_close is
   * checked first and named, and lbl_price is never looked up.
   */
  @NonNull
  public static ActivityProductBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_add_to_cart;
      // The lookup's generic result is cast to the declared variable type on assignment. If
      // btn_add_to_cart is not a RelativeLayout, this line throws a ClassCastException rather than
      // reaching the missing-view path.
      RelativeLayout btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ClickImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_minus;
      ImageView btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      ImageView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ClickImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.container_description;
      LinearLayout containerDescription = ViewBindings.findChildViewById(rootView, id);
      if (containerDescription == null) {
        break missingId;
      }

      id = R.id.container_product_count;
      LinearLayout containerProductCount = ViewBindings.findChildViewById(rootView, id);
      if (containerProductCount == null) {
        break missingId;
      }

      id = R.id.container_product_offer;
      CardView containerProductOffer = ViewBindings.findChildViewById(rootView, id);
      if (containerProductOffer == null) {
        break missingId;
      }

      id = R.id.container_special_instructions;
      LinearLayout containerSpecialInstructions = ViewBindings.findChildViewById(rootView, id);
      if (containerSpecialInstructions == null) {
        break missingId;
      }

      id = R.id.img_logo;
      FadingImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.lbl_btn_add_to_cart;
      TextView lblBtnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (lblBtnAddToCart == null) {
        break missingId;
      }

      id = R.id.lbl_business_name;
      TextView lblBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (lblBusinessName == null) {
        break missingId;
      }

      id = R.id.lbl_count;
      TextView lblCount = ViewBindings.findChildViewById(rootView, id);
      if (lblCount == null) {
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

      id = R.id.lbl_total_price;
      TextView lblTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalPrice == null) {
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

      id = R.id.txt_product_offer;
      TextView txtProductOffer = ViewBindings.findChildViewById(rootView, id);
      if (txtProductOffer == null) {
        break missingId;
      }

      id = R.id.txt_special_instructions;
      EditText txtSpecialInstructions = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecialInstructions == null) {
        break missingId;
      }

      // The cast of rootView is reached only after all 21 lookups succeed. A root of another type,
      // with every child present, fails here with a ClassCastException instead of the
      // NullPointerException below.
      return new ActivityProductBinding((RelativeLayout) rootView, btnAddToCart, btnClose, btnMinus,
          btnPlus, btnShare, containerDescription, containerProductCount, containerProductOffer,
          containerSpecialInstructions, imgLogo, lblBtnAddToCart, lblBusinessName, lblCount,
          lblDescription, lblPrice, lblProductName, lblTotalPrice, optionContainer, scrollView,
          txtProductOffer, txtSpecialInstructions);
    }
    // The name is resolved only on failure. A missing close button, for example, gives "Missing
    // required view with ID: com.velromex.wowrewards:id/btn_close".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing on every failure path keeps the NonNull promise on bind's return, so a returned
    // binding never holds a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
