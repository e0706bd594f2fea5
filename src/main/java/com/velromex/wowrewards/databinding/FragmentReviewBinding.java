/*
 * Binds the views of the fragment_review layout to typed fields, so callers can reach them without
 * doing their own id lookups. Either inflate method builds the view tree and passes its root to
 * bind. bind finds 26 child views by id in a fixed order and hands them, with the root, to the
 * private constructor. bind either returns a fully filled instance or throws, so no public field
 * is null on any instance that exists. The class only holds references and sets no content,
 * listeners or state on the views.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.RoundedImageView;
import com.velromex.wowrewards.widget.WowButton;
import com.velromex.wowrewards.widget.WowHeader;

/**
 * The constructor is private, so instances come only from bind, called directly or through
 * inflate. Each instance is tied to the one view tree it was built from and keeps no other state.
 */
public final class FragmentReviewBinding implements ViewBinding {
  /**
   * The layout root, cast to LinearLayout in bind. Unlike the other views, it is not looked up by
   * id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WowButton btnContinue;

  @NonNull
  public final RoundedImageView imgBusinessLogo;

  /**
   * imgP0 through imgS4 are four groups of five ImageViews numbered 0 to 4. Each is a separate
   * required id, so removing any one of the twenty from the layout makes bind throw.
   */
  @NonNull
  public final ImageView imgP0;

  @NonNull
  public final ImageView imgP1;

  @NonNull
  public final ImageView imgP2;

  @NonNull
  public final ImageView imgP3;

  @NonNull
  public final ImageView imgP4;

  @NonNull
  public final ImageView imgPq0;

  @NonNull
  public final ImageView imgPq1;

  @NonNull
  public final ImageView imgPq2;

  @NonNull
  public final ImageView imgPq3;

  @NonNull
  public final ImageView imgPq4;

  @NonNull
  public final ImageView imgQ0;

  @NonNull
  public final ImageView imgQ1;

  @NonNull
  public final ImageView imgQ2;

  @NonNull
  public final ImageView imgQ3;

  @NonNull
  public final ImageView imgQ4;

  @NonNull
  public final ImageView imgS0;

  @NonNull
  public final ImageView imgS1;

  @NonNull
  public final ImageView imgS2;

  @NonNull
  public final ImageView imgS3;

  @NonNull
  public final ImageView imgS4;

  @NonNull
  public final TextView lblBusinessName;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final EditText txtComments;

  @NonNull
  public final WowHeader wowHeader;

  /**
   * Stores each argument without checking it. bind has already rejected null for every view, and
   * it is the only caller.
   */
  private FragmentReviewBinding(@NonNull LinearLayout rootView, @NonNull WowButton btnContinue,
      @NonNull RoundedImageView imgBusinessLogo, @NonNull ImageView imgP0, @NonNull ImageView imgP1,
      @NonNull ImageView imgP2, @NonNull ImageView imgP3, @NonNull ImageView imgP4,
      @NonNull ImageView imgPq0, @NonNull ImageView imgPq1, @NonNull ImageView imgPq2,
      @NonNull ImageView imgPq3, @NonNull ImageView imgPq4, @NonNull ImageView imgQ0,
      @NonNull ImageView imgQ1, @NonNull ImageView imgQ2, @NonNull ImageView imgQ3,
      @NonNull ImageView imgQ4, @NonNull ImageView imgS0, @NonNull ImageView imgS1,
      @NonNull ImageView imgS2, @NonNull ImageView imgS3, @NonNull ImageView imgS4,
      @NonNull TextView lblBusinessName, @NonNull ScrollView scroll, @NonNull EditText txtComments,
      @NonNull WowHeader wowHeader) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.imgBusinessLogo = imgBusinessLogo;
    this.imgP0 = imgP0;
    this.imgP1 = imgP1;
    this.imgP2 = imgP2;
    this.imgP3 = imgP3;
    this.imgP4 = imgP4;
    this.imgPq0 = imgPq0;
    this.imgPq1 = imgPq1;
    this.imgPq2 = imgPq2;
    this.imgPq3 = imgPq3;
    this.imgPq4 = imgPq4;
    this.imgQ0 = imgQ0;
    this.imgQ1 = imgQ1;
    this.imgQ2 = imgQ2;
    this.imgQ3 = imgQ3;
    this.imgQ4 = imgQ4;
    this.imgS0 = imgS0;
    this.imgS1 = imgS1;
    this.imgS2 = imgS2;
    this.imgS3 = imgS3;
    this.imgS4 = imgS4;
    this.lblBusinessName = lblBusinessName;
    this.scroll = scroll;
    this.txtComments = txtComments;
    this.wowHeader = wowHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root object that was passed to bind, held in the field since construction.
    return rootView;
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the layout file are not
    // resolved against any container. Callers that need them should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root rather than the
    // parent. parent is still passed so the root gets layout parameters that suit it.
    View root = inflater.inflate(R.layout.fragment_review, parent, false);
    // The attach is done by hand after inflation. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into id before searching. A break out of this block therefore leaves
    // id holding the first required view that was not found, and all later lookups are skipped.
    missingId: {
      id = R.id.btn_continue;
      // ViewBindings.findChildViewById returns null when it finds no view with the id, which is
      // what each following null check tests.
      WowButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.img_business_logo;
      RoundedImageView imgBusinessLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgBusinessLogo == null) {
        break missingId;
      }

      id = R.id.img_p_0;
      ImageView imgP0 = ViewBindings.findChildViewById(rootView, id);
      if (imgP0 == null) {
        break missingId;
      }

      id = R.id.img_p_1;
      ImageView imgP1 = ViewBindings.findChildViewById(rootView, id);
      if (imgP1 == null) {
        break missingId;
      }

      id = R.id.img_p_2;
      ImageView imgP2 = ViewBindings.findChildViewById(rootView, id);
      if (imgP2 == null) {
        // Example: if the layout lacks img_p_2, the lookups for btn_continue, img_business_logo,
        // img_p_0 and img_p_1 succeed and the break fires here. The exception below then names
        // img_p_2, even if other ids are also missing.
        break missingId;
      }

      id = R.id.img_p_3;
      ImageView imgP3 = ViewBindings.findChildViewById(rootView, id);
      if (imgP3 == null) {
        break missingId;
      }

      id = R.id.img_p_4;
      ImageView imgP4 = ViewBindings.findChildViewById(rootView, id);
      if (imgP4 == null) {
        break missingId;
      }

      id = R.id.img_pq_0;
      ImageView imgPq0 = ViewBindings.findChildViewById(rootView, id);
      if (imgPq0 == null) {
        break missingId;
      }

      id = R.id.img_pq_1;
      ImageView imgPq1 = ViewBindings.findChildViewById(rootView, id);
      if (imgPq1 == null) {
        break missingId;
      }

      id = R.id.img_pq_2;
      ImageView imgPq2 = ViewBindings.findChildViewById(rootView, id);
      if (imgPq2 == null) {
        break missingId;
      }

      id = R.id.img_pq_3;
      ImageView imgPq3 = ViewBindings.findChildViewById(rootView, id);
      if (imgPq3 == null) {
        break missingId;
      }

      id = R.id.img_pq_4;
      ImageView imgPq4 = ViewBindings.findChildViewById(rootView, id);
      if (imgPq4 == null) {
        break missingId;
      }

      id = R.id.img_q_0;
      ImageView imgQ0 = ViewBindings.findChildViewById(rootView, id);
      if (imgQ0 == null) {
        break missingId;
      }

      id = R.id.img_q_1;
      ImageView imgQ1 = ViewBindings.findChildViewById(rootView, id);
      if (imgQ1 == null) {
        break missingId;
      }

      id = R.id.img_q_2;
      ImageView imgQ2 = ViewBindings.findChildViewById(rootView, id);
      if (imgQ2 == null) {
        break missingId;
      }

      id = R.id.img_q_3;
      ImageView imgQ3 = ViewBindings.findChildViewById(rootView, id);
      if (imgQ3 == null) {
        break missingId;
      }

      id = R.id.img_q_4;
      ImageView imgQ4 = ViewBindings.findChildViewById(rootView, id);
      if (imgQ4 == null) {
        break missingId;
      }

      id = R.id.img_s_0;
      ImageView imgS0 = ViewBindings.findChildViewById(rootView, id);
      if (imgS0 == null) {
        break missingId;
      }

      id = R.id.img_s_1;
      ImageView imgS1 = ViewBindings.findChildViewById(rootView, id);
      if (imgS1 == null) {
        break missingId;
      }

      id = R.id.img_s_2;
      ImageView imgS2 = ViewBindings.findChildViewById(rootView, id);
      if (imgS2 == null) {
        break missingId;
      }

      id = R.id.img_s_3;
      ImageView imgS3 = ViewBindings.findChildViewById(rootView, id);
      if (imgS3 == null) {
        break missingId;
      }

      id = R.id.img_s_4;
      ImageView imgS4 = ViewBindings.findChildViewById(rootView, id);
      if (imgS4 == null) {
        break missingId;
      }

      id = R.id.lbl_business_name;
      TextView lblBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (lblBusinessName == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.txt_comments;
      EditText txtComments = ViewBindings.findChildViewById(rootView, id);
      if (txtComments == null) {
        break missingId;
      }

      id = R.id.wow_header;
      WowHeader wowHeader = ViewBindings.findChildViewById(rootView, id);
      if (wowHeader == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds, so a missing id is reported
      // before a root of the wrong type would raise ClassCastException. bind must be given the
      // root of this layout, not one of its descendants.
      return new FragmentReviewBinding((LinearLayout) rootView, btnContinue, imgBusinessLogo,
          imgP0, imgP1, imgP2, imgP3, imgP4, imgPq0, imgPq1, imgPq2, imgPq3, imgPq4, imgQ0, imgQ1,
          imgQ2, imgQ3, imgQ4, imgS0, imgS1, imgS2, imgS3, imgS4, lblBusinessName, scroll,
          txtComments, wowHeader);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:type/entry, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when the break above was taken. It throws instead of returning a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
