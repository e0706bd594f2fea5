/*
 * Maps the bottom_sheet_sign_up_terms layout onto final typed fields: a RelativeLayout root, a
 * WowButton, two TextViews, a snackbar CoordinatorLayout and two scrolling containers. inflate
 * creates the view hierarchy and hands its root to bind. bind resolves seven child ids in a set
 * order and either builds the binding or throws, naming the first id that is absent. Views are
 * looked up once, so code holding the binding reads fields instead of searching the tree again.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowButton;

public final class BottomSheetSignUpTermsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a project widget, so the view under id btn_continue must be a WowButton; any other
   * type makes bind throw a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final WowButton btnContinue;

  @NonNull
  public final LinearLayout btnShowDetail;

  @NonNull
  public final CoordinatorLayout containerSnackbar;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView termsAndCondition;

  /**
   * Private, so every instance passes through bind's checks; the arguments are stored as given.
   */
  private BottomSheetSignUpTermsBinding(@NonNull RelativeLayout rootView,
      @NonNull WowButton btnContinue, @NonNull LinearLayout btnShowDetail,
      @NonNull CoordinatorLayout containerSnackbar, @NonNull LinearLayout containerView,
      @NonNull TextView privacy, @NonNull NestedScrollView scrollView,
      @NonNull TextView termsAndCondition) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnShowDetail = btnShowDetail;
    this.containerSnackbar = containerSnackbar;
    this.containerView = containerView;
    this.privacy = privacy;
    this.scrollView = scrollView;
    this.termsAndCondition = termsAndCondition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSignUpTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is never attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSignUpTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled below rather than by the inflater, because inflating with attach set to
    // true would return the parent instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.bottom_sheet_sign_up_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view from another layout gets an exception here. Lookups follow field order, so btn_continue
   * is checked first and is the one named if the tree has none of these ids.
   */
  @NonNull
  public static BottomSheetSignUpTermsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported below.
    int id;
    missingId: {
      id = R.id.btn_continue;
      WowButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_show_detail;
      LinearLayout btnShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDetail == null) {
        break missingId;
      }

      id = R.id.container_snackbar;
      CoordinatorLayout containerSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (containerSnackbar == null) {
        break missingId;
      }

      id = R.id.container_view;
      LinearLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.terms_and_condition;
      TextView termsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (termsAndCondition == null) {
        break missingId;
      }

      return new BottomSheetSignUpTermsBinding((RelativeLayout) rootView, btnContinue, btnShowDetail,
          containerSnackbar, containerView, privacy, scrollView, termsAndCondition);
    }
    // Reached only via a break, with id taken from one of the R.id constants above, so it has a
    // resource name to report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
