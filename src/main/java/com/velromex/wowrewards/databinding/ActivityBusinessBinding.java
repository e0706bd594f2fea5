/*
 * Binds the activity_business layout, a RelativeLayout root with 37 required views, to typed final
 * fields. Two of those fields are bindings over a found view rather than views themselves. The
 * flow matches the other bindings here: inflate builds the tree from R.layout.activity_business,
 * and bind looks each child up in a fixed order. bind throws a NullPointerException naming the
 * first missing view, and only a complete set of lookups reaches the private constructor. The
 * nested bindings for businessHeaderLayout and compoundWowPoints are bound while bind runs, so the
 * returned object already reaches the views inside them.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;
import com.velromex.wowrewards.widget.ClickImageButton;
import com.velromex.wowrewards.widget.FadingImageView;

public final class ActivityBusinessBinding implements ViewBinding {
  /**
   * This is cast from the View given to bind only after every lookup succeeds, and getRoot exposes
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClickImageButton btnBack;

  @NonNull
  public final ClickImageButton btnBackC;

  @NonNull
  public final ClickButton btnCancel;

  @NonNull
  public final ClickImageButton btnSearch;

  @NonNull
  public final ClickImageButton btnSearchCategory;

  @NonNull
  public final RelativeLayout btnViewCart;

  @NonNull
  public final LinearLayout btnViewCartContainer;

  /**
   * This is a binding, not a view, built over whatever was found under business_header_layout.
   * Reach its inner views through its fields, and reach the container view itself through its
   * getRoot.
   */
  @NonNull
  public final BusinessActivityHeaderBinding businessHeaderLayout;

  @NonNull
  public final RecyclerView businessListBanners;

  @NonNull
  public final RecyclerView businessListBenefits;

  @NonNull
  public final LinearLayout categoryBar;

  @NonNull
  public final RecyclerView categoryListView;

  @NonNull
  public final RecyclerView categoryMenu;

  /**
   * Like businessHeaderLayout, this holds a binding built over the view found under
   * compound_wow_points, not the view itself.
   */
  @NonNull
  public final ContainerWowPointsNewVersionBinding compoundWowPoints;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout containerAllHeader;

  @NonNull
  public final LinearLayout containerBanners;

  @NonNull
  public final LinearLayout containerBenefits;

  @NonNull
  public final LinearLayout containerFavorites;

  @NonNull
  public final LinearLayout containerFeatured;

  @NonNull
  public final LinearLayout containerPayWithPoints;

  @NonNull
  public final RelativeLayout containerSearchProducts;

  @NonNull
  public final RecyclerView favoriteListView;

  @NonNull
  public final RecyclerView featuredListView;

  @NonNull
  public final FadingImageView imgHeader;

  @NonNull
  public final TextView lblBusinessNameC;

  @NonNull
  public final TextView lblCartPrice;

  @NonNull
  public final TextView lblNoActiveProducts;

  @NonNull
  public final TextView lblViewCart;

  @NonNull
  public final ImageView loadingViewer;

  @NonNull
  public final LinearLayout noProducts;

  @NonNull
  public final RecyclerView payWithPointsListView;

  @NonNull
  public final RecyclerView productListView;

  /**
   * This is a plain android.widget.ScrollView, unlike the NestedScrollView that
   * ActivityBenefitBinding holds under the same scroll_view ID name. Code written against one
   * binding's scrollView therefore cannot assume nested-scroll behaviour in the other.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final TextView txtProductsEmpty;

  @NonNull
  public final EditText txtSearch;

  /**
   * All 38 parameters are positional and must follow the same order as the fields and the argument
   * list in bind. Many share a type: eight RecyclerViews, ten LinearLayouts and four
   * ClickImageButtons. A swapped pair among them still compiles and binds the wrong view to a
   * field.
   */
  private ActivityBusinessBinding(@NonNull RelativeLayout rootView,
      @NonNull ClickImageButton btnBack, @NonNull ClickImageButton btnBackC,
      @NonNull ClickButton btnCancel, @NonNull ClickImageButton btnSearch,
      @NonNull ClickImageButton btnSearchCategory, @NonNull RelativeLayout btnViewCart,
      @NonNull LinearLayout btnViewCartContainer,
      @NonNull BusinessActivityHeaderBinding businessHeaderLayout,
      @NonNull RecyclerView businessListBanners, @NonNull RecyclerView businessListBenefits,
      @NonNull LinearLayout categoryBar, @NonNull RecyclerView categoryListView,
      @NonNull RecyclerView categoryMenu, @NonNull ContainerWowPointsNewVersionBinding compoundWowPoints,
      @NonNull LinearLayout container, @NonNull LinearLayout containerAllHeader,
      @NonNull LinearLayout containerBanners, @NonNull LinearLayout containerBenefits,
      @NonNull LinearLayout containerFavorites, @NonNull LinearLayout containerFeatured,
      @NonNull LinearLayout containerPayWithPoints, @NonNull RelativeLayout containerSearchProducts,
      @NonNull RecyclerView favoriteListView, @NonNull RecyclerView featuredListView,
      @NonNull FadingImageView imgHeader, @NonNull TextView lblBusinessNameC,
      @NonNull TextView lblCartPrice, @NonNull TextView lblNoActiveProducts,
      @NonNull TextView lblViewCart, @NonNull ImageView loadingViewer,
      @NonNull LinearLayout noProducts, @NonNull RecyclerView payWithPointsListView,
      @NonNull RecyclerView productListView, @NonNull ScrollView scrollView,
      @NonNull RelativeLayout searchBar, @NonNull TextView txtProductsEmpty,
      @NonNull EditText txtSearch) {
    // Nothing is checked here, because bind has already rejected any missing view before calling.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBackC = btnBackC;
    this.btnCancel = btnCancel;
    this.btnSearch = btnSearch;
    this.btnSearchCategory = btnSearchCategory;
    this.btnViewCart = btnViewCart;
    this.btnViewCartContainer = btnViewCartContainer;
    this.businessHeaderLayout = businessHeaderLayout;
    this.businessListBanners = businessListBanners;
    this.businessListBenefits = businessListBenefits;
    this.categoryBar = categoryBar;
    this.categoryListView = categoryListView;
    this.categoryMenu = categoryMenu;
    this.compoundWowPoints = compoundWowPoints;
    this.container = container;
    this.containerAllHeader = containerAllHeader;
    this.containerBanners = containerBanners;
    this.containerBenefits = containerBenefits;
    this.containerFavorites = containerFavorites;
    this.containerFeatured = containerFeatured;
    this.containerPayWithPoints = containerPayWithPoints;
    this.containerSearchProducts = containerSearchProducts;
    this.favoriteListView = favoriteListView;
    this.featuredListView = featuredListView;
    this.imgHeader = imgHeader;
    this.lblBusinessNameC = lblBusinessNameC;
    this.lblCartPrice = lblCartPrice;
    this.lblNoActiveProducts = lblNoActiveProducts;
    this.lblViewCart = lblViewCart;
    this.loadingViewer = loadingViewer;
    this.noProducts = noProducts;
    this.payWithPointsListView = payWithPointsListView;
    this.productListView = productListView;
    this.scrollView = scrollView;
    this.searchBar = searchBar;
    this.txtProductsEmpty = txtProductsEmpty;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped; the three-argument form
    // below explains the rest.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters. The tree is attached below instead, so that
    // root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_business, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the report after it. Because id is always set
    // just before its lookup, the report names exactly the view that was not found.
    missingId: {
      // Lookups run in alphabetical order of ID name, starting with btn_back.
      // ViewBindings.findChildViewById searches the tree below rootView, so IDs also used by other
      // layouts, such as btn_back and scroll_view, resolve to this tree's views.
      id = R.id.btn_back;
      // Each found view is cast to the declared type on assignment. An element of a different
      // class under an expected ID therefore throws ClassCastException here, not the missing-view
      // error.
      ClickImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_back_c;
      ClickImageButton btnBackC = ViewBindings.findChildViewById(rootView, id);
      if (btnBackC == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ClickButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ClickImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_search_category;
      ClickImageButton btnSearchCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchCategory == null) {
        break missingId;
      }

      id = R.id.btn_view_cart;
      RelativeLayout btnViewCart = ViewBindings.findChildViewById(rootView, id);
      if (btnViewCart == null) {
        break missingId;
      }

      id = R.id.btn_view_cart_container;
      LinearLayout btnViewCartContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnViewCartContainer == null) {
        break missingId;
      }

      id = R.id.business_header_layout;
      // This lookup is typed as a plain View because its only use is to be handed to the nested
      // binding's own bind on the next line.
      View businessHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (businessHeaderLayout == null) {
        break missingId;
      }
      // The nested bind resolves the views inside the header. An exception thrown by that call
      // leaves this method directly, without reaching the missing-ID report below.
      BusinessActivityHeaderBinding binding_businessHeaderLayout = BusinessActivityHeaderBinding.bind(businessHeaderLayout);

      id = R.id.business_list_banners;
      RecyclerView businessListBanners = ViewBindings.findChildViewById(rootView, id);
      if (businessListBanners == null) {
        break missingId;
      }

      id = R.id.business_list_benefits;
      RecyclerView businessListBenefits = ViewBindings.findChildViewById(rootView, id);
      if (businessListBenefits == null) {
        break missingId;
      }

      id = R.id.category_bar;
      LinearLayout categoryBar = ViewBindings.findChildViewById(rootView, id);
      if (categoryBar == null) {
        break missingId;
      }

      id = R.id.category_list_view;
      RecyclerView categoryListView = ViewBindings.findChildViewById(rootView, id);
      if (categoryListView == null) {
        break missingId;
      }

      id = R.id.category_menu;
      RecyclerView categoryMenu = ViewBindings.findChildViewById(rootView, id);
      if (categoryMenu == null) {
        break missingId;
      }

      id = R.id.compound_wow_points;
      View compoundWowPoints = ViewBindings.findChildViewById(rootView, id);
      if (compoundWowPoints == null) {
        break missingId;
      }
      // The same pattern as the header: the found View is wrapped by its own binding before the
      // remaining lookups run, so a failure inside it stops bind at this point.
      ContainerWowPointsNewVersionBinding binding_compoundWowPoints = ContainerWowPointsNewVersionBinding.bind(compoundWowPoints);

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_all_header;
      LinearLayout containerAllHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerAllHeader == null) {
        break missingId;
      }

      id = R.id.container_banners;
      LinearLayout containerBanners = ViewBindings.findChildViewById(rootView, id);
      if (containerBanners == null) {
        break missingId;
      }

      id = R.id.container_benefits;
      LinearLayout containerBenefits = ViewBindings.findChildViewById(rootView, id);
      if (containerBenefits == null) {
        break missingId;
      }

      id = R.id.container_favorites;
      LinearLayout containerFavorites = ViewBindings.findChildViewById(rootView, id);
      if (containerFavorites == null) {
        break missingId;
      }

      id = R.id.container_featured;
      LinearLayout containerFeatured = ViewBindings.findChildViewById(rootView, id);
      if (containerFeatured == null) {
        break missingId;
      }

      id = R.id.container_pay_with_points;
      LinearLayout containerPayWithPoints = ViewBindings.findChildViewById(rootView, id);
      if (containerPayWithPoints == null) {
        break missingId;
      }

      id = R.id.container_search_products;
      RelativeLayout containerSearchProducts = ViewBindings.findChildViewById(rootView, id);
      if (containerSearchProducts == null) {
        break missingId;
      }

      id = R.id.favorite_list_view;
      RecyclerView favoriteListView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteListView == null) {
        break missingId;
      }

      id = R.id.featured_list_view;
      RecyclerView featuredListView = ViewBindings.findChildViewById(rootView, id);
      if (featuredListView == null) {
        break missingId;
      }

      id = R.id.img_header;
      FadingImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.lbl_business_name_c;
      TextView lblBusinessNameC = ViewBindings.findChildViewById(rootView, id);
      if (lblBusinessNameC == null) {
        break missingId;
      }

      id = R.id.lbl_cart_price;
      TextView lblCartPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblCartPrice == null) {
        break missingId;
      }

      id = R.id.lbl_no_active_products;
      TextView lblNoActiveProducts = ViewBindings.findChildViewById(rootView, id);
      if (lblNoActiveProducts == null) {
        break missingId;
      }

      id = R.id.lbl_view_cart;
      TextView lblViewCart = ViewBindings.findChildViewById(rootView, id);
      if (lblViewCart == null) {
        break missingId;
      }

      id = R.id.loading_viewer;
      ImageView loadingViewer = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewer == null) {
        break missingId;
      }

      id = R.id.no_products;
      LinearLayout noProducts = ViewBindings.findChildViewById(rootView, id);
      if (noProducts == null) {
        break missingId;
      }

      id = R.id.pay_with_points_list_view;
      RecyclerView payWithPointsListView = ViewBindings.findChildViewById(rootView, id);
      if (payWithPointsListView == null) {
        break missingId;
      }

      id = R.id.product_list_view;
      RecyclerView productListView = ViewBindings.findChildViewById(rootView, id);
      if (productListView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      RelativeLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.txt_products_empty;
      TextView txtProductsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtProductsEmpty == null) {
        break missingId;
      }

      id = R.id.txt_search;
      EditText txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all 37 lookups and both nested binds have
      // succeeded, so a root of another type fails here with ClassCastException.
      return new ActivityBusinessBinding((RelativeLayout) rootView, btnBack, btnBackC, btnCancel,
          btnSearch, btnSearchCategory, btnViewCart, btnViewCartContainer,
          binding_businessHeaderLayout, businessListBanners, businessListBenefits, categoryBar,
          categoryListView, categoryMenu, binding_compoundWowPoints, container, containerAllHeader,
          containerBanners, containerBenefits, containerFavorites, containerFeatured,
          containerPayWithPoints, containerSearchProducts, favoriteListView, featuredListView,
          imgHeader, lblBusinessNameC, lblCartPrice, lblNoActiveProducts, lblViewCart,
          loadingViewer, noProducts, payWithPointsListView, productListView, scrollView, searchBar,
          txtProductsEmpty, txtSearch);
    }
    // For example, if txt_search is the only missing view, all 36 earlier lookups and both nested
    // binds succeed. id then holds R.id.txt_search, and the message ends in
    // <package>:id/txt_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
