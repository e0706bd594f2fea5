/*
 * Shows each pending order as a card with the brand logo, branch, total, order number, date,
 * status text and a MapView marking the order's location. The card width depends on how many
 * orders there are, and the location comes from a "lat,lng" string. Orders are copied into the
 * adapter's own list, and update replaces that copy and redraws every card. A tap on a card's
 * button sends the bound position, stored as the button's tag, to the ItemOnClickListener. Each
 * MapView is created with the Bundle passed to the constructor.
 */
package com.velromex.wowrewards.ui.main.myorders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.listener.ItemOnClickListener;
import com.velromex.wowrewards.manager.OrderManager;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.ShortOrder;
import com.velromex.wowrewards.utils.DateUtils;
import com.velromex.wowrewards.utils.StringUtils;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.WowButton;

import java.util.ArrayList;
import java.util.List;

public class ActiveOrdersAdapter extends RecyclerView.Adapter<ActiveOrdersAdapter.ItemView> implements View.OnClickListener {
    /**
     * Holds a copy of the orders, so later changes to the caller's list show only after update is
     * called.
     */
    private final List<ShortOrder> m_itemList = new ArrayList<>();
    private ItemOnClickListener m_listener;
    /**
     * Handed to MapView.onCreate in every ItemView constructor, and may be null.
     */
    Bundle m_savedInstanceState;

    public ActiveOrdersAdapter(List<ShortOrder> itemList, ItemOnClickListener listener, Bundle savedBundle) {
        m_itemList.clear();
        m_itemList.addAll(itemList);
        m_listener = listener;
        m_savedInstanceState = savedBundle;
    }

    @NonNull
    @Override
    public ItemView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new ItemView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemView holder, int position) {
        ShortOrder orderDetail = m_itemList.get(position);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();

        // With more than one order each card gets 80% of the screen width, truncated by the int
        // cast, for example 1080 becomes 864. A single order gets the full width.
        if(m_itemList.size() > 1){
            params.width = (int)(Utils.getScreenWidth() * 0.8);
        }
        else{
            params.width = Utils.getScreenWidth();
        }
        // Applies the new width, because a recycled holder keeps the width it was last laid out
        // with.
        holder.itemView.requestLayout();

        //Order information
        String urlLogo = Business.businessLogoUrlByBrandId(orderDetail.brandId());
        Glide.with(holder.itemView.getContext()).load(urlLogo)
                .into(holder.imgBusinessLogo);

        holder.lblBusinessName.setText(orderDetail.brandName());

        // A blank branch name hides the label, but its text is still replaced so no old value is
        // left behind.
        holder.lblLoc.setVisibility(StringUtils.isBlank(orderDetail.branchName()) ? View.GONE : View.VISIBLE);
        holder.lblLoc.setText(orderDetail.branchName());

        holder.lblPrice.setText(Utils.formatPrice(orderDetail.summary().total()));
        holder.lblOrderNo.setText(App.context().getString(R.string.lbl_order_short_number, orderDetail.orderingId()));
        holder.lblDate.setText(DateUtils.formattedDateTimeForOrder(orderDetail.createDate()));
        String statusName = OrderManager.getInstance().getStatusText(orderDetail.status(), orderDetail.deliveryType(), orderDetail.isFromDominos());
        holder.lblOrderStatus.setText(statusName);
        // onClick reads this position back, and notifyDataSetChanged in update rebinds it so it
        // stays current.
        holder.btnOpenOrder.setTag(position);
        holder.btnOpenOrder.setOnClickListener(this);

        //Map information
        if (holder.mapView != null) {
            // The coordinates are parsed afresh on every bind, so a recycled holder shows the
            // current order's position.
            holder.latLong = null;
            if (holder.latLong == null) {
                if (StringUtils.isNotBlank(orderDetail.location())) {
                    try {
                        // For "19.43,-99.13" this gives LatLng(19.43, -99.13). A string without a
                        // comma or with a non-numeric part throws, the exception is caught, and
                        // latLong stays null.
                        holder.latLong = new LatLng(Double.parseDouble(orderDetail.location().split(",")[0]), Double.parseDouble(orderDetail.location().split(",")[1]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // A null latLong makes initMap clear the map instead of placing a marker.
            holder.initMap(holder.latLong);
        }
    }

    @Override
    public int getItemCount() {
        return m_itemList.size();
    }

    //Main adapter functions
    public void update(final List<ShortOrder> itemList) {
        m_itemList.clear();
        m_itemList.addAll(itemList);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // The Integer tag is unboxed, so it must have been set by onBindViewHolder before any
        // click.
        int tag = (int) view.getTag();
        m_listener.onClickItem(view, tag);
    }


    //ItemView
    public class ItemView extends RecyclerView.ViewHolder {
        /**
         * Hides ViewHolder.itemView, so holder.itemView in onBindViewHolder is this R.id.item_view
         * layout, and that is the view that gets resized.
         */
        RelativeLayout itemView;
        ImageView imgBusinessLogo;
        TextView lblBusinessName;
        TextView lblLoc;
        TextView lblPrice;
        TextView lblOrderNo;
        TextView lblOrderStatus;
        TextView lblDate;
        WowButton btnOpenOrder;
        MapView mapView;
        LatLng latLong;


        public ItemView(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView.findViewById(R.id.item_view);
            imgBusinessLogo = itemView.findViewById(R.id.img_business_logo);
            lblBusinessName = itemView.findViewById(R.id.lbl_business_name);
            lblPrice = itemView.findViewById(R.id.lbl_price);
            lblOrderNo = itemView.findViewById(R.id.lbl_order_no);
            lblOrderStatus = itemView.findViewById(R.id.lbl_order_status);
            lblLoc = itemView.findViewById(R.id.lbl_loc);
            lblDate = itemView.findViewById(R.id.lbl_date);
            btnOpenOrder = itemView.findViewById(R.id.btn_open_order);
            mapView = itemView.findViewById(R.id.map_view);
            // The map's lifecycle is started once per holder, and onCreate has to run before
            // onResume and before any getMapAsync call.
            mapView.onCreate(m_savedInstanceState);
            mapView.onResume();
            mapView.onEnterAmbient(null);
        }

        public void initMap(LatLng latLng) {
            // A marker needs a position; orders without a location show no marker
            if(mapView != null && latLng != null) {
                // Runs once the map is ready, and clear removes any marker left from the order
                // this recycled holder showed before.
                mapView.getMapAsync(googleMap -> {
                    MarkerOptions marker = new MarkerOptions()
                            .position(latLng)
                            .icon(BitmapDescriptorFactory.defaultMarker())
                            .title("");
                    googleMap.clear();
                    googleMap.addMarker(marker);
                    // Centres the camera on the order at zoom level 18.
                    CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(18).build();
                    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                });
            } else if (mapView != null) {
                // Clears only, so an order without a location doesn't show the previous order's
                // marker.
                mapView.getMapAsync(googleMap -> googleMap.clear());
            }
        }
    }
}
