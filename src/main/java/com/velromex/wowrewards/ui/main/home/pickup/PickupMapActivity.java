/*
 * Shows a business's logo, name and address above a map centred on where the order will be
 * collected or delivered. onCreate inflates the view binding, gets PickupMapViewModel and observes
 * its business and order-type LiveData. The order-type observer reads the business value already
 * held by the view model. For pickup it shows the pickup time and centres on the business
 * coordinates. Otherwise it shows the delivery time and centres on the address selected in
 * AddressManager, if there is one. The embedded MapView is handed each activity lifecycle
 * callback.
 */
package com.velromex.wowrewards.ui.main.home.pickup;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.OrderType;
import com.velromex.wowrewards.databinding.ActivityPickupMapBinding;
import com.velromex.wowrewards.manager.AddressManager;
import com.velromex.wowrewards.models.AddressInfo;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.utils.HeaderUtilsKt;
import com.velromex.wowrewards.utils.StringUtils;

public class PickupMapActivity extends AppCompatActivity {
    private ActivityPickupMapBinding binding;
    private PickupMapViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        HeaderUtilsKt.setLayoutNoLimits(this);
        super.onCreate(savedInstanceState);

        binding = ActivityPickupMapBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The provider is scoped to this activity, so the same view model instance is returned
        // after a configuration change and its LiveData values are delivered again to the new
        // observers.
        viewModel = new ViewModelProvider(this).get(PickupMapViewModel.class);

        // MapView does not follow the activity lifecycle by itself, so each lifecycle call of the
        // activity is forwarded to it.
        binding.mapView.onCreate(savedInstanceState);

        // The header's left button leaves the screen through onClose, which runs the default back
        // behaviour.
        binding.actionHeader.setOnClickLeftListener(this::onClose);

        observeViewModel();
    }

    @Override
    protected void onStart() {
        super.onStart();
        binding.mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        // Teardown callbacks reach the map before super, in reverse of onStart and onResume, which
        // call super first.
        binding.mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        binding.mapView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        binding.mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.mapView.onLowMemory();
    }

    private void observeViewModel() {
        viewModel.getBusinessState().observe(this, this::setBusiness);
        viewModel.getOrderTypeState().observe(this, this::setOrderType);
    }

    private void setBusiness(Business business) {
        Glide.with(this).load(business.logo()).into(binding.imgBusinessLogo);
        binding.lblBusinessName.setText(business.getName());
        binding.lblBusinessAddress.setText(business.address());
    }

    private void setOrderType(int orderType) {
        // The business is read from the view model rather than passed in; if no business has been
        // posted yet, the header, time and map are left untouched.
        final Business business = viewModel.getBusinessState().getValue();
        if (business == null) return;

        if (orderType == OrderType.PICKUP) {
            updateDelivery(true);
            final String pickupTime = business.pickupTime();
            // An empty time string shows "-"; otherwise the time is inserted into the short
            // remaining-time template, e.g. a pickupTime of "20 min" becomes that template's
            // argument.
            if(pickupTime.isEmpty()) {
                binding.lblOpenTime.setText("-");
            }else {
                binding.lblOpenTime.setText(getString(R.string.lbl_remaining_deliver_time_short, pickupTime));
            }
            updateMap(business.lat(), business.lng(), business.address());

        } else {
            updateDelivery(false);
            final String deliveryTime = business.deliveryTime();
            if(deliveryTime.isEmpty()) {
                binding.lblOpenTime.setText("-");
            }else {
                binding.lblOpenTime.setText(getString(R.string.lbl_remaining_deliver_time_short, deliveryTime));
            }

            // With no selected address the map is not moved, so only the labels change for
            // delivery.
            final AddressInfo addressInfo = AddressManager.getInstance().selectedAddress();
            if (addressInfo != null) {
                updateMap(addressInfo.lat(), addressInfo.lng(), addressInfo.address());
            }
        }

    }


    /**
     * Switches the order-type label and icon together, so the text and picture always describe the
     * same mode.
     */
    private void updateDelivery(boolean isPickup) {
        binding.lblDeliveryType.setText(getString(isPickup ?
                R.string.lbl_pick_up_title : R.string.lbl_delivery));
        binding.imgDeliveryType.setImageResource(isPickup ?
                R.drawable.ic_checkout_pickup : R.drawable.ic_ride);
    }


    /**
     * getMapAsync runs the lambda once the map is ready, then adds a marker titled with the
     * address and using the R.drawable.icon_wow image, and animates the camera to that point at
     * zoom 18.
     */
    public void updateMap(double lat, double lng, String address) {
        binding.mapView.getMapAsync(mMap -> {
            final LatLng cameraPosition = new LatLng(lat, lng);

            mMap.addMarker(new MarkerOptions()
                    .position(cameraPosition)
                    .icon(BitmapDescriptorFactory.defaultMarker())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_wow))
                    .title(address));
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(cameraPosition).zoom(18f).build()));
        });
    }

    private void cutAddress(String address) {
        if (StringUtils.isNotBlank(address)) {
            try {
                String[] addressSplit = address.split(",", 2);

                if (addressSplit.length > 1) {
                    binding.lblDeliveryType.setText(addressSplit[1]);
                }
            } catch (Exception ignored) {}
        }
    }


    /**
     * Calls the superclass back handling directly, which by default finishes this activity.
     */
    private void onClose() {
        super.onBackPressed();
    }


}
