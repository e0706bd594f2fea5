/*
 * Provides typed access to the coupon terms screen: a RelativeLayout root with a WowHeader, a
 * WowButton, a NestedScrollView, and two text views for the title and terms. Inflation through
 * either overload ends in bind. bind looks up the five children by ID in order and constructs the
 * holder only when each one is present; a missing one raises NullPointerException carrying its
 * resource name.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowButton;
import com.velromex.wowrewards.widget.WowHeader;

public final class ActivityCouponTermsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WowHeader actionHeader;

  @NonNull
  public final WowButton btnApply;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after confirming every view exists, which is why every field can be
   * marked NonNull.
   */
  private ActivityCouponTermsBinding(@NonNull RelativeLayout rootView,
      @NonNull WowHeader actionHeader, @NonNull WowButton btnApply,
      @NonNull NestedScrollView scrollView, @NonNull TextView terms, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionHeader = actionHeader;
    this.btnApply = btnApply;
    this.scrollView = scrollView;
    this.terms = terms;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_coupon_terms, parent, false);
    // Attachment happens here instead of inside inflate so that bind receives the new root. A null
    // parent combined with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponTermsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id always holds the ID being searched for, so when the block is left early it identifies
      // the absent view.
      id = R.id.action_header;
      WowHeader actionHeader = ViewBindings.findChildViewById(rootView, id);
      if (actionHeader == null) {
        break missingId;
      }

      id = R.id.btn_apply;
      WowButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityCouponTermsBinding((RelativeLayout) rootView, actionHeader, btnApply,
          scrollView, terms, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
