/*
 * Binds the add-card item layout: a RelativeLayout root holding one ClickButton, which bind finds
 * by id. Both inflate overloads inflate the layout unattached, optionally add it to the parent,
 * and finish in bind.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;

public final class ItemAddCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClickButton btnAddCard;

  private ItemAddCardBinding(@NonNull RelativeLayout rootView, @NonNull ClickButton btnAddCard) {
    this.rootView = rootView;
    this.btnAddCard = btnAddCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the button's root proper layout params without
    // attaching it. When attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.item_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Control leaves the labeled block only when btn_add_card is missing. The code after the block
    // then throws NullPointerException naming that id.
    missingId: {
      id = R.id.btn_add_card;
      ClickButton btnAddCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCard == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; otherwise ClassCastException is thrown.
      return new ItemAddCardBinding((RelativeLayout) rootView, btnAddCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
