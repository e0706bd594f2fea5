/*
 * Provides typed access to nine children of the item_header_view layout, none of which is the root
 * itself. Both inflate overloads create the tree and call bind, which must find every child before
 * the constructor runs; callers can also bind a tree inflated elsewhere. Each field is final, so a
 * new binding is needed whenever the tree is replaced.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickImageButton;

/**
 * Every public field here comes from an ID lookup, so the root must be a RelativeLayout and every
 * listed ID must exist below it.
 */
public final class ItemHeaderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by ID under the root, so it is a different view from the one getRoot returns.
   */
  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ClickImageButton btnCancel;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imgWowPoints;

  @NonNull
  public final RelativeLayout layoutRewards;

  @NonNull
  public final TextView lblAddress;

  @NonNull
  public final TextView lblWowPoints;

  @NonNull
  public final RelativeLayout topHeader;

  @NonNull
  public final EditText txtSearch;

  private ItemHeaderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull ClickImageButton btnCancel,
      @NonNull ImageView imageView3, @NonNull ImageView imgWowPoints,
      @NonNull RelativeLayout layoutRewards, @NonNull TextView lblAddress,
      @NonNull TextView lblWowPoints, @NonNull RelativeLayout topHeader,
      @NonNull EditText txtSearch) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnCancel = btnCancel;
    this.imageView3 = imageView3;
    this.imgWowPoints = imgWowPoints;
    this.layoutRewards = layoutRewards;
    this.lblAddress = lblAddress;
    this.lblWowPoints = lblWowPoints;
    this.topHeader = topHeader;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are not turned into layout params and
    // the tree is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call and the conditional addView below performs it, so
    // the root gets the parent's params either way; a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // findChildViewById walks the root's children and their descendants, not the root itself, so
      // an ID placed only on the root would count as missing.
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, R.id.action_bar);
      if (actionBar == null) {
        id = R.id.action_bar;
        break missingId;
      }

      ClickImageButton btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
      if (btnCancel == null) {
        id = R.id.btn_cancel;
        break missingId;
      }

      // Lookup order matches the fields; a tree lacking both imageView3 and txt_search reports
      // only imageView3, because the break skips the rest.
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, R.id.imageView3);
      if (imageView3 == null) {
        id = R.id.imageView3;
        break missingId;
      }

      ImageView imgWowPoints = ViewBindings.findChildViewById(rootView, R.id.img_wow_points);
      if (imgWowPoints == null) {
        id = R.id.img_wow_points;
        break missingId;
      }

      RelativeLayout layoutRewards = ViewBindings.findChildViewById(rootView, R.id.layout_rewards);
      if (layoutRewards == null) {
        id = R.id.layout_rewards;
        break missingId;
      }

      TextView lblAddress = ViewBindings.findChildViewById(rootView, R.id.lbl_address);
      if (lblAddress == null) {
        id = R.id.lbl_address;
        break missingId;
      }

      TextView lblWowPoints = ViewBindings.findChildViewById(rootView, R.id.lbl_wow_points);
      if (lblWowPoints == null) {
        id = R.id.lbl_wow_points;
        break missingId;
      }

      RelativeLayout topHeader = ViewBindings.findChildViewById(rootView, R.id.top_header);
      if (topHeader == null) {
        id = R.id.top_header;
        break missingId;
      }

      // Last lookup: a null here means the eight earlier views were all found.
      EditText txtSearch = ViewBindings.findChildViewById(rootView, R.id.txt_search);
      if (txtSearch == null) {
        id = R.id.txt_search;
        break missingId;
      }

      // The root is cast only here, after every lookup, so a missing child is always reported
      // ahead of a root that is not a RelativeLayout.
      return new ItemHeaderViewBinding((RelativeLayout) rootView, actionBar, btnCancel, imageView3,
          imgWowPoints, layoutRewards, lblAddress, lblWowPoints, topHeader, txtSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
