/*
 * Binds the upselling layout, whose LinearLayout root holds a RecyclerView, a ScrollView, text
 * labels, an edit field, images, buttons and nested layouts. Inflate builds
 * R.layout.view_upselling and hands the root to bind. Bind looks up twenty views in a fixed order,
 * each cast to the type the layout must declare, and throws with the resource name of the first
 * one missing. The root fills both rootView and upsellingView. Several fields with button-like
 * names are plain layouts or images, so code using them gets only the behaviour of those types.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;
import com.velromex.wowrewards.widget.ClickImageButton;

public final class ViewUpsellingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RelativeLayout, not a button widget; the layout must declare btn_add with a compatible type
   * or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout btnAdd;

  /**
   * A LinearLayout looked up by btn_close, separate from the ClickImageButton in btnCloseP.
   */
  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final ClickImageButton btnCloseP;

  @NonNull
  public final ClickImageButton btnMinus;

  @NonNull
  public final ClickButton btnNoThanks;

  /**
   * Typed ImageView, unlike btnMinus, which is a ClickImageButton.
   */
  @NonNull
  public final ImageView btnPlus;

  @NonNull
  public final LinearLayout containerBtn;

  @NonNull
  public final LinearLayout containerUpsellingList;

  @NonNull
  public final ImageView imgProductLogo;

  @NonNull
  public final TextView lblBtnAddTitle;

  @NonNull
  public final TextView lblCount;

  @NonNull
  public final TextView lblDescription;

  @NonNull
  public final TextView lblPPrice;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final TextView lblTotalProductPrice;

  @NonNull
  public final LinearLayout optionContainer;

  @NonNull
  public final RelativeLayout productDetailView;

  @NonNull
  public final ScrollView scrollProductView;

  @NonNull
  public final EditText txtNote;

  @NonNull
  public final RecyclerView upsellingListView;

  /**
   * Same object as rootView, taken from the cast root rather than by id.
   */
  @NonNull
  public final LinearLayout upsellingView;

  /**
   * Private, so only a set in which bind has checked all twenty lookups is ever stored; arguments
   * follow bind's lookup order.
   */
  private ViewUpsellingBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnAdd,
      @NonNull LinearLayout btnClose, @NonNull ClickImageButton btnCloseP,
      @NonNull ClickImageButton btnMinus, @NonNull ClickButton btnNoThanks,
      @NonNull ImageView btnPlus, @NonNull LinearLayout containerBtn,
      @NonNull LinearLayout containerUpsellingList, @NonNull ImageView imgProductLogo,
      @NonNull TextView lblBtnAddTitle, @NonNull TextView lblCount,
      @NonNull TextView lblDescription, @NonNull TextView lblPPrice, @NonNull TextView lblTitle,
      @NonNull TextView lblTotalProductPrice, @NonNull LinearLayout optionContainer,
      @NonNull RelativeLayout productDetailView, @NonNull ScrollView scrollProductView,
      @NonNull EditText txtNote, @NonNull RecyclerView upsellingListView,
      @NonNull LinearLayout upsellingView) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnClose = btnClose;
    this.btnCloseP = btnCloseP;
    this.btnMinus = btnMinus;
    this.btnNoThanks = btnNoThanks;
    this.btnPlus = btnPlus;
    this.containerBtn = containerBtn;
    this.containerUpsellingList = containerUpsellingList;
    this.imgProductLogo = imgProductLogo;
    this.lblBtnAddTitle = lblBtnAddTitle;
    this.lblCount = lblCount;
    this.lblDescription = lblDescription;
    this.lblPPrice = lblPPrice;
    this.lblTitle = lblTitle;
    this.lblTotalProductPrice = lblTotalProductPrice;
    this.optionContainer = optionContainer;
    this.productDetailView = productDetailView;
    this.scrollProductView = scrollProductView;
    this.txtNote = txtNote;
    this.upsellingListView = upsellingListView;
    this.upsellingView = upsellingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpsellingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpsellingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching is done below.
    View root = inflater.inflate(R.layout.view_upselling, parent, false);
    // With true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpsellingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Each null lookup breaks out to the throw after this block. The checks run top to bottom, so
    // when several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.btn_add;
      // findChildViewById returns an unchecked generic type. The assignment to a typed local is
      // where a view of the wrong type in the layout fails, with ClassCastException rather than
      // the missing-view error.
      RelativeLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_close;
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_close_p;
      ClickImageButton btnCloseP = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseP == null) {
        break missingId;
      }

      id = R.id.btn_minus;
      ClickImageButton btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_no_thanks;
      ClickButton btnNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (btnNoThanks == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      ImageView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.container_btn;
      LinearLayout containerBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerBtn == null) {
        break missingId;
      }

      id = R.id.container_upselling_list;
      LinearLayout containerUpsellingList = ViewBindings.findChildViewById(rootView, id);
      if (containerUpsellingList == null) {
        break missingId;
      }

      id = R.id.img_product_logo;
      ImageView imgProductLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgProductLogo == null) {
        break missingId;
      }

      id = R.id.lbl_btn_add_title;
      TextView lblBtnAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblBtnAddTitle == null) {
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

      id = R.id.lbl_p_price;
      TextView lblPPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPPrice == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.lbl_total_product_price;
      TextView lblTotalProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalProductPrice == null) {
        break missingId;
      }

      id = R.id.option_container;
      LinearLayout optionContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }

      id = R.id.product_detail_view;
      RelativeLayout productDetailView = ViewBindings.findChildViewById(rootView, id);
      if (productDetailView == null) {
        break missingId;
      }

      id = R.id.scroll_product_view;
      ScrollView scrollProductView = ViewBindings.findChildViewById(rootView, id);
      if (scrollProductView == null) {
        break missingId;
      }

      id = R.id.txt_note;
      EditText txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.upselling_list_view;
      // Last id lookup; only after it passes does bind reach the root cast and the return.
      RecyclerView upsellingListView = ViewBindings.findChildViewById(rootView, id);
      if (upsellingListView == null) {
        break missingId;
      }

      // The only field with no lookup. If the root is not a LinearLayout, this cast throws
      // ClassCastException after all twenty lookups have passed.
      LinearLayout upsellingView = (LinearLayout) rootView;

      return new ViewUpsellingBinding((LinearLayout) rootView, btnAdd, btnClose, btnCloseP,
          btnMinus, btnNoThanks, btnPlus, containerBtn, containerUpsellingList, imgProductLogo,
          lblBtnAddTitle, lblCount, lblDescription, lblPPrice, lblTitle, lblTotalProductPrice,
          optionContainer, productDetailView, scrollProductView, txtNote, upsellingListView,
          upsellingView);
    }
    // Example: if lbl_count and txt_note are both absent, bind stops at lbl_count, since it is
    // checked first, and the message names only that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
