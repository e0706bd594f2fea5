/*
 * Binds the product-offer layout, with its price, cart and terms views, to typed fields. inflate
 * produces the view tree and bind looks up sixteen children by id beneath the root. The private
 * constructor stores the results, so an instance exists only when every lookup succeeded. Lookups
 * run in declaration order and stop at the first absent id, which is turned into its resource name
 * for the NullPointerException. The fields are final and public, so callers read views directly
 * and cannot swap them.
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

public final class ActivityBehaviorProductBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. bind requires the passed view to be a RelativeLayout
   * and casts it when building the instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final View bottomLine;

  /**
   * Typed RelativeLayout here because that is the class bind assigns for btn_apply in this layout.
   * The field is not interchangeable with the btnApply of the claimed-offer binding, which uses
   * another class.
   */
  @NonNull
  public final RelativeLayout btnApply;

  @NonNull
  public final ClickImageButton btnBack;

  @NonNull
  public final TextView businessName;

  @NonNull
  public final LinearLayout containerDescription;

  @NonNull
  public final LinearLayout containerTerms;

  @NonNull
  public final TextView lblCartPrice;

  @NonNull
  public final TextView lblPrice;

  @NonNull
  public final TextView lblProductName;

  @NonNull
  public final TextView lblViewCart;

  @NonNull
  public final FadingImageView offerImage;

  @NonNull
  public final TextView offerLife;

  @NonNull
  public final TextView offerTerms;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final NestedScrollView scrollView;

  private ActivityBehaviorProductBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull View bottomLine,
      @NonNull RelativeLayout btnApply, @NonNull ClickImageButton btnBack,
      @NonNull TextView businessName, @NonNull LinearLayout containerDescription,
      @NonNull LinearLayout containerTerms, @NonNull TextView lblCartPrice,
      @NonNull TextView lblPrice, @NonNull TextView lblProductName, @NonNull TextView lblViewCart,
      @NonNull FadingImageView offerImage, @NonNull TextView offerLife,
      @NonNull TextView offerTerms, @NonNull TextView productDescription,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomLine = bottomLine;
    this.btnApply = btnApply;
    this.btnBack = btnBack;
    this.businessName = businessName;
    this.containerDescription = containerDescription;
    this.containerTerms = containerTerms;
    this.lblCartPrice = lblCartPrice;
    this.lblPrice = lblPrice;
    this.lblProductName = lblProductName;
    this.lblViewCart = lblViewCart;
    this.offerImage = offerImage;
    this.offerLife = offerLife;
    this.offerTerms = offerTerms;
    this.productDescription = productDescription;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBehaviorProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root's XML layout attributes are ignored until
    // the caller places it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBehaviorProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root even when a parent is supplied. The
    // parent only informs layout params here, and adding it to the parent is a separate step
    // below.
    View root = inflater.inflate(R.layout.activity_behavior_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout lacking any of the sixteen ids fails at creation
    // rather than on first field use.
    return bind(root);
  }

  @NonNull
  public static ActivityBehaviorProductBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup writes id first, so a break leaves id pointing at the view that was not found.
    // For example, if lbl_price is absent, the first eight lookups succeed, the ninth breaks out
    // with id set to R.id.lbl_price, and the later seven are never attempted.
    missingId: {
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btn_apply;
      // The generic result is cast to RelativeLayout at this assignment. A btn_apply view of an
      // unrelated class throws ClassCastException here instead of taking the missing-id path.
      RelativeLayout btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ClickImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.business_name;
      TextView businessName = ViewBindings.findChildViewById(rootView, id);
      if (businessName == null) {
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

      id = R.id.lbl_cart_price;
      TextView lblCartPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblCartPrice == null) {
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

      id = R.id.lbl_view_cart;
      TextView lblViewCart = ViewBindings.findChildViewById(rootView, id);
      if (lblViewCart == null) {
        break missingId;
      }

      id = R.id.offer_image;
      FadingImageView offerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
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

      id = R.id.product_description;
      TextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null. The root cast happens last,
      // after every child check.
      return new ActivityBehaviorProductBinding((RelativeLayout) rootView, bottomContainer,
          bottomLine, btnApply, btnBack, businessName, containerDescription, containerTerms,
          lblCartPrice, lblPrice, lblProductName, lblViewCart, offerImage, offerLife, offerTerms,
          productDescription, scrollView);
    }
    // Failure path only. getResourceName converts the numeric id into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
