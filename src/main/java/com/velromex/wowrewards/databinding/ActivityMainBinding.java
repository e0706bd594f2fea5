/*
 * Binds the activity_main layout to seven typed view fields, including the cart list, the
 * view-cart controls, a fragment container and a TabBar. A private constructor leaves inflate and
 * bind as the only ways to get an instance. inflate creates the tree from R.layout.activity_main
 * and passes it to bind. bind finds each view by ID in a fixed order and throws on the first one
 * that is missing.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.TabBar;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnViewCart;

  @NonNull
  public final LinearLayout btnViewCartContainer;

  /**
   * The binding only holds this RecyclerView; giving it an adapter and layout manager is left to
   * the caller.
   */
  @NonNull
  public final RecyclerView cartList;

  @NonNull
  public final TextView lblCartPrice;

  @NonNull
  public final TextView lblViewCart;

  /**
   * Kept as a plain view reference; the binding does no fragment transactions on this container.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final TabBar tabBar;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnViewCart, @NonNull LinearLayout btnViewCartContainer,
      @NonNull RecyclerView cartList, @NonNull TextView lblCartPrice, @NonNull TextView lblViewCart,
      @NonNull FragmentContainerView navHostFragment, @NonNull TabBar tabBar) {
    this.rootView = rootView;
    this.btnViewCart = btnViewCart;
    this.btnViewCartContainer = btnViewCartContainer;
    this.cartList = cartList;
    this.lblCartPrice = lblCartPrice;
    this.lblViewCart = lblViewCart;
    this.navHostFragment = navHostFragment;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned, then adds it to parent by
    // hand when requested; a true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.btn_view_cart;
      RelativeLayout btnViewCart = ViewBindings.findChildViewById(rootView, id);
      if (btnViewCart == null) {
        break missingId;
      }

      id = R.id.btn_view_cart_container;
      LinearLayout btnViewCartContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnViewCartContainer == null) {
        break missingId;
      }

      id = R.id.cart_list;
      RecyclerView cartList = ViewBindings.findChildViewById(rootView, id);
      if (cartList == null) {
        break missingId;
      }

      id = R.id.lbl_cart_price;
      TextView lblCartPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblCartPrice == null) {
        break missingId;
      }

      id = R.id.lbl_view_cart;
      TextView lblViewCart = ViewBindings.findChildViewById(rootView, id);
      if (lblViewCart == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      TabBar tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the bound root to be a
      // RelativeLayout.
      return new ActivityMainBinding((RelativeLayout) rootView, btnViewCart, btnViewCartContainer,
          cartList, lblCartPrice, lblViewCart, navHostFragment, tabBar);
    }
    // With btn_view_cart present but btn_view_cart_container absent, id equals
    // R.id.btn_view_cart_container here, and its resource name completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
