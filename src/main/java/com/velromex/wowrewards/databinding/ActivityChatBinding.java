/*
 * Holds typed references to the chat screen's views, all under a RelativeLayout root: a back
 * button, two driver containers, the driver type and name labels, a driver image inside a
 * CardView, and the message RecyclerView. The inflate overloads create the layout and hand it to
 * bind, which can also be called directly on an existing view. bind checks the eight children one
 * at a time and constructs the holder only if none is missing; otherwise it throws, naming the
 * first absent ID. After construction every field points at a live view of the one hierarchy
 * returned by getRoot.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickImageButton;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClickImageButton back;

  @NonNull
  public final LinearLayout containerDriverDetail;

  @NonNull
  public final LinearLayout containerDriverInfo;

  @NonNull
  public final TextView driverType;

  @NonNull
  public final ImageView icDriver;

  @NonNull
  public final CardView icDriverContainer;

  @NonNull
  public final TextView lblDriverName;

  @NonNull
  public final RecyclerView messageListView;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * a found, non-null view.
   */
  private ActivityChatBinding(@NonNull RelativeLayout rootView, @NonNull ClickImageButton back,
      @NonNull LinearLayout containerDriverDetail, @NonNull LinearLayout containerDriverInfo,
      @NonNull TextView driverType, @NonNull ImageView icDriver,
      @NonNull CardView icDriverContainer, @NonNull TextView lblDriverName,
      @NonNull RecyclerView messageListView) {
    this.rootView = rootView;
    this.back = back;
    this.containerDriverDetail = containerDriverDetail;
    this.containerDriverInfo = containerDriverInfo;
    this.driverType = driverType;
    this.icDriver = icDriver;
    this.icDriverContainer = icDriverContainer;
    this.lblDriverName = lblDriverName;
    this.messageListView = messageListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root is created standalone and takes no
    // layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    // Attachment is done here rather than by the inflater, because inflating with attach set to
    // true would return the parent instead of the new root that bind needs. With attachToParent
    // true, a null parent causes NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before every lookup so that, after a break, it still holds the ID that
      // failed; the eight checks run in the order listed.
      id = R.id.back;
      ClickImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.container_driver_detail;
      LinearLayout containerDriverDetail = ViewBindings.findChildViewById(rootView, id);
      if (containerDriverDetail == null) {
        break missingId;
      }

      id = R.id.container_driver_info;
      LinearLayout containerDriverInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerDriverInfo == null) {
        break missingId;
      }

      id = R.id.driver_type;
      TextView driverType = ViewBindings.findChildViewById(rootView, id);
      if (driverType == null) {
        break missingId;
      }

      id = R.id.ic_driver;
      ImageView icDriver = ViewBindings.findChildViewById(rootView, id);
      if (icDriver == null) {
        break missingId;
      }

      id = R.id.ic_driver_container;
      CardView icDriverContainer = ViewBindings.findChildViewById(rootView, id);
      if (icDriverContainer == null) {
        break missingId;
      }

      id = R.id.lbl_driver_name;
      TextView lblDriverName = ViewBindings.findChildViewById(rootView, id);
      if (lblDriverName == null) {
        break missingId;
      }

      id = R.id.message_list_view;
      RecyclerView messageListView = ViewBindings.findChildViewById(rootView, id);
      if (messageListView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only once all lookups succeed, and it throws
      // ClassCastException if the root has another type.
      return new ActivityChatBinding((RelativeLayout) rootView, back, containerDriverDetail,
          containerDriverInfo, driverType, icDriver, icDriverContainer, lblDriverName,
          messageListView);
    }
    // getResourceName turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
