/*
 * Binds the views of the fragment_reward layout to typed fields. The root is a ConstraintLayout
 * with 28 required descendants, among them two RecyclerViews, a NestedScrollView and a
 * SwitchCompat. inflate builds the tree without attaching it during inflation, then bind finds
 * each descendant by id in a fixed order and passes all of them to the private constructor. An
 * instance exists only when every lookup succeeded, so no public field is null. The class sets no
 * adapters, listeners, text or checked state; callers do that through the fields.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.RoundedImageView;
import com.velromex.wowrewards.widget.WowHeader;

/**
 * Every field is final and assigned once, and the only way to get an instance is through bind.
 */
public final class FragmentRewardBinding implements ViewBinding {
  /**
   * The layout root, taken from the View given to bind and cast to ConstraintLayout. It is the
   * object getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addCard;

  @NonNull
  public final TextView btnShowtdl;

  @NonNull
  public final TextView buttonHowItWorksTdlVips;

  /**
   * Only the reference is held; no adapter or layout manager is attached here. The list shows
   * nothing until a caller sets them, and the same holds for rvRewardsBanner.
   */
  @NonNull
  public final RecyclerView campaignListView;

  @NonNull
  public final RelativeLayout containerCampaign;

  @NonNull
  public final LinearLayout containerStamps;

  @NonNull
  public final LinearLayout containerTdlbenefits;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RoundedImageView imgLogo;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final RelativeLayout itemLogo;

  @NonNull
  public final LinearLayout layoutRewards;

  @NonNull
  public final TextView lblLastUpdate;

  @NonNull
  public final TextView lblTitleLastUpdate;

  @NonNull
  public final LinearLayout llBannerContainer;

  /**
   * A ConstraintLayout found by id among the descendants. It is a different object from rootView,
   * which is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout llcontainer;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  @NonNull
  public final RecyclerView rvRewardsBanner;

  /**
   * The binding neither reads nor changes the checked state. It comes from the layout and from
   * whatever callers later set.
   */
  @NonNull
  public final SwitchCompat swQrCardEnabled;

  @NonNull
  public final TextView titleCoupons;

  @NonNull
  public final TextView titleRewards;

  @NonNull
  public final TextView txtAccountLinked;

  @NonNull
  public final TextView txtBenefitBody;

  @NonNull
  public final TextView txtBrand;

  @NonNull
  public final TextView txtDatatLinked;

  @NonNull
  public final TextView txtSucursal;

  @NonNull
  public final WowHeader wowHeader;

  @NonNull
  public final RelativeLayout wowPlusHeader;

  /**
   * Receives the root and the 28 views in the order bind found them. It stores them without checks
   * and relies on bind's null tests.
   */
  private FragmentRewardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addCard,
      @NonNull TextView btnShowtdl, @NonNull TextView buttonHowItWorksTdlVips,
      @NonNull RecyclerView campaignListView, @NonNull RelativeLayout containerCampaign,
      @NonNull LinearLayout containerStamps, @NonNull LinearLayout containerTdlbenefits,
      @NonNull ImageView imageView, @NonNull RoundedImageView imgLogo,
      @NonNull ImageView imgQrCode, @NonNull RelativeLayout itemLogo,
      @NonNull LinearLayout layoutRewards, @NonNull TextView lblLastUpdate,
      @NonNull TextView lblTitleLastUpdate, @NonNull LinearLayout llBannerContainer,
      @NonNull ConstraintLayout llcontainer, @NonNull NestedScrollView nestedScrollView2,
      @NonNull RecyclerView rvRewardsBanner, @NonNull SwitchCompat swQrCardEnabled,
      @NonNull TextView titleCoupons, @NonNull TextView titleRewards,
      @NonNull TextView txtAccountLinked, @NonNull TextView txtBenefitBody,
      @NonNull TextView txtBrand, @NonNull TextView txtDatatLinked, @NonNull TextView txtSucursal,
      @NonNull WowHeader wowHeader, @NonNull RelativeLayout wowPlusHeader) {
    this.rootView = rootView;
    this.addCard = addCard;
    this.btnShowtdl = btnShowtdl;
    this.buttonHowItWorksTdlVips = buttonHowItWorksTdlVips;
    this.campaignListView = campaignListView;
    this.containerCampaign = containerCampaign;
    this.containerStamps = containerStamps;
    this.containerTdlbenefits = containerTdlbenefits;
    this.imageView = imageView;
    this.imgLogo = imgLogo;
    this.imgQrCode = imgQrCode;
    this.itemLogo = itemLogo;
    this.layoutRewards = layoutRewards;
    this.lblLastUpdate = lblLastUpdate;
    this.lblTitleLastUpdate = lblTitleLastUpdate;
    this.llBannerContainer = llBannerContainer;
    this.llcontainer = llcontainer;
    this.nestedScrollView2 = nestedScrollView2;
    this.rvRewardsBanner = rvRewardsBanner;
    this.swQrCardEnabled = swQrCardEnabled;
    this.titleCoupons = titleCoupons;
    this.titleRewards = titleRewards;
    this.txtAccountLinked = txtAccountLinked;
    this.txtBenefitBody = txtBenefitBody;
    this.txtBrand = txtBrand;
    this.txtDatatLinked = txtDatatLinked;
    this.txtSucursal = txtSucursal;
    this.wowHeader = wowHeader;
    this.wowPlusHeader = wowPlusHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns ConstraintLayout rather than View, narrowing the ViewBinding return type so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like the three-argument form with no parent and no attach. The root gets no layout
    // parameters from a container, and the caller must add it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the return value equal to the new root. With true,
    // LayoutInflater would return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_reward, parent, false);
    // parent must be non-null when attachToParent is true. With a null parent, addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs only after the optional attach. If a lookup then fails, the root is already inside
    // parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static FragmentRewardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is the single exit for all 28 failure checks. Any break skips the
    // constructor call and falls through to the error path, with id left at the last value
    // assigned.
    missingId: {
      id = R.id.add_card;
      // The generic lookup result is cast to the declared variable type at assignment. If the id
      // belongs to a view of a different class, ClassCastException is thrown here rather than
      // reaching the null check.
      TextView addCard = ViewBindings.findChildViewById(rootView, id);
      if (addCard == null) {
        break missingId;
      }

      id = R.id.btn_showtdl;
      TextView btnShowtdl = ViewBindings.findChildViewById(rootView, id);
      if (btnShowtdl == null) {
        break missingId;
      }

      id = R.id.button_how_it_works_tdl_vips;
      TextView buttonHowItWorksTdlVips = ViewBindings.findChildViewById(rootView, id);
      if (buttonHowItWorksTdlVips == null) {
        break missingId;
      }

      id = R.id.campaign_list_view;
      RecyclerView campaignListView = ViewBindings.findChildViewById(rootView, id);
      if (campaignListView == null) {
        break missingId;
      }

      id = R.id.container_campaign;
      RelativeLayout containerCampaign = ViewBindings.findChildViewById(rootView, id);
      if (containerCampaign == null) {
        break missingId;
      }

      id = R.id.container_stamps;
      LinearLayout containerStamps = ViewBindings.findChildViewById(rootView, id);
      if (containerStamps == null) {
        break missingId;
      }

      id = R.id.container_tdlbenefits;
      LinearLayout containerTdlbenefits = ViewBindings.findChildViewById(rootView, id);
      if (containerTdlbenefits == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_logo;
      RoundedImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_qr_code;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.item_logo;
      RelativeLayout itemLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemLogo == null) {
        break missingId;
      }

      id = R.id.layout_rewards;
      LinearLayout layoutRewards = ViewBindings.findChildViewById(rootView, id);
      if (layoutRewards == null) {
        break missingId;
      }

      id = R.id.lbl_last_update;
      TextView lblLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (lblLastUpdate == null) {
        break missingId;
      }

      id = R.id.lbl_title_last_update;
      TextView lblTitleLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleLastUpdate == null) {
        break missingId;
      }

      id = R.id.llBannerContainer;
      LinearLayout llBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBannerContainer == null) {
        break missingId;
      }

      id = R.id.llcontainer;
      ConstraintLayout llcontainer = ViewBindings.findChildViewById(rootView, id);
      if (llcontainer == null) {
        break missingId;
      }

      id = R.id.nestedScrollView2;
      NestedScrollView nestedScrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView2 == null) {
        break missingId;
      }

      id = R.id.rvRewardsBanner;
      RecyclerView rvRewardsBanner = ViewBindings.findChildViewById(rootView, id);
      if (rvRewardsBanner == null) {
        break missingId;
      }

      id = R.id.swQrCardEnabled;
      SwitchCompat swQrCardEnabled = ViewBindings.findChildViewById(rootView, id);
      if (swQrCardEnabled == null) {
        // Example: if the layout lacks swQrCardEnabled, the 18 lookups before it succeed and the
        // break fires here with id equal to R.id.swQrCardEnabled. The message names that entry
        // even if later ids such as wow_plus_header are also absent.
        break missingId;
      }

      id = R.id.title_coupons;
      TextView titleCoupons = ViewBindings.findChildViewById(rootView, id);
      if (titleCoupons == null) {
        break missingId;
      }

      id = R.id.title_rewards;
      TextView titleRewards = ViewBindings.findChildViewById(rootView, id);
      if (titleRewards == null) {
        break missingId;
      }

      id = R.id.txtAccountLinked;
      TextView txtAccountLinked = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountLinked == null) {
        break missingId;
      }

      id = R.id.txt_benefit_body;
      TextView txtBenefitBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBenefitBody == null) {
        break missingId;
      }

      id = R.id.txtBrand;
      TextView txtBrand = ViewBindings.findChildViewById(rootView, id);
      if (txtBrand == null) {
        break missingId;
      }

      id = R.id.txtDatatLinked;
      TextView txtDatatLinked = ViewBindings.findChildViewById(rootView, id);
      if (txtDatatLinked == null) {
        break missingId;
      }

      id = R.id.txtSucursal;
      TextView txtSucursal = ViewBindings.findChildViewById(rootView, id);
      if (txtSucursal == null) {
        break missingId;
      }

      id = R.id.wow_header;
      WowHeader wowHeader = ViewBindings.findChildViewById(rootView, id);
      if (wowHeader == null) {
        break missingId;
      }

      id = R.id.wow_plus_header;
      RelativeLayout wowPlusHeader = ViewBindings.findChildViewById(rootView, id);
      if (wowPlusHeader == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null. The ConstraintLayout cast is the last
      // step, so a root of another type fails with ClassCastException only after every id was
      // found.
      return new FragmentRewardBinding((ConstraintLayout) rootView, addCard, btnShowtdl,
          buttonHowItWorksTdlVips, campaignListView, containerCampaign, containerStamps,
          containerTdlbenefits, imageView, imgLogo, imgQrCode, itemLogo, layoutRewards,
          lblLastUpdate, lblTitleLastUpdate, llBannerContainer, llcontainer, nestedScrollView2,
          rvRewardsBanner, swQrCardEnabled, titleCoupons, titleRewards, txtAccountLinked,
          txtBenefitBody, txtBrand, txtDatatLinked, txtSucursal, wowHeader, wowPlusHeader);
    }
    // Looks up the failing id in the root's Resources to get a full name of the form
    // package:id/entry. That name is more useful in a crash report than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so code
    // that handles a missing-view failure must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
