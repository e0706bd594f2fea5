/*
 * Binds the fragment_vips_rewards_info layout, rooted at a ConstraintLayout, to typed view
 * references. The inflate overloads create the view tree from the layout resource and hand its
 * root to bind. bind resolves twenty-three child ids in a fixed order: buttons, header, eight
 * label views, eight percent views, then the container, scroll view and terms text. Only when all
 * are found does it call the private constructor. Any missing id stops binding with a
 * NullPointerException naming it.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.HtmlTextView;

public final class FragmentVipsRewardsInfoBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts the received root to ConstraintLayout,
   * so the layout's top element must have that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast, for example
   * setting a click listener.
   */
  @NonNull
  public final View buttonBack;

  @NonNull
  public final TextView buttonOk;

  /**
   * A ConstraintLayout found under the root by its own id, distinct from rootView itself.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView headerImage;

  /**
   * The eight HtmlTextView label fields are numbered 1 to 8, each with its own id and no shared
   * array. Adding a ninth row means a new field, constructor parameter, lookup step and
   * constructor argument, each kept in matching order.
   */
  @NonNull
  public final HtmlTextView itemVipsLabel1;

  @NonNull
  public final HtmlTextView itemVipsLabel2;

  @NonNull
  public final HtmlTextView itemVipsLabel3;

  @NonNull
  public final HtmlTextView itemVipsLabel4;

  @NonNull
  public final HtmlTextView itemVipsLabel5;

  @NonNull
  public final HtmlTextView itemVipsLabel6;

  @NonNull
  public final HtmlTextView itemVipsLabel7;

  @NonNull
  public final HtmlTextView itemVipsLabel8;

  /**
   * The eight TextView percent fields are numbered 1 to 8, mirroring the label fields. Each label
   * and its percent view with the same number are independent lookups, so the code does not link
   * one to the other.
   */
  @NonNull
  public final TextView itemVipsPercent1;

  @NonNull
  public final TextView itemVipsPercent2;

  @NonNull
  public final TextView itemVipsPercent3;

  @NonNull
  public final TextView itemVipsPercent4;

  @NonNull
  public final TextView itemVipsPercent5;

  @NonNull
  public final TextView itemVipsPercent6;

  @NonNull
  public final TextView itemVipsPercent7;

  @NonNull
  public final TextView itemVipsPercent8;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Looked up by its own id like every other child. It is not the root, which is the
   * ConstraintLayout.
   */
  @NonNull
  public final NestedScrollView nestedScrollView3;

  @NonNull
  public final TextView textTerms;

  /**
   * Private, so the only way to get an instance is bind, after all twenty-three lookups have
   * returned non-null views. Parameter order must match the argument order at the call in bind,
   * because many parameters share the types HtmlTextView and TextView. A swap there would compile
   * and silently bind the wrong view.
   */
  private FragmentVipsRewardsInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buttonBack, @NonNull TextView buttonOk, @NonNull ConstraintLayout header,
      @NonNull ImageView headerImage, @NonNull HtmlTextView itemVipsLabel1,
      @NonNull HtmlTextView itemVipsLabel2, @NonNull HtmlTextView itemVipsLabel3,
      @NonNull HtmlTextView itemVipsLabel4, @NonNull HtmlTextView itemVipsLabel5,
      @NonNull HtmlTextView itemVipsLabel6, @NonNull HtmlTextView itemVipsLabel7,
      @NonNull HtmlTextView itemVipsLabel8, @NonNull TextView itemVipsPercent1,
      @NonNull TextView itemVipsPercent2, @NonNull TextView itemVipsPercent3,
      @NonNull TextView itemVipsPercent4, @NonNull TextView itemVipsPercent5,
      @NonNull TextView itemVipsPercent6, @NonNull TextView itemVipsPercent7,
      @NonNull TextView itemVipsPercent8, @NonNull LinearLayout linearLayout,
      @NonNull NestedScrollView nestedScrollView3, @NonNull TextView textTerms) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonOk = buttonOk;
    this.header = header;
    this.headerImage = headerImage;
    this.itemVipsLabel1 = itemVipsLabel1;
    this.itemVipsLabel2 = itemVipsLabel2;
    this.itemVipsLabel3 = itemVipsLabel3;
    this.itemVipsLabel4 = itemVipsLabel4;
    this.itemVipsLabel5 = itemVipsLabel5;
    this.itemVipsLabel6 = itemVipsLabel6;
    this.itemVipsLabel7 = itemVipsLabel7;
    this.itemVipsLabel8 = itemVipsLabel8;
    this.itemVipsPercent1 = itemVipsPercent1;
    this.itemVipsPercent2 = itemVipsPercent2;
    this.itemVipsPercent3 = itemVipsPercent3;
    this.itemVipsPercent4 = itemVipsPercent4;
    this.itemVipsPercent5 = itemVipsPercent5;
    this.itemVipsPercent6 = itemVipsPercent6;
    this.itemVipsPercent7 = itemVipsPercent7;
    this.itemVipsPercent8 = itemVipsPercent8;
    this.linearLayout = linearLayout;
    this.nestedScrollView3 = nestedScrollView3;
    this.textTerms = textTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipsRewardsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The result's root has no parent-derived
    // layout params until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipsRewardsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly: the parent, when given, only supplies layout params, and
    // addView does the attaching. With attachToParent true, a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_vips_rewards_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipsRewardsInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, and each writes its id first so a null result can break to the
    // shared throw below with id naming the missing view. Because all labels are checked before
    // any percent views, if both item_vips_label3 and item_vips_percent2 are absent, the error
    // reports item_vips_label3. A missing button_back is reported before anything else is checked.
    missingId: {
      id = R.id.button_back;
      View buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_ok;
      TextView buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.item_vips_label1;
      HtmlTextView itemVipsLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (itemVipsLabel1 == null) {
        break missingId;
      }

      id = R.id.item_vips_label2;
      HtmlTextView itemVipsLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (itemVipsLabel2 == null) {
        break missingId;
      }

      id = R.id.item_vips_label3;
      HtmlTextView itemVipsLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (itemVipsLabel3 == null) {
        break missingId;
      }

      id = R.id.item_vips_label4;
      HtmlTextView itemVipsLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (itemVipsLabel4 == null) {
        break missingId;
      }

      id = R.id.item_vips_label5;
      HtmlTextView itemVipsLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (itemVipsLabel5 == null) {
        break missingId;
      }

      id = R.id.item_vips_label6;
      HtmlTextView itemVipsLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (itemVipsLabel6 == null) {
        break missingId;
      }

      id = R.id.item_vips_label7;
      HtmlTextView itemVipsLabel7 = ViewBindings.findChildViewById(rootView, id);
      if (itemVipsLabel7 == null) {
        break missingId;
      }

      id = R.id.item_vips_label8;
      HtmlTextView itemVipsLabel8 = ViewBindings.findChildViewById(rootView, id);
      if (itemVipsLabel8 == null) {
        break missingId;
      }

      id = R.id.item_vips_percent1;
      TextView itemVipsPercent1 = ViewBindings.findChildViewById(rootView, id);
      if (itemVipsPercent1 == null) {
        break missingId;
      }

      id = R.id.item_vips_percent2;
      TextView itemVipsPercent2 = ViewBindings.findChildViewById(rootView, id);
      if (itemVipsPercent2 == null) {
        break missingId;
      }

      id = R.id.item_vips_percent3;
      TextView itemVipsPercent3 = ViewBindings.findChildViewById(rootView, id);
      if (itemVipsPercent3 == null) {
        break missingId;
      }

      id = R.id.item_vips_percent4;
      TextView itemVipsPercent4 = ViewBindings.findChildViewById(rootView, id);
      if (itemVipsPercent4 == null) {
        break missingId;
      }

      id = R.id.item_vips_percent5;
      TextView itemVipsPercent5 = ViewBindings.findChildViewById(rootView, id);
      if (itemVipsPercent5 == null) {
        break missingId;
      }

      id = R.id.item_vips_percent6;
      TextView itemVipsPercent6 = ViewBindings.findChildViewById(rootView, id);
      if (itemVipsPercent6 == null) {
        break missingId;
      }

      id = R.id.item_vips_percent7;
      TextView itemVipsPercent7 = ViewBindings.findChildViewById(rootView, id);
      if (itemVipsPercent7 == null) {
        break missingId;
      }

      id = R.id.item_vips_percent8;
      TextView itemVipsPercent8 = ViewBindings.findChildViewById(rootView, id);
      if (itemVipsPercent8 == null) {
        break missingId;
      }

      // These last three ids, linearLayout, nestedScrollView3 and text_terms, are checked only
      // after all sixteen label and percent lookups have succeeded.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView3;
      NestedScrollView nestedScrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView3 == null) {
        break missingId;
      }

      id = R.id.text_terms;
      TextView textTerms = ViewBindings.findChildViewById(rootView, id);
      if (textTerms == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after every lookup succeeds. A root of another type
      // therefore fails here with ClassCastException instead of a missing-view error.
      return new FragmentVipsRewardsInfoBinding((ConstraintLayout) rootView, buttonBack, buttonOk,
          header, headerImage, itemVipsLabel1, itemVipsLabel2, itemVipsLabel3, itemVipsLabel4,
          itemVipsLabel5, itemVipsLabel6, itemVipsLabel7, itemVipsLabel8, itemVipsPercent1,
          itemVipsPercent2, itemVipsPercent3, itemVipsPercent4, itemVipsPercent5, itemVipsPercent6,
          itemVipsPercent7, itemVipsPercent8, linearLayout, nestedScrollView3, textTerms);
    }
    // getResourceName maps the id that failed to its package:type/entry name, giving a readable
    // message for the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
