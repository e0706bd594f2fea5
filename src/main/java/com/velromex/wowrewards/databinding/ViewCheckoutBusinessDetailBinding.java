/*
 * Gives typed access to eight child views of the view_checkout_business_detail layout, under a
 * RelativeLayout root: text labels, a RoundedImageView, an ImageView and a LinearLayout. Either
 * inflate overload creates the view tree and passes it to bind, and bind also accepts a tree
 * inflated elsewhere. bind resolves the children one by one in the order of the fields. If a child
 * is missing, bind stops and throws a NullPointerException naming that ID; otherwise it passes all
 * the views to the private constructor. The fields are final, so a holder always refers to the
 * tree it was built from.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.RoundedImageView;

public final class ViewCheckoutBusinessDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deliveryTimePreOrder;

  /**
   * Must be a RoundedImageView or a subclass; a plain ImageView with this ID passes the null check
   * but fails the assignment with a ClassCastException.
   */
  @NonNull
  public final RoundedImageView imgBusinessLogo;

  @NonNull
  public final ImageView imgDeliveryType;

  @NonNull
  public final TextView lblBusinessAddress;

  @NonNull
  public final TextView lblBusinessName;

  @NonNull
  public final TextView lblDeliveryType;

  @NonNull
  public final TextView lblOpenTime;

  /**
   * A child LinearLayout found by its own ID, separate from the RelativeLayout root that getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout llCheckoutBusinessDetail;

  /**
   * Private; every argument comes from bind after that view's null check has passed.
   */
  private ViewCheckoutBusinessDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deliveryTimePreOrder, @NonNull RoundedImageView imgBusinessLogo,
      @NonNull ImageView imgDeliveryType, @NonNull TextView lblBusinessAddress,
      @NonNull TextView lblBusinessName, @NonNull TextView lblDeliveryType,
      @NonNull TextView lblOpenTime, @NonNull LinearLayout llCheckoutBusinessDetail) {
    this.rootView = rootView;
    this.deliveryTimePreOrder = deliveryTimePreOrder;
    this.imgBusinessLogo = imgBusinessLogo;
    this.imgDeliveryType = imgDeliveryType;
    this.lblBusinessAddress = lblBusinessAddress;
    this.lblBusinessName = lblBusinessName;
    this.lblDeliveryType = lblDeliveryType;
    this.lblOpenTime = lblOpenTime;
    this.llCheckoutBusinessDetail = llCheckoutBusinessDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckoutBusinessDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckoutBusinessDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; a non-null parent contributes layout parameters
    // only, and addView attaches when attachToParent is true.
    View root = inflater.inflate(R.layout.view_checkout_business_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckoutBusinessDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it on the first missing view. For
    // example, if delivery_time_pre_order and img_business_logo are found but img_delivery_type is
    // not, img_delivery_type is reported and the remaining five lookups are skipped.
    missingId: {
      id = R.id.delivery_time_pre_order;
      TextView deliveryTimePreOrder = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimePreOrder == null) {
        break missingId;
      }

      id = R.id.img_business_logo;
      RoundedImageView imgBusinessLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgBusinessLogo == null) {
        break missingId;
      }

      id = R.id.img_delivery_type;
      ImageView imgDeliveryType = ViewBindings.findChildViewById(rootView, id);
      if (imgDeliveryType == null) {
        break missingId;
      }

      id = R.id.lbl_business_address;
      TextView lblBusinessAddress = ViewBindings.findChildViewById(rootView, id);
      if (lblBusinessAddress == null) {
        break missingId;
      }

      id = R.id.lbl_business_name;
      TextView lblBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (lblBusinessName == null) {
        break missingId;
      }

      id = R.id.lbl_delivery_type;
      TextView lblDeliveryType = ViewBindings.findChildViewById(rootView, id);
      if (lblDeliveryType == null) {
        break missingId;
      }

      id = R.id.lbl_open_time;
      TextView lblOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (lblOpenTime == null) {
        break missingId;
      }

      id = R.id.ll_checkout_business_detail;
      LinearLayout llCheckoutBusinessDetail = ViewBindings.findChildViewById(rootView, id);
      if (llCheckoutBusinessDetail == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all eight lookups succeed, so a root of another
      // type gives a ClassCastException, not the missing-ID exception.
      return new ViewCheckoutBusinessDetailBinding((RelativeLayout) rootView, deliveryTimePreOrder,
          imgBusinessLogo, imgDeliveryType, lblBusinessAddress, lblBusinessName, lblDeliveryType,
          lblOpenTime, llCheckoutBusinessDetail);
    }
    // Turns the failed ID into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
