/*
 * Binds the address-notes layout to its close icon, notes text field, save button and main
 * container, plus the RelativeLayout root. inflate creates the view tree and passes it to bind.
 * bind fetches each view by ID in a fixed order and constructs the binding only when all four
 * exist. A missing view ends in a NullPointerException naming its resource.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowButton;

/**
 * One instance per inflated layout. Its fields point into that layout's view tree and never
 * change.
 */
public final class AddressNotesLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final EditText notes;

  @NonNull
  public final WowButton save;

  private AddressNotesLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout mainContainer, @NonNull EditText notes, @NonNull WowButton save) {
    this.rootView = rootView;
    this.close = close;
    this.mainContainer = mainContainer;
    this.notes = notes;
    this.save = save;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressNotesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressNotesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters but does not attach. That is done below only
    // when the caller asks for it.
    View root = inflater.inflate(R.layout.address_notes_layout, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressNotesLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // The first null lookup leaves the block with id set to that view's ID. No binding is created
    // in that case.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.notes;
      // The generic lookup is cast to EditText at this assignment. A view with this ID but of
      // another type throws a ClassCastException instead of taking the missing-view path.
      EditText notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.save;
      WowButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a RelativeLayout.
      return new AddressNotesLayoutBinding((RelativeLayout) rootView, close, mainContainer, notes,
          save);
    }
    // Looks up the resource name for the failed ID to build a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
