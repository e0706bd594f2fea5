/*
 * Gives typed access to the views in the checkout_cvv_layout resource under a ConstraintLayout
 * root: a nested ConstraintLayout, a ClickButton, two TextView instances, an EditText and an
 * ImageView. inflate creates the view tree and passes it to bind. bind resolves the six children
 * by ID in declaration order and constructs the binding once all exist, so each public field
 * refers to a live view in that one tree.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;

public final class CheckoutCvvLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout distinct from rootView: bind finds it with findChildViewById, which
   * skips the view it is given, so it must lie below the root in the layout.
   */
  @NonNull
  public final ConstraintLayout backgroundModalView;

  @NonNull
  public final ClickButton btnCvvAccept;

  @NonNull
  public final TextView cardNumberCvvTv;

  /**
   * Declared as EditText, so a view of another class under R.id.cvv_modal_tv fails during bind
   * with ClassCastException, not with the missing-view exception.
   */
  @NonNull
  public final EditText cvvModalTv;

  @NonNull
  public final ImageView imageCardCvv;

  @NonNull
  public final TextView modalCvvTitleTv;

  private CheckoutCvvLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundModalView, @NonNull ClickButton btnCvvAccept,
      @NonNull TextView cardNumberCvvTv, @NonNull EditText cvvModalTv,
      @NonNull ImageView imageCardCvv, @NonNull TextView modalCvvTitleTv) {
    this.rootView = rootView;
    this.backgroundModalView = backgroundModalView;
    this.btnCvvAccept = btnCvvAccept;
    this.cardNumberCvvTv = cardNumberCvvTv;
    this.cvvModalTv = cvvModalTv;
    this.imageCardCvv = imageCardCvv;
    this.modalCvvTitleTv = modalCvvTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutCvvLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutCvvLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView returns the layout root in both
    // cases; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.checkout_cvv_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutCvvLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Leaving the block by break keeps id at the failed ID; for example, if card_number_cvv_tv is
    // missing, the two earlier views were found and the message names card_number_cvv_tv.
    missingId: {
      id = R.id.background_modal_view;
      ConstraintLayout backgroundModalView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundModalView == null) {
        break missingId;
      }

      id = R.id.btn_cvv_accept;
      ClickButton btnCvvAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnCvvAccept == null) {
        break missingId;
      }

      id = R.id.card_number_cvv_tv;
      TextView cardNumberCvvTv = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberCvvTv == null) {
        break missingId;
      }

      id = R.id.cvv_modal_tv;
      EditText cvvModalTv = ViewBindings.findChildViewById(rootView, id);
      if (cvvModalTv == null) {
        break missingId;
      }

      id = R.id.image_card_cvv;
      ImageView imageCardCvv = ViewBindings.findChildViewById(rootView, id);
      if (imageCardCvv == null) {
        break missingId;
      }

      id = R.id.modal_cvv_title_tv;
      TextView modalCvvTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (modalCvvTitleTv == null) {
        break missingId;
      }

      return new CheckoutCvvLayoutBinding((ConstraintLayout) rootView, backgroundModalView,
          btnCvvAccept, cardNumberCvvTv, cvvModalTv, imageCardCvv, modalCvvTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
