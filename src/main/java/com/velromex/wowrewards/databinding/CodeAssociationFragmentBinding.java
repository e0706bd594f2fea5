/*
 * Gives typed access to the views in the code_association_fragment resource under a
 * ConstraintLayout root: three ClickButton instances, a Guideline, three LinearLayoutCompat
 * containers and four TextView instances. Either inflate overload turns the resource into a view
 * tree and passes it to bind. bind looks up all eleven children by ID in a fixed order and builds
 * the instance through the private constructor only when every one is present. getRoot returns the
 * same root the children were found under, so attaching getRoot places exactly the views the
 * fields refer to.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;

public final class CodeAssociationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickButton btnCallSupport;

  @NonNull
  public final ClickButton btnCancel;

  @NonNull
  public final ClickButton btnContinue;

  /**
   * The Guideline is looked up and required like the visible children, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final LinearLayoutCompat llBtnsContainer;

  @NonNull
  public final LinearLayoutCompat llBtnsErrorContainer;

  @NonNull
  public final LinearLayoutCompat llTitleContainer;

  @NonNull
  public final TextView txtAssociationMsg;

  @NonNull
  public final TextView txtMessageDetail;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtUserName;

  private CodeAssociationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickButton btnCallSupport, @NonNull ClickButton btnCancel,
      @NonNull ClickButton btnContinue, @NonNull Guideline guideline1,
      @NonNull LinearLayoutCompat llBtnsContainer,
      @NonNull LinearLayoutCompat llBtnsErrorContainer,
      @NonNull LinearLayoutCompat llTitleContainer, @NonNull TextView txtAssociationMsg,
      @NonNull TextView txtMessageDetail, @NonNull TextView txtSubtitle,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.btnCallSupport = btnCallSupport;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.guideline1 = guideline1;
    this.llBtnsContainer = llBtnsContainer;
    this.llBtnsErrorContainer = llBtnsErrorContainer;
    this.llTitleContainer = llTitleContainer;
    this.txtAssociationMsg = txtAssociationMsg;
    this.txtMessageDetail = txtMessageDetail;
    this.txtSubtitle = txtSubtitle;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodeAssociationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters are not resolved against a container
    // and the returned view is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodeAssociationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The add is done by addView rather than by inflate, so the returned view is always the layout
    // root; attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.code_association_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodeAssociationFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookup order follows the field order, and each break leaves id at the ID that failed. For
    // example, if txtSubtitle is missing, the nine earlier lookups succeeded, id is
    // R.id.txtSubtitle and the exception names it, while txtUserName is never checked.
    missingId: {
      id = R.id.btnCallSupport;
      ClickButton btnCallSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnCallSupport == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ClickButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      ClickButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.llBtnsContainer;
      LinearLayoutCompat llBtnsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBtnsContainer == null) {
        break missingId;
      }

      id = R.id.llBtnsErrorContainer;
      LinearLayoutCompat llBtnsErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBtnsErrorContainer == null) {
        break missingId;
      }

      id = R.id.llTitleContainer;
      LinearLayoutCompat llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = R.id.txtAssociationMsg;
      TextView txtAssociationMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtAssociationMsg == null) {
        break missingId;
      }

      id = R.id.txtMessageDetail;
      TextView txtMessageDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageDetail == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all eleven lookups pass, so a root of another
      // type throws ClassCastException rather than the missing-view exception.
      return new CodeAssociationFragmentBinding((ConstraintLayout) rootView, btnCallSupport,
          btnCancel, btnContinue, guideline1, llBtnsContainer, llBtnsErrorContainer,
          llTitleContainer, txtAssociationMsg, txtMessageDetail, txtSubtitle, txtUserName);
    }
    // getResourceName yields the full form package:type/entry, for example package:id/txtSubtitle,
    // which is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
