/*
 * Binds the reward_success_layout root to four required children: a continue button, a
 * product-name label, a main container and a rounded product image. Inflation always passes
 * through bind, which resolves the children one by one and builds the holder only when all four
 * are present. Callers display getRoot and fill lblProductName and productImage with the reward's
 * details.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;
import com.velromex.wowrewards.widget.RoundedImageView;

public final class RewardSuccessLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClickButton btnContinue;

  @NonNull
  public final TextView lblProductName;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final RoundedImageView productImage;

  private RewardSuccessLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ClickButton btnContinue, @NonNull TextView lblProductName,
      @NonNull LinearLayout mainContainer, @NonNull RoundedImageView productImage) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.lblProductName = lblProductName;
    this.mainContainer = mainContainer;
    this.productImage = productImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. addView is the sole way the root is attached, so
    // attachToParent true must come with a non-null parent.
    View root = inflater.inflate(R.layout.reward_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardSuccessLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is named in the error.
    int id;
    // The four lookups run in the order btn_continue, lbl_product_name, main_container,
    // product_image, and the first null stops the sequence. For example, if only product_image is
    // missing, the three earlier lookups succeed and id ends as R.id.product_image.
    missingId: {
      id = R.id.btn_continue;
      // The lookup result is assigned straight to ClickButton, so a view with this ID of another
      // class throws ClassCastException instead of returning null.
      ClickButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.lbl_product_name;
      TextView lblProductName = ViewBindings.findChildViewById(rootView, id);
      if (lblProductName == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.product_image;
      RoundedImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. btnContinue, lblProductName and
      // mainContainer differ in type, so a swap among them would not compile.
      return new RewardSuccessLayoutBinding((RelativeLayout) rootView, btnContinue, lblProductName,
          mainContainer, productImage);
    }
    // The numeric id left by the break is converted to its resource name so that the thrown
    // message identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
