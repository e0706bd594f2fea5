/*
 * Lets the user pick, geocode and save an address, by typed search, device location or a stored
 * address, then create or update it on the server. Typing in the address field triggers a place
 * search whose results come back through onSuccess into the list. Tapping a result
 * forward-geocodes it, and device location is reverse-geocoded through fetchAddress; both routes
 * fill the shared m_selAddress and m_lat/m_lng, then redraw the map marker. The setAddress,
 * skipSearch and m_isAutoComplete flags must be set before any programmatic setText on the address
 * field, or that text starts a search. Save posts an add or an update, chosen by the Session
 * action type, then finishes with RESULT_OK.
 */
package com.velromex.wowrewards.ui.address;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.api.GoogleAddressApi;
import com.velromex.wowrewards.api.GooglePlaceApi;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.events.Events;
import com.velromex.wowrewards.events.EventsImpl;
import com.velromex.wowrewards.gps.LocationInfoListener;
import com.velromex.wowrewards.gps.PermissionsManager;
import com.velromex.wowrewards.helper.AddressHelper;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.listener.ItemOnClickListener;
import com.velromex.wowrewards.models.AddressInfo;
import com.velromex.wowrewards.ui.main.HeaderBaseActivity;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.DialogUtils;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.StringUtils;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.ClickButton;
import com.velromex.wowrewards.widget.ClickImageButton;
import com.velromex.wowrewards.widget.WowButton;
import com.velromex.wowrewards.widget.WowHeader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves as the place-search listener, the click listener for every button, the
 * listener for result rows and the location listener, so all callbacks share the fields below.
 */
public class AddressActivity extends HeaderBaseActivity implements GooglePlaceApi.GooglePlaceApiListener, View.OnClickListener, ItemOnClickListener, LocationInfoListener {

    RelativeLayout containerAddressinfo;

    LinearLayout containerFilter;
    RelativeLayout btnMyLocation;
    RelativeLayout btnEnterLocation;
    ImageView btnRemoveSearch;
    EditText txtAddress;
    EditText txtAddressNo;
    EditText txtAddressNotes;
    TextView txtMapClose;
    LinearLayout btnHome, btnWork, btnHeart, btnPlus;
    ClickButton btnPutLocation;
    ImageView imgHome, imgWork, imgHeart, imgPlus;
    TextView btnTxtHome, btnTxtWork, btnTxtHeart, btnTxtPlus;
    WowButton btnSave;
    View containerMap;
    NestedScrollView containerInfo;
    RecyclerView addressList;
    /**
     * Replaced wholesale by onSuccess; onClickItem indexes whichever list was stored last, so
     * positions match what the adapter was last given.
     */
    List<AddressInfo> m_addressList = new ArrayList<>();
    SearchAddressAdapter m_addressAdapter;

    // Google Map
    MapView mapView;
    private GoogleMap googleMap;
    /**
     * Becomes true only inside the getMapAsync callback; until then updateMarker returns without
     * drawing.
     */
    boolean map_ready = false;
    Marker m_markerMe = null;
    LatLng m_posMe = null;
    /**
     * Zero means the marker has not been placed yet; updateMarker and the camera-idle listener
     * both rely on that.
     */
    float m_zoom = 0f;

    WowHeader wowHeader;
    ClickImageButton backButton;

    /**
     * Coordinates of the current marker, refreshed from m_selAddress by initUI and updateUI.
     */
    double m_lat;
    double m_lng;
    /**
     * Coordinates of the pending reverse-geocode request, read back inside its callback when the
     * location JSON is built.
     */
    double req_lat;
    double req_lng;
    /**
     * The address being built or edited; null means nothing is chosen, and save or put-location
     * then shows a message instead of continuing.
     */
    AddressInfo m_selAddress;
    /**
     * Each of these flags, when true, makes the address watcher ignore exactly one text change and
     * reset itself, so programmatic setText calls do not start a search.
     */
    boolean setAddress = false;
    boolean m_isAutoComplete = false;
    /**
     * True when the coordinates come from the device; it decides which coordinates fetchAddress
     * uses and which layout goAddressActivity shows.
     */
    boolean isGeoLocation = false;

    boolean skipSearch = false;
    /**
     * Drives which tag button is highlighted and is sent as "tag" on save; the edit path replaces
     * it with the stored address's tag.
     */
    private String addressTag = AddressInfo.HOME;
    /**
     * Set by enablePermissions and overwritten by every permission result; startCurrentLocation
     * reads it before asking for a location.
     */
    private boolean grantedLocationPermission = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout is inflated after the language change.
        AppInfo.getInstance().changeLanguage(this);
        setContentView(R.layout.activity_address);
        LangUtils.getInstance().setActivity(this);

        wowHeader = findViewById(R.id.wow_header);
        backButton = findViewById(R.id.btn_back);
        wowHeader.setOnClickLeftListener(this::onClickBtnBack);
        backButton.setOnClickListener(v -> onClickBtnBack());

        containerMap = findViewById(R.id.container_map);
        containerInfo = findViewById(R.id.container_info);
        containerFilter = findViewById(R.id.container_addfilter);
        btnMyLocation = findViewById(R.id.btn_mylocation);
        btnEnterLocation = findViewById(R.id.btn_enterlocation);
        btnRemoveSearch = findViewById(R.id.btn_remove_search);
        addressList = findViewById(R.id.address_list);
        txtMapClose = findViewById(R.id.container_map_close);
        mapView = findViewById(R.id.map_view);
        containerAddressinfo = findViewById(R.id.container_address_info);
        txtAddress = findViewById(R.id.txt_address);
        txtAddressNo = findViewById(R.id.txt_address_num);
        txtAddressNotes = findViewById(R.id.txt_notes);
        btnSave = findViewById(R.id.btn_save);
        btnHome = findViewById(R.id.btn_home);
        btnWork = findViewById(R.id.btn_work);
        btnHeart = findViewById(R.id.btn_heart);
        btnPlus = findViewById(R.id.btn_plus);
        imgHome = findViewById(R.id.img_home);
        imgWork = findViewById(R.id.img_work);
        imgHeart = findViewById(R.id.img_heart);
        imgPlus = findViewById(R.id.img_plus);
        btnTxtHome = findViewById(R.id.btn_txthome);
        btnTxtWork = findViewById(R.id.btn_txtwork);
        btnTxtHeart = findViewById(R.id.btn_txtheart);
        btnTxtPlus = findViewById(R.id.btn_txtplus);
        btnPutLocation = findViewById(R.id.btn_put_location);
        // Underlines the put-location label.
        btnPutLocation.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        btnRemoveSearch.setOnClickListener(this);
        btnMyLocation.setOnClickListener(this);
        btnEnterLocation.setOnClickListener(this);

        btnHome.setOnClickListener(this);
        btnWork.setOnClickListener(this);
        btnHeart.setOnClickListener(this);
        btnPlus.setOnClickListener(this);

        btnPutLocation.setOnClickListener(this);

        btnSave.setOnClickListener(this);
        // Starts disabled; filterData enables it once the fields pass checkFields.
        btnSave.setEnabled(false);

        txtAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Order matters: skipSearch is consumed first, then m_isAutoComplete, then setAddress,
            // and only one flag is cleared per text change. Edit-path trace: initUI's setText
            // consumes skipSearch while setAddress stays true; updateUIEditAdd's setText then
            // consumes setAddress.
            @Override
            public void afterTextChanged(Editable editable) {

                if(skipSearch){
                    skipSearch = false;
                }else{
                    if(m_isAutoComplete){
                        m_isAutoComplete = false;
                        return;
                    }
                    if(setAddress){
                        setAddress = false;
                        return;
                    }

                    String searchText = txtAddress.getText().toString();
                    // Empty text hides both the clear button and the result list; otherwise the
                    // search result arrives later in onSuccess.
                    if(searchText.equals("")){
                        btnRemoveSearch.setVisibility(View.GONE);
                        addressList.setVisibility(View.GONE);
                    }else{
                        btnRemoveSearch.setVisibility(View.VISIBLE);
                        GooglePlaceApi placeApi = GooglePlaceApi.getInstance(AddressActivity.this);
                        placeApi.search(searchText);
                    }
                }
            }
        });

        if(addressList != null){
            addressList.setLayoutManager(new LinearLayoutManager(this));
            m_addressAdapter = new SearchAddressAdapter(m_addressList, this);
            addressList.setAdapter(m_addressAdapter);
        }

        // Init for add address
        if(Session.getInstance().actionType() == Consts.ActionType.ADD
                && !Session.getInstance().isSettedAddress()) {

            if(m_selAddress == null)
                m_selAddress = new AddressInfo();

            // Fixed default coordinates, so an add starts with a location in the address JSON
            // before the user chooses anything.
            m_lat = 19.432375;
            m_lng = -99.132335;
            JSONObject loc = new JSONObject();
            try {
                loc.put("lat", m_lat);
                loc.put("lng", m_lng);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            m_selAddress.setLocation(loc);
        }else if(Session.getInstance().actionType() == Consts.ActionType.EDIT ||
                Session.getInstance().isSettedAddress()){

            // The edit path, or a return with an address already set in Session, opens straight on
            // the map header and skips the search that initUI's setText would otherwise start.
            showHeaderMap(true);
            skipSearch = true;
            containerFilter.setVisibility(View.GONE);
            // Clearing the flag makes the next open of this screen start from the add branch again
            // unless the action is EDIT.
            Session.getInstance().settedAddress(false); // reset settedAddress flag.

            m_selAddress = Session.getInstance().address();
            if(m_selAddress == null)
                m_selAddress = new AddressInfo();

            // Init lat & lang values from the stored address
            m_lat = m_selAddress.lat();
            m_lng = m_selAddress.lng();
            // Tag comes from the stored address so the matching tag button is highlighted.
            addressTag = m_selAddress.tag();

        }

        // google map init
        mapView.onCreate(savedInstanceState);
        // MapView needs the host lifecycle forwarded; onResume, onPause and onDestroy forward it
        // as well.
        mapView.onResume();

        try {
            // A failure here is only printed; the map is still requested below.
            MapsInitializer.initialize(getApplicationContext());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Runs once the map is ready, after initUI and onStart may already have called
        // updateMarker, which returned early. Only the EDIT action redraws here; otherwise the
        // marker appears on the next updateMarker call.
        mapView.getMapAsync(mMap -> {
            googleMap = mMap;
            map_ready = true;
            // Zoom is tracked only after the first placement, so a zero m_zoom still means "not
            // yet placed" in updateMarker.
            googleMap.setOnCameraIdleListener(() -> {
                if (m_zoom != 0)
                    m_zoom = googleMap.getCameraPosition().zoom;
            });
            // Updates the location and zoom of the MapView
            if (Session.getInstance().actionType() == Consts.ActionType.EDIT){
                updateMarker();
            }
            addMapClickListener();
        });

        enablePermissions();

        // Runs after m_selAddress has been set by one of the branches above, so initUI sees the
        // chosen or stored address.
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Logs the chooser screen view on every resume.
        EventsImpl.getInstance().screenView(Events.ScreenView.MY_DIRECTIONS_CHOOSE.screenName, getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        // Map is paused before the activity, and destroyed before the activity below, reversing
        // the start order.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * The tapped point is ignored; any tap opens the map screen the same way the put-location
     * button does.
     */
    private void addMapClickListener() {
        googleMap.setOnMapClickListener(latLng -> onClickBtnPutLocation());
    }

    /**
     * Copies the location into m_lat/m_lng and into m_selAddress as a {"lat","lng"} JSON object,
     * creating the address if needed.
     */
    private void setLocation(Location location) {
        if(m_selAddress == null)
            m_selAddress = new AddressInfo();

        m_lat = location.getLatitude();
        m_lng = location.getLongitude();
        JSONObject loc = new JSONObject();
        try {
            loc.put("lat", m_lat);
            loc.put("lng", m_lng);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        m_selAddress.setLocation(loc);
    }

    /**
     * Keeps at most one marker: the old one is removed before a new one is added at m_lat/m_lng,
     * titled with the user's name.
     */
    private void updateMarker() {
        if(!map_ready)
            return;

        if(m_markerMe != null)
            m_markerMe.remove();

        String strMyName = AppInfo.getInstance().user().userName();

        m_posMe = new LatLng(m_lat, m_lng);
        MarkerOptions markerOptions = new MarkerOptions()
                .position(m_posMe)
                .icon(BitmapDescriptorFactory.defaultMarker())
                .title(strMyName);
        m_markerMe = googleMap.addMarker(markerOptions);

        // The first placement zooms to 16. Later calls keep the zoom the camera last settled at, so a
        // user's zoom survives a marker move.
        if(m_zoom == 0)
            m_zoom = 16f;

        CameraPosition cameraPosition = new CameraPosition.Builder().target(m_posMe).zoom(m_zoom).build();
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the screen becomes visible, including on return from the map screen, and
        // reloads the fields from m_selAddress.
        updateUI();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Hides the result list and clear button, then attaches a watcher to each of the three fields
     * so any edit re-evaluates the save button; the address field thus has two watchers.
     */
    private void initUI() {
        addressList.setVisibility(View.GONE);
        btnRemoveSearch.setVisibility(View.GONE);

        edListener(txtAddress);
        edListener(txtAddressNo);
        edListener(txtAddressNotes);

        if(m_selAddress != null){
            // Set before setText so the address watcher ignores this programmatic change.
            setAddress = true;
            txtAddress.setText(m_selAddress.address());
            addressList.setVisibility(View.GONE);

            m_lat = m_selAddress.lat();
            m_lng = m_selAddress.lng();
            updateMarker();

            updateUIEditAdd();
        }
    }

    private void hideAddressInfo() {
        mapView.setVisibility(View.GONE);
        containerAddressinfo.setVisibility(View.GONE);
    }

    private void showAddressInfo() {
        mapView.setVisibility(View.VISIBLE);
        containerAddressinfo.setVisibility(View.VISIBLE);
    }

    private void onClickBtnRemoveSearch() {

    }

    /**
     * Permission is checked by the caller, startCurrentLocation, through
     * grantedLocationPermission. The progress dialog is dismissed on success and on failure; a
     * null location or a failure shows the same alert, and a real location is reverse-geocoded.
     */
    @SuppressLint("MissingPermission")
    private void getCurrentLocation() {
        Utils.showProgress(this);
        FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(this);
        locationClient.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, null)
                .addOnSuccessListener(location -> {
                    Utils.dismissProgress();
                    if (location != null) {
                        fetchAddress(location);
                    } else {
                        alertShowEnable(LangUtils.getInstance().getString(R.string.location_not_available_message));
                    }
                }).addOnFailureListener(e -> {
            Utils.dismissProgress();
            e.printStackTrace();
            alertShowEnable(LangUtils.getInstance().getString(R.string.location_not_available_message));
        });
    }

    /**
     * Records an existing grant; otherwise requests the permissions, and the answer arrives in
     * onRequestPermissionsResult.
     */
    private void enablePermissions() {
        if (PermissionsManager.areLocationPermissionsGranted(this)) {
            grantedLocationPermission = true;
        }

        if (!PermissionsManager.areLocationPermissionsGranted(this)) {
            PermissionsManager.requestLocationPermissions(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any permission result overwrites the flag, so a denial turns current location off again.
        grantedLocationPermission = PermissionsManager.isGranted(grantResults);

        if (grantedLocationPermission) {
            if (requestCode == PermissionsManager.REQUEST_LOCATION_PERMISSIONS_CODE) {
                // Re-checks the grant so the flag reflects the actual permission state.
                enablePermissions();
            }
        }
    }

    @Override
    public void updateLocation(Location location) {
        // Location updates are only logged here; the address flow uses getCurrentLocation instead.
        Log.i("Location: ", location.getLatitude() + ", " + location.getLongitude());
    }

    /**
     * Refreshes all fields from m_selAddress, moves the marker to its coordinates, then
     * re-highlights the tag and re-evaluates save.
     */
    private void updateUI() {

        if(m_selAddress != null){
            // Set so the setText below does not start a search.
            setAddress = true;
            txtAddress.setText(showFullAddress(m_selAddress));
            txtAddressNo.setText(m_selAddress.internalNumber());
            txtAddressNotes.setText(m_selAddress.addressNotes());
            addressList.setVisibility(View.GONE);

            m_lat = m_selAddress.lat();
            m_lng = m_selAddress.lng();
            updateMarker();
        }

        // Only with no address chosen are the address and number fields re-enabled.
        if(m_selAddress == null){
            txtAddress.setEnabled(true);
            txtAddressNo.setEnabled(true);
        }

        addressTagFunction();
    }

    /**
     * Called only from initUI with a non-null m_selAddress; it marks the flow as location-based so
     * goAddressActivity would show the map layout.
     */
    private void updateUIEditAdd() {

        isGeoLocation = true;
        txtAddress.setText(showFullAddress(m_selAddress));
        txtAddressNo.setText(m_selAddress.internalNumber());
        txtAddressNotes.setText(m_selAddress.addressNotes());

        addressTagFunction();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSuccess(List<AddressInfo> addressInfoList) {
        m_addressList = addressInfoList;
        // UI update
        runOnUiThread(() -> {
            if(m_addressList.size() > 0){
                addressList.setVisibility(View.VISIBLE);
            }else{
                addressList.setVisibility(View.GONE);
            }

            m_addressAdapter.update(m_addressList);
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_remove_search) {
            onClickBtnRemoveSearch();
        } else if (id == R.id.btn_put_location) {
            onClickBtnPutLocation();
        } else if (id == R.id.btn_mylocation) {
            startCurrentLocation();
        } else if (id == R.id.btn_enterlocation) {
            // The progress shown here is dismissed at the end of goAddressActivity.
            Utils.showProgress(this);
            isGeoLocation = false;
            showHeaderMap(true);
            goAddressActivity();
            // Hidden after showHeaderMap made it visible, so manual entry shows the header without
            // the map.
            containerMap.setVisibility(View.GONE);
            showKeyboard(txtAddress);
        } else if (id == R.id.btn_home) {
            onChangedTag(AddressInfo.HOME);
        } else if (id == R.id.btn_work) {
            onChangedTag(AddressInfo.BUILDING);
        } else if (id == R.id.btn_heart) {
            onChangedTag(AddressInfo.FAVORITE);
        } else if (id == R.id.btn_plus) {
            onChangedTag(AddressInfo.OTHER);
        } else if (id == R.id.btn_save) {
            onClickBtnSave();
        }
    }

    private void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT shows the keyboard as if the user had focused the field, not forced.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onClickItem(View v, int position) {
        if(m_selAddress == null)
            m_selAddress = new AddressInfo();

        setAddress(m_addressList.get(position),true);
    }

    /**
     * Refreshes fields, then lays out for the source: location-based shows the put-location button
     * and scrolls to the top; manual entry hides it, focuses the address field and scrolls to the
     * bottom. Either way the filter chooser is hidden and progress dismissed.
     */
    private void goAddressActivity() {
        updateUI();

        if (isGeoLocation) {
            btnPutLocation.setVisibility(View.VISIBLE);
            isContainerMap(true);
            containerInfo.smoothScrollTo(0, 0);
        } else {
            btnPutLocation.setVisibility(View.GONE);
            txtAddress.requestFocus();
            isContainerMap(false);
            containerInfo.smoothScrollTo(0,containerInfo.getBottom());
        }

        containerFilter.setVisibility(View.GONE);
        Utils.dismissProgress();
    }

    private void isContainerMap(boolean isMap) {
        // Only logs the detail screen view; the argument is not read.
        EventsImpl.getInstance().screenView(Events.ScreenView.MY_DIRECTIONS_DETAIL.screenName, getClass().getSimpleName());
    }

    /**
     * Header and back button are mutually exclusive; the map container follows the header.
     */
    private void showHeaderMap(boolean show){
        wowHeader.setVisibility(show ? View.VISIBLE : View.GONE);
        backButton.setVisibility(show ? View.GONE : View.VISIBLE);
        containerMap.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the new tag, repaints the tag buttons and re-evaluates the save button.
     */
    private void onChangedTag(String tag) {
        addressTag = tag;
        addressTagFunction();
    }

    /**
     * In ADD mode with the chooser hidden, back returns to the chooser: it clears the text, drops
     * m_selAddress and shows the filter again. In any other case the activity handles back
     * normally.
     */
    private void onClickBtnBack() {
        Utils.hideKeyboard(this);
        containerMap.setVisibility(View.VISIBLE);

        if(Session.getInstance().actionType() == Consts.ActionType.ADD)
            showHeaderMap(false);

        if (containerFilter.getVisibility() == View.GONE && Session.getInstance().actionType() == Consts.ActionType.ADD) {
            txtAddress.setText("");
            txtAddress.clearFocus();
            txtAddressNo.clearFocus();
            txtAddressNotes.clearFocus();

            m_selAddress = null;
            containerFilter.setVisibility(View.VISIBLE);
        } else {
            onBackPressed();
        }
    }

    private void onClickBtnPutLocation() {
        // Requires a chosen address; it is handed over through Session and its coordinates through
        // the "latitude" and "longitude" extras.
        if(m_selAddress == null){
            DialogUtils.INSTANCE.showSimpleMessage(this, R.string.lbl_please_choose_address, null);
            return;
        }

        Session.getInstance().setAddress(m_selAddress);

        Intent intent = new Intent(AddressActivity.this, MapActivity.class);

        intent.putExtra("latitude", m_lat);
        intent.putExtra("longitude", m_lng);

        startActivity(intent);
    }

    /**
     * Two guards: no address object, then (in processSaveRequest) an empty address string; both
     * show the same message.
     */
    private void onClickBtnSave() {
        if(m_selAddress == null){
            DialogUtils.INSTANCE.showSimpleMessage(this, R.string.msg_select_your_address, null);
            return;
        }

        processSaveRequest();
    }

    private void processSaveRequest() {
        if(m_selAddress.address().isEmpty()){
            DialogUtils.INSTANCE.showSimpleMessage(this, R.string.msg_select_your_address, null);
            return;
        }

        // Notes are copied into the address before the request so it carries the typed text.
        m_selAddress.setAddressNotes(txtAddressNotes.getText().toString());
        Session.getInstance().setIsClickedAddressButton(true);
        EventsImpl.getInstance().addressEvent(Events.AddressEvent.ADDRESS_INTENT, addressTag, "");

        // ADD creates a new address; any other action updates the existing one by id.
        if(Session.getInstance().actionType() == Consts.ActionType.ADD)
            addAddress();
        else
            updateAddress();
    }

    private void startCurrentLocation() {
        // Without the permission flag, a dialog is shown instead of a location request.
        if(grantedLocationPermission) {
            isGeoLocation = true;
            getCurrentLocation();

            EventsImpl.getInstance().useCurrentLocation();
        }
        else {
            String strMsg = getString(R.string.location_not_available_open_settings_message);
            alertShowEnable(strMsg);
        }
    }

    /**
     * Both overloads only unpack coordinates into fetchAddress(double, double).
     */
    private void fetchAddress(Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        fetchAddress(latitude, longitude);
    }

    private void fetchAddress(LatLng latLng) {
        double latitude = latLng.latitude;
        double longitude = latLng.longitude;

        fetchAddress(latitude, longitude);
    }

    /**
     * Only an ADD using device location geocodes the given coordinates; every other case uses
     * m_selAddress's own lat and lng and ignores the arguments. For example, in EDIT a tap on
     * my-location reverse-geocodes the stored address, not the device position.
     */
    private void fetchAddress(double lat, double lng) {
        if(isGeoLocation && Session.getInstance().actionType() == Consts.ActionType.ADD){
            req_lat = lat;
            req_lng = lng;
        }else{
            req_lat = m_selAddress.lat();
            req_lng = m_selAddress.lng();
        }

        GoogleAddressApi googleApi = new GoogleAddressApi();

        Utils.showProgress(this);
        // On a result, five fields and the request coordinates are copied into m_selAddress, and
        // updateAddressInfo shows the detail view, whose goAddressActivity dismisses progress. A
        // null result dismisses progress and alerts on the UI thread; onFailed only dismisses
        // progress and shows nothing.
        googleApi.fetchAddress(this, req_lat, req_lng, new GoogleAddressApi.GoogleAddressApiListener() {
            @Override
            public void onSuccess(AddressInfo addressInfo) {

                if(addressInfo != null) {
                    JSONObject loc = new JSONObject();
                    try {
                        loc.put("lat", req_lat);
                        loc.put("lng", req_lng);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if(m_selAddress == null)
                        m_selAddress = new AddressInfo();

                    m_selAddress.setAddress(addressInfo.address());
                    m_selAddress.setAddressName(addressInfo.addressName());
                    m_selAddress.setSubAddress(addressInfo.subAddress());
                    m_selAddress.setZipcode(addressInfo.zipcode());
                    m_selAddress.setState(addressInfo.state());
                    m_selAddress.setLocation(loc);

                    updateAddressInfo();
                }else{
                    Utils.dismissProgress();
                    runOnUiThread(() -> {
                        String strMsg = LangUtils.getInstance().getString(R.string.location_not_available_message);
                        alertShowEnable(strMsg);
                    });

                }
            }

            @Override
            public void onFailed() {
                Utils.dismissProgress();
            }
        });
    }

    /**
     * Posts to the UI thread because it is called from geocoding callbacks.
     */
    private void updateAddressInfo() {
        runOnUiThread(() -> {
            showHeaderMap(true);
            goAddressActivity();
        });
    }

    /**
     * Copies address, name, sub-address and place id; zipcode and state are not touched here. With
     * needLocation it forward-geocodes the text "address, subAddress".
     */
    private void setAddress(AddressInfo addressInfo, boolean needLocation) {
        m_selAddress.setAddress(addressInfo.address());
        m_selAddress.setAddressName(addressInfo.addressName());
        m_selAddress.setSubAddress(addressInfo.subAddress());
        m_selAddress.setPlaceId(addressInfo.placeId());

        if (needLocation) {
            String address = m_selAddress.address() + ", " + m_selAddress.subAddress();
            GoogleAddressApi googleApi = new GoogleAddressApi();
            Utils.showProgress(this);
            googleApi.fetchLocation(this, address, latLng -> {
                Utils.dismissProgress();
                // A null location dismisses progress and stops silently, leaving the previous
                // coordinates in place.
                if(latLng == null)
                    return;

                JSONObject loc = new JSONObject();
                try {
                    loc.put("lat", latLng.latitude);
                    loc.put("lng", latLng.longitude);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                m_selAddress.setLocation(loc);

                updateAddressInfo();

                m_lat = latLng.latitude;
                m_lng = latLng.longitude;

                runOnUiThread(() -> {
                    containerMap.setVisibility(View.VISIBLE);
                    updateMarker();

                    // Zipcode is filled only by reverse geocoding, so a missing one triggers
                    // fetchAddress with the coordinates just found.
                    if(m_selAddress.zipcode() == null || m_selAddress.zipcode().isEmpty()){
                        fetchAddress(latLng);
                    }
                });
            });
        }
    }

    /**
     * The request body for a new address: the user's name, phone and id are included, "default" is
     * always true, and "location" and "map_data" are sent as JSON strings, not nested objects.
     */
    private void addAddress() {
        JSONObject data = new JSONObject();
        JSONObject mapData = new JSONObject();

        try {
            mapData.put("library", "google");
            mapData.put("place_id", m_selAddress.placeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The typed number and notes are also stored on the user object before the request.
            AppInfo.getInstance().user().setInternalNumber(txtAddressNo.getText().toString());
            AppInfo.getInstance().user().setAddressNotes(txtAddressNotes.getText().toString());

            data.put("name", AppInfo.getInstance().user().fName());
            data.put("lastname", AppInfo.getInstance().user().lName());
            data.put("phone", AppInfo.getInstance().phone());
            data.put("address", txtAddress.getText().toString());
            data.put("address_notes", txtAddressNotes.getText().toString());
            data.put("internal_number", txtAddressNo.getText().toString());
            data.put("location", m_selAddress.location().toString());
            data.put("default", true);
            data.put("tag", addressTag);
            data.put("user_id", AppInfo.getInstance().user().getId());
            data.put("map_data", mapData.toString());
            data.put("zipcode", m_selAddress.zipcode());
            data.put("state", m_selAddress.state());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Utils.showProgress(this);
        AddressHelper.getInstance().addAddress(data, new BaseListener() {
            @Override
            public void onSuccess() {
                Utils.dismissProgress();

                EventsImpl.getInstance().addressEvent(Events.AddressEvent.ADDRESS_SUCCESS, addressTag, "");

                // Only success leaves the screen; a failure logs the server message and shows it
                // in a dialog.
                goMainActivity();
            }

            @Override
            public void onFailed(int code, String message) {
                Utils.dismissProgress();

                EventsImpl.getInstance().addressEvent(Events.AddressEvent.ADDRESS_ERROR, addressTag, message);
                DialogUtils.INSTANCE.showSimpleMessage(AddressActivity.this, message, null);
            }
        });
    }

    /**
     * The update body leaves out the name, phone and user id, keeps the address's current default
     * flag, and omits place_id when the place id is empty.
     */
    private void updateAddress() {
        JSONObject data = new JSONObject();
        JSONObject mapData = new JSONObject();

        try {
            mapData.put("library", "google");
            if(!m_selAddress.placeId().equals(""))
                mapData.put("place_id", m_selAddress.placeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            AppInfo.getInstance().user().setInternalNumber(txtAddressNo.getText().toString());
            AppInfo.getInstance().user().setAddressNotes(txtAddressNotes.getText().toString());

            data.put("address", txtAddress.getText().toString());
            data.put("location", m_selAddress.location().toString());
            data.put("default", m_selAddress.isDefault());
            data.put("address_notes", txtAddressNotes.getText().toString());
            data.put("internal_number", txtAddressNo.getText().toString());
            data.put("tag", addressTag);
            data.put("map_data", mapData.toString());
            data.put("zipcode", m_selAddress.zipcode());
            data.put("state", m_selAddress.state());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Utils.showProgress(this);
        // Success and failure handling match addAddress.
        AddressHelper.getInstance().updateAddress(m_selAddress.getId(), data, new BaseListener() {
            @Override
            public void onSuccess() {
                Utils.dismissProgress();

                EventsImpl.getInstance().addressEvent(Events.AddressEvent.ADDRESS_SUCCESS, addressTag, "");

                goMainActivity();
            }

            @Override
            public void onFailed(int code, String message) {
                Utils.dismissProgress();

                EventsImpl.getInstance().addressEvent(Events.AddressEvent.ADDRESS_ERROR, addressTag, message);
                DialogUtils.INSTANCE.showSimpleMessage(AddressActivity.this, message, null);
            }
        });
    }

    /**
     * Sets the Session flag and RESULT_OK so the caller can react, then closes the screen.
     */
    private void goMainActivity() {
        Session.getInstance().setShowAddressPage(true);

        setResult(RESULT_OK);

        finish();
    }

    /**
     * Each newline, tab or space becomes one space, one for one, and runs are not collapsed:
     * "A\n\tB" becomes "A  B" with two spaces.
     */
    private String showFullAddress(AddressInfo info) {
        return info.address().replaceAll("[\\n\\t ]", " ");
    }

    /**
     * Resets all four tag buttons to gray, then highlights the one matching addressTag; a tag
     * matching none leaves all gray. It ends by re-evaluating the save button.
     */
    private void addressTagFunction() {
        btnHome.setBackgroundResource(R.drawable.holder_add);
        btnWork.setBackgroundResource(R.drawable.holder_add);
        btnHeart.setBackgroundResource(R.drawable.holder_add);
        btnPlus.setBackgroundResource(R.drawable.holder_add);

        btnTxtHome.setTextColor(getResources().getColor(R.color.gray));
        imgHome.setColorFilter(getResources().getColor(R.color.gray));
        btnTxtWork.setTextColor(getResources().getColor(R.color.gray));
        imgWork.setColorFilter(getResources().getColor(R.color.gray));
        btnTxtHeart.setTextColor(getResources().getColor(R.color.gray));
        imgHeart.setColorFilter(getResources().getColor(R.color.gray));
        btnTxtPlus.setTextColor(getResources().getColor(R.color.gray));
        imgPlus.setColorFilter(getResources().getColor(R.color.gray));

        if(addressTag.equals(AddressInfo.HOME)){
            btnHome.setBackgroundResource(R.drawable.holder_add_hit);
            btnTxtHome.setTextColor(getResources().getColor(R.color.white));
            imgHome.setColorFilter(getResources().getColor(R.color.white));
        }else if(addressTag.equals(AddressInfo.BUILDING)){
            btnWork.setBackgroundResource(R.drawable.holder_add_hit);
            btnTxtWork.setTextColor(getResources().getColor(R.color.white));
            imgWork.setColorFilter(getResources().getColor(R.color.white));
        }else if(addressTag.equals(AddressInfo.FAVORITE)){
            btnHeart.setBackgroundResource(R.drawable.holder_add_hit);
            btnTxtHeart.setTextColor(getResources().getColor(R.color.white));
            imgHeart.setColorFilter(getResources().getColor(R.color.white));
        }else if(addressTag.equals(AddressInfo.OTHER)){
            btnPlus.setBackgroundResource(R.drawable.holder_add_hit);
            btnTxtPlus.setTextColor(getResources().getColor(R.color.white));
            imgPlus.setColorFilter(getResources().getColor(R.color.white));
        }

        filterData();
    }

    private void filterData() {
        // Save is enabled only when checkFields passes and a tag is set; it runs after every edit
        // and every tag change.
        btnSave.setEnabled(checkFields() && addressTag != null);
    }

    private boolean checkFields() {
        // The address must pass isData, and the notes must satisfy StringUtils.atLeast2Words; the
        // internal number is not checked.
        if (!isData(txtAddress.getText().toString())) return false;
        return StringUtils.atLeast2Words(txtAddressNotes.getText().toString());
    }

    private boolean isData(String field) {
        // Rejects null, the literal text "null" and anything shorter than 2 characters, which
        // includes empty: "a" fails and "ab" passes.
        return (field == null || field.equals("null") || field.equalsIgnoreCase("") || field.isEmpty() || field.length() < 2) ? false : true;
    }

    private void edListener(EditText et) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every change, including programmatic setText, so the button state
                // follows the fields.
                filterData();
            }
        });
    }

    private void alertShowEnable(String strMsg) {
        String btnTitle = LangUtils.getInstance().getString(R.string.lbl_ok);
        // A single OK button that only dismisses the dialog.
        DialogUtils.INSTANCE.showOneButtonDialog(this, null, strMsg, btnTitle, (view, dialog) -> dialog.dismiss());
    }
}
