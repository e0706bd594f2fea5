/*
 * Gives typed access to the 34 views of the activity_address layout under a ConstraintLayout root.
 * Among them are a RecyclerView, a MapView, several layouts with matching icon and text views, and
 * five EditText fields. inflate creates the tree and passes its root to bind. bind looks up every
 * view by ID and either returns a fully populated binding or throws, so no field is ever null. The
 * binding only holds references; setting up the list, the map and the inputs is left to the code
 * that uses it.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;
import com.velromex.wowrewards.widget.ClickImageButton;
import com.velromex.wowrewards.widget.WowButton;
import com.velromex.wowrewards.widget.WowHeader;

public final class ActivityAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the RecyclerView itself is found here, with no adapter or layout manager attached. A
   * RecyclerView draws no items until both are set by the user of the binding.
   */
  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final ClickImageButton btnBack;

  /**
   * Held as a RelativeLayout, so click listeners and child access go through that container type;
   * btnMylocation is typed the same way.
   */
  @NonNull
  public final RelativeLayout btnEnterlocation;

  /**
   * btnHeart, btnHome, btnPlus and btnWork are LinearLayouts. The matching img and btnTxt fields
   * are bound separately, so an icon or label is changed through those fields rather than through
   * these layouts.
   */
  @NonNull
  public final LinearLayout btnHeart;

  @NonNull
  public final LinearLayout btnHome;

  @NonNull
  public final RelativeLayout btnMylocation;

  @NonNull
  public final LinearLayout btnPlus;

  /**
   * Typed as ClickButton, so its ClickButton members are reachable without a cast.
   */
  @NonNull
  public final ClickButton btnPutLocation;

  @NonNull
  public final ImageView btnRemoveSearch;

  @NonNull
  public final WowButton btnSave;

  /**
   * btnTxtheart, btnTxthome, btnTxtplus and btnTxtwork are plain TextViews, so setting their text
   * needs no cast.
   */
  @NonNull
  public final TextView btnTxtheart;

  @NonNull
  public final TextView btnTxthome;

  @NonNull
  public final TextView btnTxtplus;

  @NonNull
  public final TextView btnTxtwork;

  @NonNull
  public final LinearLayout btnWork;

  @NonNull
  public final LinearLayout containerAddfilter;

  @NonNull
  public final RelativeLayout containerAddressInfo;

  /**
   * A NestedScrollView takes at most one direct child, so views added to it at run time must go
   * inside that child.
   */
  @NonNull
  public final NestedScrollView containerInfo;

  @NonNull
  public final LinearLayout containerMap;

  /**
   * Bound as a TextView; any tap handling for it has to be attached by the user of the binding.
   */
  @NonNull
  public final TextView containerMapClose;

  @NonNull
  public final RelativeLayout containerSearchAddress;

  @NonNull
  public final LinearLayout headerBar;

  @NonNull
  public final LinearLayout headerlin;

  @NonNull
  public final ImageView imgHeart;

  @NonNull
  public final ImageView imgHome;

  @NonNull
  public final ImageView imgPlus;

  @NonNull
  public final ImageView imgWork;

  /**
   * bind only finds the MapView. A MapView shows no map until its host forwards lifecycle calls
   * such as onCreate and onResume to it, and nothing here does that.
   */
  @NonNull
  public final MapView mapView;

  /**
   * The five EditText fields expose raw input; the binding neither reads, trims nor validates
   * their text.
   */
  @NonNull
  public final EditText txtAddress;

  @NonNull
  public final EditText txtAddressNum;

  @NonNull
  public final EditText txtNotes;

  @NonNull
  public final EditText txtSearch;

  @NonNull
  public final EditText txtZipcode;

  /**
   * Uses the WowHeader type but is looked up under the wow_header ID, separately from the other
   * header containers bound here.
   */
  @NonNull
  public final WowHeader wowHeader;

  /**
   * Takes all 34 views in the same alphabetical ID order that bind looks them up in. Adding a view
   * means keeping a field, a parameter here, an assignment and a lookup in bind in step.
   */
  private ActivityAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView addressList, @NonNull ClickImageButton btnBack,
      @NonNull RelativeLayout btnEnterlocation, @NonNull LinearLayout btnHeart,
      @NonNull LinearLayout btnHome, @NonNull RelativeLayout btnMylocation,
      @NonNull LinearLayout btnPlus, @NonNull ClickButton btnPutLocation,
      @NonNull ImageView btnRemoveSearch, @NonNull WowButton btnSave,
      @NonNull TextView btnTxtheart, @NonNull TextView btnTxthome, @NonNull TextView btnTxtplus,
      @NonNull TextView btnTxtwork, @NonNull LinearLayout btnWork,
      @NonNull LinearLayout containerAddfilter, @NonNull RelativeLayout containerAddressInfo,
      @NonNull NestedScrollView containerInfo, @NonNull LinearLayout containerMap,
      @NonNull TextView containerMapClose, @NonNull RelativeLayout containerSearchAddress,
      @NonNull LinearLayout headerBar, @NonNull LinearLayout headerlin, @NonNull ImageView imgHeart,
      @NonNull ImageView imgHome, @NonNull ImageView imgPlus, @NonNull ImageView imgWork,
      @NonNull MapView mapView, @NonNull EditText txtAddress, @NonNull EditText txtAddressNum,
      @NonNull EditText txtNotes, @NonNull EditText txtSearch, @NonNull EditText txtZipcode,
      @NonNull WowHeader wowHeader) {
    this.rootView = rootView;
    this.addressList = addressList;
    this.btnBack = btnBack;
    this.btnEnterlocation = btnEnterlocation;
    this.btnHeart = btnHeart;
    this.btnHome = btnHome;
    this.btnMylocation = btnMylocation;
    this.btnPlus = btnPlus;
    this.btnPutLocation = btnPutLocation;
    this.btnRemoveSearch = btnRemoveSearch;
    this.btnSave = btnSave;
    this.btnTxtheart = btnTxtheart;
    this.btnTxthome = btnTxthome;
    this.btnTxtplus = btnTxtplus;
    this.btnTxtwork = btnTxtwork;
    this.btnWork = btnWork;
    this.containerAddfilter = containerAddfilter;
    this.containerAddressInfo = containerAddressInfo;
    this.containerInfo = containerInfo;
    this.containerMap = containerMap;
    this.containerMapClose = containerMapClose;
    this.containerSearchAddress = containerSearchAddress;
    this.headerBar = headerBar;
    this.headerlin = headerlin;
    this.imgHeart = imgHeart;
    this.imgHome = imgHome;
    this.imgPlus = imgPlus;
    this.imgWork = imgWork;
    this.mapView = mapView;
    this.txtAddress = txtAddress;
    this.txtAddressNum = txtAddressNum;
    this.txtNotes = txtNotes;
    this.txtSearch = txtSearch;
    this.txtZipcode = txtZipcode;
    this.wowHeader = wowHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attaching, which leaves the inflated root without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps this layout's root as the return value, since attaching during inflation
    // would return parent instead. parent still supplies layout params. attachToParent true
    // requires parent to be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookups run in alphabetical ID order, so when several views are absent, the exception
      // names the first in that order, not the first in the layout.
      id = R.id.address_list;
      RecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ClickImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_enterlocation;
      RelativeLayout btnEnterlocation = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterlocation == null) {
        break missingId;
      }

      id = R.id.btn_heart;
      LinearLayout btnHeart = ViewBindings.findChildViewById(rootView, id);
      if (btnHeart == null) {
        break missingId;
      }

      id = R.id.btn_home;
      LinearLayout btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_mylocation;
      RelativeLayout btnMylocation = ViewBindings.findChildViewById(rootView, id);
      if (btnMylocation == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      LinearLayout btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btn_put_location;
      ClickButton btnPutLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnPutLocation == null) {
        break missingId;
      }

      id = R.id.btn_remove_search;
      ImageView btnRemoveSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveSearch == null) {
        break missingId;
      }

      id = R.id.btn_save;
      WowButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_txtheart;
      TextView btnTxtheart = ViewBindings.findChildViewById(rootView, id);
      if (btnTxtheart == null) {
        break missingId;
      }

      id = R.id.btn_txthome;
      TextView btnTxthome = ViewBindings.findChildViewById(rootView, id);
      if (btnTxthome == null) {
        break missingId;
      }

      id = R.id.btn_txtplus;
      TextView btnTxtplus = ViewBindings.findChildViewById(rootView, id);
      if (btnTxtplus == null) {
        break missingId;
      }

      id = R.id.btn_txtwork;
      TextView btnTxtwork = ViewBindings.findChildViewById(rootView, id);
      if (btnTxtwork == null) {
        break missingId;
      }

      id = R.id.btn_work;
      LinearLayout btnWork = ViewBindings.findChildViewById(rootView, id);
      if (btnWork == null) {
        break missingId;
      }

      id = R.id.container_addfilter;
      LinearLayout containerAddfilter = ViewBindings.findChildViewById(rootView, id);
      if (containerAddfilter == null) {
        break missingId;
      }

      id = R.id.container_address_info;
      RelativeLayout containerAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerAddressInfo == null) {
        break missingId;
      }

      id = R.id.container_info;
      NestedScrollView containerInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerInfo == null) {
        break missingId;
      }

      id = R.id.container_map;
      LinearLayout containerMap = ViewBindings.findChildViewById(rootView, id);
      if (containerMap == null) {
        break missingId;
      }

      id = R.id.container_map_close;
      TextView containerMapClose = ViewBindings.findChildViewById(rootView, id);
      if (containerMapClose == null) {
        break missingId;
      }

      id = R.id.container_search_address;
      RelativeLayout containerSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (containerSearchAddress == null) {
        break missingId;
      }

      id = R.id.header_bar;
      LinearLayout headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.headerlin;
      LinearLayout headerlin = ViewBindings.findChildViewById(rootView, id);
      if (headerlin == null) {
        break missingId;
      }

      id = R.id.img_heart;
      ImageView imgHeart = ViewBindings.findChildViewById(rootView, id);
      if (imgHeart == null) {
        break missingId;
      }

      id = R.id.img_home;
      ImageView imgHome = ViewBindings.findChildViewById(rootView, id);
      if (imgHome == null) {
        break missingId;
      }

      id = R.id.img_plus;
      ImageView imgPlus = ViewBindings.findChildViewById(rootView, id);
      if (imgPlus == null) {
        break missingId;
      }

      id = R.id.img_work;
      ImageView imgWork = ViewBindings.findChildViewById(rootView, id);
      if (imgWork == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.txt_address;
      EditText txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_address_num;
      EditText txtAddressNum = ViewBindings.findChildViewById(rootView, id);
      if (txtAddressNum == null) {
        break missingId;
      }

      id = R.id.txt_notes;
      EditText txtNotes = ViewBindings.findChildViewById(rootView, id);
      if (txtNotes == null) {
        break missingId;
      }

      id = R.id.txt_search;
      EditText txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      id = R.id.txt_zipcode;
      EditText txtZipcode = ViewBindings.findChildViewById(rootView, id);
      if (txtZipcode == null) {
        break missingId;
      }

      id = R.id.wow_header;
      WowHeader wowHeader = ViewBindings.findChildViewById(rootView, id);
      if (wowHeader == null) {
        break missingId;
      }

      // Reached only after all 34 lookups return non-null. The cast requires rootView to be a
      // ConstraintLayout; otherwise a ClassCastException is thrown instead of the missing-view
      // exception.
      return new ActivityAddressBinding((ConstraintLayout) rootView, addressList, btnBack,
          btnEnterlocation, btnHeart, btnHome, btnMylocation, btnPlus, btnPutLocation,
          btnRemoveSearch, btnSave, btnTxtheart, btnTxthome, btnTxtplus, btnTxtwork, btnWork,
          containerAddfilter, containerAddressInfo, containerInfo, containerMap, containerMapClose,
          containerSearchAddress, headerBar, headerlin, imgHeart, imgHome, imgPlus, imgWork,
          mapView, txtAddress, txtAddressNum, txtNotes, txtSearch, txtZipcode, wowHeader);
    }
    // Example: if every view up to txt_notes is present but txt_search is missing, id is
    // R.id.txt_search and the message names it in package:id/txt_search form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
