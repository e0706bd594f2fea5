/*
 * Binds the confirmation screen layout. Its CoordinatorLayout root holds a map, a web view, a
 * header with close and FAQ buttons, an ETA label, two guidelines, and an included section wrapped
 * in its own LayoutConfirmationInfoBinding. Both inflate overloads end in bind, which looks up
 * each child in turn and hands the included section's view to LayoutConfirmationInfoBinding.bind
 * as soon as it is found. The holder is built only when every lookup succeeds; otherwise bind
 * throws with the resource name of the first missing ID. The container field and the private root
 * field refer to the same CoordinatorLayout.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.velromex.wowrewards.R;

public final class ActivityConfirmationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as the nested binding built from the view with ID behavior, not as that view itself.
   */
  @NonNull
  public final LayoutConfirmationInfoBinding behavior;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnFaq;

  /**
   * Same object as rootView; it is exposed as a public field, while rootView is reached through
   * getRoot.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final TextView etaTime;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final WebView webView;

  private ActivityConfirmationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutConfirmationInfoBinding behavior, @NonNull ImageView btnClose,
      @NonNull ImageView btnFaq, @NonNull CoordinatorLayout container, @NonNull TextView etaTime,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ConstraintLayout header, @NonNull MapView mapView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.behavior = behavior;
    this.btnClose = btnClose;
    this.btnFaq = btnFaq;
    this.container = container;
    this.etaTime = etaTime;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.header = header;
    this.mapView = mapView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater returns the new root rather than the parent.
    // Attaching, if requested, is done on the next line, and a null parent with attachToParent
    // true then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.behavior;
      View behavior = ViewBindings.findChildViewById(rootView, id);
      if (behavior == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found and before the remaining lookups, so
      // anything it throws surfaces before a missing later view would be reported.
      LayoutConfirmationInfoBinding binding_behavior = LayoutConfirmationInfoBinding.bind(behavior);

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_faq;
      ImageView btnFaq = ViewBindings.findChildViewById(rootView, id);
      if (btnFaq == null) {
        break missingId;
      }

      // The root itself is the container, so it is cast instead of searched for. id is not changed
      // here, and a ClassCastException results if the root is not a CoordinatorLayout.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.eta_time;
      TextView etaTime = ViewBindings.findChildViewById(rootView, id);
      if (etaTime == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityConfirmationBinding((CoordinatorLayout) rootView, binding_behavior, btnClose,
          btnFaq, container, etaTime, guidelineLeft, guidelineRight, header, mapView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
