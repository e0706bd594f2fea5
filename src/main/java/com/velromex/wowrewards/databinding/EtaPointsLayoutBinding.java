/*
 * Gives typed access to a layout of five card views, four line views and two RelativeLayouts, all
 * named by position. inflate loads the layout resource and passes its root to bind, which looks up
 * all eleven ids in a fixed order. bind builds the binding only if every id is found; otherwise it
 * throws, naming the first one that is missing. The resulting object holds only these references
 * and keeps no other state.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

/**
 * Created only through bind, since the constructor is private, so every public field is set and
 * non-null.
 */
public final class EtaPointsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The second and fourth positions each have two fields: a RelativeLayout here and a CardView,
   * point2 or point4, found separately by its own id.
   */
  @NonNull
  public final RelativeLayout layoutPoint2;

  @NonNull
  public final RelativeLayout layoutPoint4;

  /**
   * The lines are bound as plain View, so bind accepts a view of any type that carries these ids.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  /**
   * The five points are typed as CardView. A view with a matching id but a different type would
   * fail when findChildViewById's result is assigned.
   */
  @NonNull
  public final CardView point1;

  @NonNull
  public final CardView point2;

  @NonNull
  public final CardView point3;

  @NonNull
  public final CardView point4;

  @NonNull
  public final CardView point5;

  /**
   * Stores the references in the order bind passes them and does no lookups or null checks itself.
   */
  private EtaPointsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutPoint2, @NonNull RelativeLayout layoutPoint4,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull CardView point1, @NonNull CardView point2, @NonNull CardView point3,
      @NonNull CardView point4, @NonNull CardView point5) {
    this.rootView = rootView;
    this.layoutPoint2 = layoutPoint2;
    this.layoutPoint4 = layoutPoint4;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.point4 = point4;
    this.point5 = point5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the ViewBinding return type to RelativeLayout and returns the same root on every
    // call.
    return rootView;
  }

  @NonNull
  public static EtaPointsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EtaPointsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the view bound below is the layout's root rather than the
    // parent. Attaching, when requested, is done explicitly.
    View root = inflater.inflate(R.layout.eta_points_layout, parent, false);
    // Requesting attachment with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if it throws, the root is already a child of the parent.
    return bind(root);
  }

  @NonNull
  public static EtaPointsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups stop at the first failure. If point_3 and point_5 are both missing, bind never looks
    // up point_5, and the message names point_3 only.
    missingId: {
      id = R.id.layout_point_2;
      RelativeLayout layoutPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoint2 == null) {
        break missingId;
      }

      id = R.id.layout_point_4;
      RelativeLayout layoutPoint4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoint4 == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line_4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.point_1;
      CardView point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point_2;
      CardView point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point_3;
      CardView point3 = ViewBindings.findChildViewById(rootView, id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.point_4;
      CardView point4 = ViewBindings.findChildViewById(rootView, id);
      if (point4 == null) {
        break missingId;
      }

      id = R.id.point_5;
      CardView point5 = ViewBindings.findChildViewById(rootView, id);
      if (point5 == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded. The cast throws a ClassCastException if
      // the root is not a RelativeLayout.
      return new EtaPointsLayoutBinding((RelativeLayout) rootView, layoutPoint2, layoutPoint4,
          line1, line2, line3, line4, point1, point2, point3, point4, point5);
    }
    // Gives a readable name such as "com.velromex.wowrewards:id/point_3" instead of the bare
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
