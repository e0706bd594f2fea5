/*
 * Binds the fourteen views of the item_product_review layout, including four text cards, two image
 * views, a comment field and its container, to typed fields. The inflate methods create the tree
 * and delegate to bind, which looks up every child in a fixed order and stops at the first one
 * that is absent. A binding is returned only when all lookups succeed, so callers can use every
 * field without null checks.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ItemProductReviewBinding implements ViewBinding {
  /**
   * Only route to the root view; unlike some sibling layouts, no public field also names the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView comments;

  @NonNull
  public final LinearLayout containerComment;

  @NonNull
  public final CardView containerText1;

  @NonNull
  public final CardView containerText2;

  @NonNull
  public final CardView containerText3;

  @NonNull
  public final CardView containerText4;

  /**
   * The only editable view in this binding; the other text views are plain TextViews.
   */
  @NonNull
  public final EditText editComment;

  @NonNull
  public final ImageView negative;

  @NonNull
  public final ImageView positive;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  private ItemProductReviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView comments,
      @NonNull LinearLayout containerComment, @NonNull CardView containerText1,
      @NonNull CardView containerText2, @NonNull CardView containerText3,
      @NonNull CardView containerText4, @NonNull EditText editComment, @NonNull ImageView negative,
      @NonNull ImageView positive, @NonNull TextView productName, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4) {
    this.rootView = rootView;
    this.comments = comments;
    this.containerComment = containerComment;
    this.containerText1 = containerText1;
    this.containerText2 = containerText2;
    this.containerText3 = containerText3;
    this.containerText4 = containerText4;
    this.editComment = editComment;
    this.negative = negative;
    this.positive = positive;
    this.productName = productName;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the inflated root instead of the parent, so
    // bind always starts from the layout's top view; parent is still used for layout parameters.
    View root = inflater.inflate(R.layout.item_product_review, parent, false);
    if (attachToParent) {
      // Adding by hand after inflation keeps the return value the same whether or not the view is
      // attached; a null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductReviewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every lookup one shared failure path: a break leaves id set to the
    // last id searched, and the code below the block turns it into the error message.
    missingId: {
      id = R.id.comments;
      // findChildViewById searches the root's descendants and yields null when the id is absent.
      TextView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.container_comment;
      LinearLayout containerComment = ViewBindings.findChildViewById(rootView, id);
      if (containerComment == null) {
        break missingId;
      }

      // The four cards are checked in numeric order, so if both container_text_2 and
      // container_text_4 were missing, only container_text_2 would be reported.
      id = R.id.container_text_1;
      CardView containerText1 = ViewBindings.findChildViewById(rootView, id);
      if (containerText1 == null) {
        break missingId;
      }

      id = R.id.container_text_2;
      CardView containerText2 = ViewBindings.findChildViewById(rootView, id);
      if (containerText2 == null) {
        break missingId;
      }

      id = R.id.container_text_3;
      CardView containerText3 = ViewBindings.findChildViewById(rootView, id);
      if (containerText3 == null) {
        break missingId;
      }

      id = R.id.container_text_4;
      CardView containerText4 = ViewBindings.findChildViewById(rootView, id);
      if (containerText4 == null) {
        break missingId;
      }

      id = R.id.edit_comment;
      EditText editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.negative;
      ImageView negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      ImageView positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text_4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all fourteen lookups pass, so a root of
      // another type throws ClassCastException rather than the missing-view error.
      return new ItemProductReviewBinding((RelativeLayout) rootView, comments, containerComment,
          containerText1, containerText2, containerText3, containerText4, editComment, negative,
          positive, productName, text1, text2, text3, text4);
    }
    // getResourceName converts the failing id into its package:type/entry name; for example, a
    // layout with no edit_comment reports that entry after the first six lookups have passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
