/*
 * Wraps an inflated screen layout as typed view references. Either inflate method loads the layout
 * resource and hands its root to bind. bind looks up each required id under that root in a fixed
 * order, then either builds the object through the private constructor or throws, naming the first
 * id it could not find. The result exposes an action bar, a header, a save button, three card
 * views, three switches, text views and layout helpers as public fields. Beyond those references
 * the object keeps no state and does no work of its own.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ActionBar;

/**
 * Instances can only come from bind, because the constructor is private. bind checks every view
 * before it constructs the object, so no field annotated NonNull is null once an instance exists.
 */
public final class DynatraceConfigFragmentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives to that type. It is exposed
   * through getRoot rather than as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final RelativeLayout actionHeader;

  @NonNull
  public final AppCompatButton btnSavePreferences;

  @NonNull
  public final CardView cvFallos;

  @NonNull
  public final CardView cvPerformance;

  @NonNull
  public final CardView cvUser;

  /**
   * The three guidelines and the three line views are required just like the interactive views. If
   * one is removed from the layout, bind throws even though no code here uses it.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final LinearLayoutCompat llContainer;

  @NonNull
  public final ScrollView scllContainer;

  /**
   * This class only holds references to the switches. It neither reads nor sets their checked
   * state, so any such handling happens in code that holds the binding.
   */
  @NonNull
  public final SwitchCompat swtCrash;

  @NonNull
  public final SwitchCompat swtPerformance;

  @NonNull
  public final SwitchCompat swtUser;

  @NonNull
  public final TextView txtAninimizar;

  @NonNull
  public final TextView txtCrashDesc;

  @NonNull
  public final TextView txtFallos;

  @NonNull
  public final TextView txtPerformanceDesc;

  @NonNull
  public final TextView txtRegister;

  @NonNull
  public final TextView txtUserDesc;

  /**
   * Only stores the references it is given, in the order bind passes them. It does no lookups or
   * null checks of its own and relies on bind having already rejected any missing view.
   */
  private DynatraceConfigFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBar actionBar, @NonNull RelativeLayout actionHeader,
      @NonNull AppCompatButton btnSavePreferences, @NonNull CardView cvFallos,
      @NonNull CardView cvPerformance, @NonNull CardView cvUser, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull LinearLayoutCompat llContainer,
      @NonNull ScrollView scllContainer, @NonNull SwitchCompat swtCrash,
      @NonNull SwitchCompat swtPerformance, @NonNull SwitchCompat swtUser,
      @NonNull TextView txtAninimizar, @NonNull TextView txtCrashDesc, @NonNull TextView txtFallos,
      @NonNull TextView txtPerformanceDesc, @NonNull TextView txtRegister,
      @NonNull TextView txtUserDesc) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionHeader = actionHeader;
    this.btnSavePreferences = btnSavePreferences;
    this.cvFallos = cvFallos;
    this.cvPerformance = cvPerformance;
    this.cvUser = cvUser;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.llContainer = llContainer;
    this.scllContainer = scllContainer;
    this.swtCrash = swtCrash;
    this.swtPerformance = swtPerformance;
    this.swtUser = swtUser;
    this.txtAninimizar = txtAninimizar;
    this.txtCrashDesc = txtCrashDesc;
    this.txtFallos = txtFallos;
    this.txtPerformanceDesc = txtPerformanceDesc;
    this.txtRegister = txtRegister;
    this.txtUserDesc = txtUserDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynatraceConfigFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynatraceConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given. The parent only supplies
    // layout params during inflation, and attaching is done explicitly below, so the view handed
    // to bind is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dynatrace_config_fragment, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws a
    // NullPointerException. Callers must therefore pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the root has already been added to
    // the parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DynatraceConfigFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so after a break id still holds the identifier that
    // failed. The order of the steps decides which id is reported when several are missing: if
    // swtUser and txtUserDesc are both absent, only swtUser is named.
    missingId: {
      id = R.id.actionBar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.action_header;
      RelativeLayout actionHeader = ViewBindings.findChildViewById(rootView, id);
      if (actionHeader == null) {
        break missingId;
      }

      id = R.id.btnSavePreferences;
      AppCompatButton btnSavePreferences = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePreferences == null) {
        break missingId;
      }

      id = R.id.cvFallos;
      CardView cvFallos = ViewBindings.findChildViewById(rootView, id);
      if (cvFallos == null) {
        break missingId;
      }

      id = R.id.cvPerformance;
      CardView cvPerformance = ViewBindings.findChildViewById(rootView, id);
      if (cvPerformance == null) {
        break missingId;
      }

      id = R.id.cvUser;
      CardView cvUser = ViewBindings.findChildViewById(rootView, id);
      if (cvUser == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayoutCompat llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.scllContainer;
      ScrollView scllContainer = ViewBindings.findChildViewById(rootView, id);
      if (scllContainer == null) {
        break missingId;
      }

      id = R.id.swtCrash;
      SwitchCompat swtCrash = ViewBindings.findChildViewById(rootView, id);
      if (swtCrash == null) {
        break missingId;
      }

      id = R.id.swtPerformance;
      SwitchCompat swtPerformance = ViewBindings.findChildViewById(rootView, id);
      if (swtPerformance == null) {
        break missingId;
      }

      id = R.id.swtUser;
      SwitchCompat swtUser = ViewBindings.findChildViewById(rootView, id);
      if (swtUser == null) {
        break missingId;
      }

      id = R.id.txtAninimizar;
      TextView txtAninimizar = ViewBindings.findChildViewById(rootView, id);
      if (txtAninimizar == null) {
        break missingId;
      }

      id = R.id.txtCrashDesc;
      TextView txtCrashDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtCrashDesc == null) {
        break missingId;
      }

      id = R.id.txtFallos;
      TextView txtFallos = ViewBindings.findChildViewById(rootView, id);
      if (txtFallos == null) {
        break missingId;
      }

      id = R.id.txtPerformanceDesc;
      TextView txtPerformanceDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtPerformanceDesc == null) {
        break missingId;
      }

      id = R.id.txtRegister;
      TextView txtRegister = ViewBindings.findChildViewById(rootView, id);
      if (txtRegister == null) {
        break missingId;
      }

      id = R.id.txtUserDesc;
      TextView txtUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtUserDesc == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null. If the root passed to bind is not a
      // ConstraintLayout, the cast throws a ClassCastException instead of the missing-view error.
      return new DynatraceConfigFragmentBinding((ConstraintLayout) rootView, actionBar,
          actionHeader, btnSavePreferences, cvFallos, cvPerformance, cvUser, guideline1, guideline2,
          guideline3, line1, line2, line3, llContainer, scllContainer, swtCrash, swtPerformance,
          swtUser, txtAninimizar, txtCrashDesc, txtFallos, txtPerformanceDesc, txtRegister,
          txtUserDesc);
    }
    // Turns the numeric id into its package:type/entry name, e.g.
    // "com.velromex.wowrewards:id/swtCrash", so the message names the view. The failure is
    // reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
