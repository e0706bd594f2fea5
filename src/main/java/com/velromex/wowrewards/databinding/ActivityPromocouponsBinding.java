/*
 * Binds the promo-coupon layout's alert box, banner, close and more controls, QR code image and
 * coupon name and validity labels to typed references. inflate inflates activity_promocoupons,
 * attaches it to a parent only on request, and passes the root to bind. bind checks 9 child ids in
 * turn, stops at the first absent one and throws with its resource name. Otherwise it builds the
 * holder that getRoot later exposes.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ActivityPromocouponsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout alert;

  @NonNull
  public final TextView alertBtn;

  @NonNull
  public final TextView alertTxt;

  @NonNull
  public final ImageView banner;

  /**
   * Typed ImageView here, while the product layout's binding declares btn_close as a
   * ClickImageButton. Each binding searches only its own root, so the two declarations do not
   * conflict.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final TextView txtCouponName;

  @NonNull
  public final TextView txtCouponValidity;

  private ActivityPromocouponsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout alert, @NonNull TextView alertBtn, @NonNull TextView alertTxt,
      @NonNull ImageView banner, @NonNull ImageView btnClose, @NonNull TextView btnMore,
      @NonNull ImageView imgQrCode, @NonNull TextView txtCouponName,
      @NonNull TextView txtCouponValidity) {
    // Plain assignments with no checks. bind is the only caller and has already ruled out nulls.
    this.rootView = rootView;
    this.alert = alert;
    this.alertBtn = alertBtn;
    this.alertTxt = alertTxt;
    this.banner = banner;
    this.btnClose = btnClose;
    this.btnMore = btnMore;
    this.imgQrCode = imgQrCode;
    this.txtCouponName = txtCouponName;
    this.txtCouponValidity = txtCouponValidity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromocouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromocouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root by hand means a non-null parent is
    // needed when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_promocoupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With both alert and banner absent, alert is checked first and is the one reported. The banner
   * lookup is never reached.
   */
  @NonNull
  public static ActivityPromocouponsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.alert;
      RelativeLayout alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.alert_btn;
      TextView alertBtn = ViewBindings.findChildViewById(rootView, id);
      if (alertBtn == null) {
        break missingId;
      }

      id = R.id.alert_txt;
      TextView alertTxt = ViewBindings.findChildViewById(rootView, id);
      if (alertTxt == null) {
        break missingId;
      }

      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.img_qr_code;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.txt_coupon_name;
      TextView txtCouponName = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponName == null) {
        break missingId;
      }

      id = R.id.txt_coupon_validity;
      TextView txtCouponValidity = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponValidity == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all 9 lookups succeed. A root of another
      // type then throws a ClassCastException rather than the missing-view error.
      return new ActivityPromocouponsBinding((RelativeLayout) rootView, alert, alertBtn, alertTxt,
          banner, btnClose, btnMore, imgQrCode, txtCouponName, txtCouponValidity);
    }
    // The name is resolved only on failure. A missing banner, for example, gives "Missing required
    // view with ID: com.velromex.wowrewards:id/banner".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
