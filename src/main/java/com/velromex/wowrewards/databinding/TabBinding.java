/*
 * Binds the tab layout, a bar with four tabs (home, order, reward, account), to its LinearLayout
 * root, which also serves as containerTab. Each tab has an icon, a label and its own container.
 * Two extra image views, imgActiveOrder and imgPromosAvailable, are held alongside. bind resolves
 * fourteen child IDs in a fixed order and builds the holder only when all are found; otherwise it
 * throws naming the first missing ID. Callers use the tab containers for taps and the image and
 * text views to show which tab is selected.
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

public final class TabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerTab;

  @NonNull
  public final ImageView imgAccount;

  @NonNull
  public final ImageView imgActiveOrder;

  @NonNull
  public final ImageView imgHome;

  @NonNull
  public final ImageView imgOrder;

  @NonNull
  public final ImageView imgPromosAvailable;

  @NonNull
  public final ImageView imgReward;

  @NonNull
  public final RelativeLayout tabAccount;

  @NonNull
  public final RelativeLayout tabHome;

  @NonNull
  public final RelativeLayout tabOrder;

  @NonNull
  public final RelativeLayout tabReward;

  @NonNull
  public final TextView txtAccount;

  @NonNull
  public final TextView txtHome;

  @NonNull
  public final TextView txtOrder;

  @NonNull
  public final TextView txtReward;

  /**
   * The constructor takes sixteen views in a fixed order and stores them unchanged. It is private,
   * so bind is the only path that creates an instance.
   */
  private TabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerTab,
      @NonNull ImageView imgAccount, @NonNull ImageView imgActiveOrder, @NonNull ImageView imgHome,
      @NonNull ImageView imgOrder, @NonNull ImageView imgPromosAvailable,
      @NonNull ImageView imgReward, @NonNull RelativeLayout tabAccount,
      @NonNull RelativeLayout tabHome, @NonNull RelativeLayout tabOrder,
      @NonNull RelativeLayout tabReward, @NonNull TextView txtAccount, @NonNull TextView txtHome,
      @NonNull TextView txtOrder, @NonNull TextView txtReward) {
    this.rootView = rootView;
    this.containerTab = containerTab;
    this.imgAccount = imgAccount;
    this.imgActiveOrder = imgActiveOrder;
    this.imgHome = imgHome;
    this.imgOrder = imgOrder;
    this.imgPromosAvailable = imgPromosAvailable;
    this.imgReward = imgReward;
    this.tabAccount = tabAccount;
    this.tabHome = tabHome;
    this.tabOrder = tabOrder;
    this.tabReward = tabReward;
    this.txtAccount = txtAccount;
    this.txtHome = txtHome;
    this.txtOrder = txtOrder;
    this.txtReward = txtReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. addView is the sole attachment, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is named in the error.
    int id;
    // Lookups go in the order images, tab containers, then labels. With img_home and txt_reward
    // both missing, id is R.id.img_home at the break, and txt_reward is never checked.
    missingId: {
      // containerTab is the root itself, so it needs no lookup and cannot trigger the error path.
      // It and rootView are the same object.
      LinearLayout containerTab = (LinearLayout) rootView;

      id = R.id.img_account;
      ImageView imgAccount = ViewBindings.findChildViewById(rootView, id);
      if (imgAccount == null) {
        break missingId;
      }

      id = R.id.img_active_order;
      ImageView imgActiveOrder = ViewBindings.findChildViewById(rootView, id);
      if (imgActiveOrder == null) {
        break missingId;
      }

      id = R.id.img_home;
      ImageView imgHome = ViewBindings.findChildViewById(rootView, id);
      if (imgHome == null) {
        break missingId;
      }

      id = R.id.img_order;
      ImageView imgOrder = ViewBindings.findChildViewById(rootView, id);
      if (imgOrder == null) {
        break missingId;
      }

      // This ID is spelled imgPromosAvailable, unlike the snake_case IDs around it, so renaming it
      // in the layout requires changing this reference too.
      id = R.id.imgPromosAvailable;
      ImageView imgPromosAvailable = ViewBindings.findChildViewById(rootView, id);
      if (imgPromosAvailable == null) {
        break missingId;
      }

      id = R.id.img_reward;
      ImageView imgReward = ViewBindings.findChildViewById(rootView, id);
      if (imgReward == null) {
        break missingId;
      }

      // The tab containers are looked up as RelativeLayout, so a view with one of these IDs of
      // another class throws ClassCastException instead of taking the error path.
      id = R.id.tab_account;
      RelativeLayout tabAccount = ViewBindings.findChildViewById(rootView, id);
      if (tabAccount == null) {
        break missingId;
      }

      id = R.id.tab_home;
      RelativeLayout tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tab_order;
      RelativeLayout tabOrder = ViewBindings.findChildViewById(rootView, id);
      if (tabOrder == null) {
        break missingId;
      }

      id = R.id.tab_reward;
      RelativeLayout tabReward = ViewBindings.findChildViewById(rootView, id);
      if (tabReward == null) {
        break missingId;
      }

      id = R.id.txt_account;
      TextView txtAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtAccount == null) {
        break missingId;
      }

      id = R.id.txt_home;
      TextView txtHome = ViewBindings.findChildViewById(rootView, id);
      if (txtHome == null) {
        break missingId;
      }

      id = R.id.txt_order;
      TextView txtOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtOrder == null) {
        break missingId;
      }

      id = R.id.txt_reward;
      TextView txtReward = ViewBindings.findChildViewById(rootView, id);
      if (txtReward == null) {
        break missingId;
      }

      // Many parameters share a type, such as six ImageViews, four RelativeLayouts and four
      // TextViews. A swapped pair in this list would compile and silently bind the wrong view, so
      // the order must match the constructor exactly.
      return new TabBinding((LinearLayout) rootView, containerTab, imgAccount, imgActiveOrder,
          imgHome, imgOrder, imgPromosAvailable, imgReward, tabAccount, tabHome, tabOrder,
          tabReward, txtAccount, txtHome, txtOrder, txtReward);
    }
    // Reached only after a break, when id holds the single ID that failed. getResourceName turns
    // it into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
