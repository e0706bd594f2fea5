/*
 * Binds the views of the item_preorder layout, a LinearLayout root, to typed final fields. The
 * fields include three buttons of the app's own widget classes, a rounded header image, three
 * labels and an inner left_view layout. Each inflate overload inflates the layout and passes the
 * root to bind. bind resolves the eight ids in order and calls the private constructor only after
 * all are found. The first missing id raises a NullPointerException that names it, so a returned
 * binding never holds a null view.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;
import com.velromex.wowrewards.widget.RoundedImageView;
import com.velromex.wowrewards.widget.WowButton;

@SuppressWarnings("ALL")
public final class ItemPreorderBinding implements ViewBinding {
  /**
   * Same object as itemPreorder, because bind passes the cast root for both. leftView is a
   * separate child found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnReorder is a WowButton, while btnReview and btnViewOrder are ClickButton, so the layout
   * must declare each id with the matching class.
   */
  @NonNull
  public final WowButton btnReorder;

  @NonNull
  public final ClickButton btnReview;

  @NonNull
  public final ClickButton btnViewOrder;

  @NonNull
  public final RoundedImageView imgHeader;

  @NonNull
  public final LinearLayout itemPreorder;

  @NonNull
  public final TextView lblBusinessName;

  @NonNull
  public final TextView lblDate;

  @NonNull
  public final TextView lblOrderNo;

  @NonNull
  public final LinearLayout leftView;

  private ItemPreorderBinding(@NonNull LinearLayout rootView, @NonNull WowButton btnReorder,
      @NonNull ClickButton btnReview, @NonNull ClickButton btnViewOrder,
      @NonNull RoundedImageView imgHeader, @NonNull LinearLayout itemPreorder,
      @NonNull TextView lblBusinessName, @NonNull TextView lblDate, @NonNull TextView lblOrderNo,
      @NonNull LinearLayout leftView) {
    this.rootView = rootView;
    this.btnReorder = btnReorder;
    this.btnReview = btnReview;
    this.btnViewOrder = btnViewOrder;
    this.imgHeader = imgHeader;
    this.itemPreorder = itemPreorder;
    this.lblBusinessName = lblBusinessName;
    this.lblDate = lblDate;
    this.lblOrderNo = lblOrderNo;
    this.leftView = leftView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, so parent only lends layout parameters. Attaching happens
   * through addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemPreorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreorderBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_reorder;
      // findChildViewById is generic, so the cast to WowButton happens at this assignment. A view
      // with this id but a different class throws a ClassCastException, not the missing-view
      // exception.
      WowButton btnReorder = ViewBindings.findChildViewById(rootView, id);
      if (btnReorder == null) {
        break missingId;
      }

      id = R.id.btn_review;
      ClickButton btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.btn_view_order;
      ClickButton btnViewOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnViewOrder == null) {
        break missingId;
      }

      id = R.id.img_header;
      RoundedImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      // The root is reused as itemPreorder without a lookup, so id still names img_header here. A
      // root that is not a LinearLayout fails this cast.
      LinearLayout itemPreorder = (LinearLayout) rootView;

      id = R.id.lbl_business_name;
      TextView lblBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (lblBusinessName == null) {
        break missingId;
      }

      id = R.id.lbl_date;
      TextView lblDate = ViewBindings.findChildViewById(rootView, id);
      if (lblDate == null) {
        break missingId;
      }

      id = R.id.lbl_order_no;
      TextView lblOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (lblOrderNo == null) {
        break missingId;
      }

      // left_view is looked up as its own LinearLayout inside the root and is kept apart from
      // itemPreorder, which is the root itself.
      id = R.id.left_view;
      LinearLayout leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      return new ItemPreorderBinding((LinearLayout) rootView, btnReorder, btnReview, btnViewOrder,
          imgHeader, itemPreorder, lblBusinessName, lblDate, lblOrderNo, leftView);
    }
    // Only the first failed lookup is reported. If btn_review and lbl_date were both missing, the
    // message would name btn_review, because the lookups stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
