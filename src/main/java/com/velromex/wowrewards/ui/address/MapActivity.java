/*
 * Lets the user choose an address by dragging a map, within 500 metres of a starting point. The
 * start comes from the session address if one is stored, or else from latitude and longitude
 * intent extras. Once the map is ready, updateMarker draws a circle and marker at m_lat/m_lng. The
 * camera listeners send each finished drag to fetchAddress, which checks the distance, moves the
 * marker and reverse-geocodes the point into m_address. The OK button saves m_address into the
 * session and leaves.
 */
package com.velromex.wowrewards.ui.address;

import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.api.GoogleAddressApi;
import com.velromex.wowrewards.models.AddressInfo;
import com.velromex.wowrewards.ui.main.HeaderBaseActivity;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.DialogUtils;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.WowButton;
import com.velromex.wowrewards.widget.WowHeader;

public class MapActivity extends HeaderBaseActivity implements View.OnClickListener {

    MapView mapView;
    WowButton btnOk;

    /**
     * Address being edited. It is null until the session provides one or a geocode succeeds, and
     * OK refuses to save while it is null.
     */
    AddressInfo m_address;

    /**
     * orgLocation is fixed in onCreate and is the centre of the 500 m limit. desLocation is reused
     * for each dragged point.
     */
    Location orgLocation;
    Location desLocation;

    private WowHeader wow_header;

    private GoogleMap googleMap;
    private Marker marker;

    /**
     * Guards updateMarker against running before getMapAsync delivers googleMap.
     */
    boolean map_ready = false;
    LatLng m_posMe = null;
    /**
     * Zero means no camera has been placed yet; updateMarker uses this to pick the zoom.
     */
    float m_zoom = 0;

    double m_orgLat = 0;
    double m_orgLng = 0;

    double m_lat = 0;
    double m_lng = 0;

    String m_titleAddress = "";

    /**
     * Set by a user drag and cleared by updateMarker; the camera-idle listener looks it up only
     * while it is true.
     */
    private boolean moveCamera = false;

    private boolean cameraByGesture = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppInfo.getInstance().changeLanguage(this);
        setContentView(R.layout.activity_map);
        LangUtils.getInstance().setActivity(this);

        wow_header = findViewById(R.id.wow_header);
        wow_header.setOnClickLeftListener(this::onClickBtnBack);

        btnOk = findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);

        mapView = findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);
        mapView.onResume();

        try {
            // A failure here is only logged, and the activity carries on.
            MapsInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both Locations start at latitude 0 and longitude 0. The origin is moved to the session
        // address, or else to the starting point given by the intent extras.
        orgLocation = new Location("Original Location");
        desLocation = new Location("Destination Location");

        if (Session.getInstance().address() != null) {
            m_address = Session.getInstance().address();

            m_lat = m_address.lat();
            m_lng = m_address.lng();

            m_titleAddress = m_address.fullAddress();

            m_orgLat = m_address.lat();
            m_orgLng = m_address.lng();

            orgLocation.setLatitude(m_orgLat);
            orgLocation.setLongitude(m_orgLng);
        } else {
            m_lat = getIntent().getDoubleExtra("latitude", 0.0);
            m_lng = getIntent().getDoubleExtra("longitude", 0.0);

            orgLocation.setLatitude(m_lat);
            orgLocation.setLongitude(m_lng);
        }

        // Both marker drawing and the camera listeners need the map, so they wait for this
        // callback.
        mapView.getMapAsync(googleMap -> {
            this.googleMap = googleMap;
            map_ready = true;
            updateMarker();

            addMapClickListener();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    private void updateMarker() {
        if (!map_ready) {
            return;
        }

        // Clearing first removes the previous circle and marker, so each call leaves exactly one
        // circle and one marker.
        googleMap.clear();

        m_posMe = new LatLng(m_lat, m_lng);

        CircleOptions circleOptions = new CircleOptions()
                .center(m_posMe)
                .radius(50)
                .strokeColor(getResources().getColor(R.color.colorPrimary))
                .fillColor(getResources().getColor(R.color.colorMapCircle));

        googleMap.addCircle(circleOptions);

        MarkerOptions markerOptions = new MarkerOptions()
                .position(m_posMe)
                .icon(BitmapDescriptorFactory.defaultMarker());

        googleMap.addMarker(markerOptions);

        // The first call zooms to 18; later calls keep the user's current zoom. For example, after
        // the user zooms to 15 and drags, the camera recentres at 15.
        if (m_zoom == 0) {
            m_zoom = 18.f;
        } else {
            m_zoom = googleMap.getCameraPosition().zoom;
        }

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(m_posMe).zoom(m_zoom).build();

        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        // Clearing the flag stops the idle event that follows this programmatic animation from
        // starting another lookup.
        moveCamera = false;
    }


    /**
     * The camera-move callback only raises a flag when the user moved the camera by gesture and the
     * target differs exactly from the marked point. Geocoding waits for the camera to go idle, so a
     * drag triggers one lookup rather than one per frame.
     */
    private void addMapClickListener() {
        googleMap.setOnCameraMoveStartedListener(reason ->
                cameraByGesture = reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE);

        googleMap.setOnCameraMoveListener(() -> {
            LatLng target = googleMap.getCameraPosition().target;
            double lat = target.latitude;
            double lng = target.longitude;

            if (cameraByGesture && (m_lat != lat || m_lng != lng)) {
                moveCamera = true;
            }
        });

        googleMap.setOnCameraIdleListener(() -> {
            LatLng target = googleMap.getCameraPosition().target;
            if (moveCamera) {
                fetchAddress(target);
            }
        });
    }

    private void fetchAddress(LatLng latLng) {
        double lat = latLng.latitude;
        double lng = latLng.longitude;

        desLocation.setLatitude(lat);
        desLocation.setLongitude(lng);

        // Distance is measured from the fixed start, not from the last chosen point, so several
        // short drags cannot reach past 500 m. For example, a point 300 m away is accepted, while
        // a point 600 m away shows the message and leaves the marker and m_lat/m_lng unchanged.
        float distance = orgLocation.distanceTo(desLocation);

        if (distance > 500) {
            DialogUtils.INSTANCE.showSimpleMessage(this, R.string.lbl_you_must_locate_within_500m, null);
            return;
        }

        m_lat = lat;
        m_lng = lng;

        // Coordinates are stored before the lookup, so an existing address keeps the moved point
        // even if the geocode fails.
        if (m_address != null) m_address.setLatLng(lat, lng);

        updateMarker();

        // Checked first so that a second spinner is not stacked on one already showing.
        if (!Utils.progressIsVisible()) {
            Utils.showProgress(this);
        }

        new GoogleAddressApi().fetchAddress(this, lat, lng, new GoogleAddressApi.GoogleAddressApiListener() {
            @Override
            public void onSuccess(AddressInfo address) {
                hideProgress();
                if (address != null) {
                    // With no earlier address, a successful lookup creates one, which lets
                    // onClickBtnSet save it.
                    if (m_address == null) m_address = new AddressInfo();
                    m_address.setAddress(address.address());
                    m_address.setAddressName(address.addressName());
                    m_address.setSubAddress(address.subAddress());
                    m_address.setLatLng(lat, lng);
                    m_address.setZipcode(address.zipcode());
                    m_address.setState(address.state());

                    m_titleAddress = m_address.fullAddress();

                    m_lat = lat;
                    m_lng = lng;
                }
            }

            @Override
            public void onFailed() {
                hideProgress();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_close) {
            onClickBtnBack();
        } else if (view.getId() == R.id.btn_ok) {
            onClickBtnSet();
        }
    }

    private void onClickBtnBack() {
        onBackPressed();
    }

    /**
     * Stores the address and marks it as set in the session before returning to the previous
     * screen. A null m_address shows a prompt instead.
     */
    private void onClickBtnSet() {
        if (m_address != null) {
            Session.getInstance().setAddress(m_address);
            Session.getInstance().settedAddress(true);
            onBackPressed();
        } else {
            DialogUtils.INSTANCE.showSimpleMessage(this, R.string.msg_select_your_address, null);
        }
    }

    private void hideProgress() {
        // The dismissal is posted through runOnUiThread so it works from whatever thread the API
        // calls back on.
        runOnUiThread(Utils::dismissProgress);
    }

}
