/*
 * Wraps the driver-tip options layout. Both inflate methods build
 * R.layout.view_checkout_driver_tip_options and pass its root to bind. Bind looks up five tip
 * buttons and one radio button and stores them with the root in final fields. Bind is the only
 * place that checks the layout: it stops at the first required view it cannot find and throws,
 * naming that view's resource. The root fills two fields, rootView and containerDriverTipOptions,
 * so both point at the same LinearLayout.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;

public final class ViewCheckoutDriverTipOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClickButton btnDriverTip1;

  @NonNull
  public final ClickButton btnDriverTip2;

  @NonNull
  public final ClickButton btnDriverTip3;

  @NonNull
  public final ClickButton btnDriverTip4;

  @NonNull
  public final ClickButton btnDriverTip5;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup, so changing
   * it changes the whole layout.
   */
  @NonNull
  public final LinearLayout containerDriverTipOptions;

  @NonNull
  public final RadioButton notDriverTip;

  /**
   * Private, so an instance exists only after bind has found every view non-null.
   */
  private ViewCheckoutDriverTipOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull ClickButton btnDriverTip1, @NonNull ClickButton btnDriverTip2,
      @NonNull ClickButton btnDriverTip3, @NonNull ClickButton btnDriverTip4,
      @NonNull ClickButton btnDriverTip5, @NonNull LinearLayout containerDriverTipOptions,
      @NonNull RadioButton notDriverTip) {
    this.rootView = rootView;
    this.btnDriverTip1 = btnDriverTip1;
    this.btnDriverTip2 = btnDriverTip2;
    this.btnDriverTip3 = btnDriverTip3;
    this.btnDriverTip4 = btnDriverTip4;
    this.btnDriverTip5 = btnDriverTip5;
    this.containerDriverTipOptions = containerDriverTipOptions;
    this.notDriverTip = notDriverTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckoutDriverTipOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckoutDriverTipOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false still lets LayoutInflater build layout params
    // suited to the parent; attaching, if wanted, is done by hand below.
    View root = inflater.inflate(R.layout.view_checkout_driver_tip_options, parent, false);
    // Passing true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckoutDriverTipOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Any failed lookup breaks out of this block. Reaching its end means every view was found and
    // the method returns, so the lines after the block run only on failure.
    missingId: {
      id = R.id.btn_driver_tip_1;
      ClickButton btnDriverTip1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDriverTip1 == null) {
        break missingId;
      }

      id = R.id.btn_driver_tip_2;
      ClickButton btnDriverTip2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDriverTip2 == null) {
        break missingId;
      }

      id = R.id.btn_driver_tip_3;
      ClickButton btnDriverTip3 = ViewBindings.findChildViewById(rootView, id);
      if (btnDriverTip3 == null) {
        break missingId;
      }

      id = R.id.btn_driver_tip_4;
      ClickButton btnDriverTip4 = ViewBindings.findChildViewById(rootView, id);
      if (btnDriverTip4 == null) {
        break missingId;
      }

      id = R.id.btn_driver_tip_5;
      ClickButton btnDriverTip5 = ViewBindings.findChildViewById(rootView, id);
      if (btnDriverTip5 == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException before
      // not_driver_tip is checked.
      LinearLayout containerDriverTipOptions = (LinearLayout) rootView;

      id = R.id.not_driver_tip;
      RadioButton notDriverTip = ViewBindings.findChildViewById(rootView, id);
      if (notDriverTip == null) {
        break missingId;
      }

      return new ViewCheckoutDriverTipOptionsBinding((LinearLayout) rootView, btnDriverTip1,
          btnDriverTip2, btnDriverTip3, btnDriverTip4, btnDriverTip5, containerDriverTipOptions,
          notDriverTip);
    }
    // id still holds the id of the lookup that failed. For example, with btn_driver_tip_3 absent,
    // the message ends with that resource's name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
