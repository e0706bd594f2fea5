package com.velromex.wowrewards.ui.main.confirmation

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.velromex.wowrewards.R
import com.velromex.wowrewards.constants.Consts
import com.velromex.wowrewards.constants.OrderType
import com.velromex.wowrewards.databinding.ActivityConfirmationBinding
import com.velromex.wowrewards.events.EventsImpl
import com.velromex.wowrewards.gps.PermissionsManager
import com.velromex.wowrewards.manager.MessageManager
import com.velromex.wowrewards.manager.OrderManager
import com.velromex.wowrewards.manager.SocketManager
import com.velromex.wowrewards.models.AddressInfo
import com.velromex.wowrewards.models.DriverPush
import com.velromex.wowrewards.models.Order
import com.velromex.wowrewards.models.OrderStatus
import com.velromex.wowrewards.models.Product
import com.velromex.wowrewards.ui.main.MainBaseActivity
import com.velromex.wowrewards.ui.main.home.checkout.ProductView
import com.velromex.wowrewards.ui.main.myorders.chat.ChatActivity
import com.velromex.wowrewards.utils.ImageUtils
import com.velromex.wowrewards.utils.PaymentUtils
import com.velromex.wowrewards.utils.Session
import com.velromex.wowrewards.utils.SnackbarUtils
import com.velromex.wowrewards.utils.StringUtils
import com.velromex.wowrewards.utils.Utils
import com.velromex.wowrewards.utils.changeWindowBarsColor
import com.velromex.wowrewards.utils.getStatusBarHeight
import com.velromex.wowrewards.widget.WowAlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException

/**
 * Request codes for returning from permission settings; each value must differ from the others.
 */
private const val REQUEST_BS_PHONE_PERMISSION_SETTING = 12

private const val REQUEST_DRIVE_CALL_PERMISSION_SETTING = 13

private const val REQUEST_INFORMATION_NUMBER_PERMISSION_SETTING = 11

class ConfirmationActivity : MainBaseActivity() {

    private var googleMap: GoogleMap? = null
    private var isReadyMap = false
    internal var isObserver = false
    private var m_posMe: LatLng? = null
    private var m_markerMe: Marker? = null
    private var m_posBusiness: LatLng? = null
    private var m_markerBusiness: Marker? = null
    private var m_posDriver: LatLng? = null
    private var m_markerDriver: Marker? = null

    private var orderType = 0
    private var currentRequestPermission = 0
    private lateinit var viewModel: ConfirmationViewModel

    private lateinit var sheetBehavior: BottomSheetBehavior<*>

    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED)
                binding.behavior.btnUpdate.visibility = View.VISIBLE
            else binding.behavior.btnUpdate.visibility = View.INVISIBLE
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    private lateinit var binding: ActivityConfirmationBinding

    init {
        Session.getInstance().load()
    }

    private var firstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        changeWindowBarsColor(this)

        viewModel = ViewModelProvider(this)[ConfirmationViewModel::class.java]
        registerObserves()
        initView(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        registerAppReceiver(updateOrderReceiver, IntentFilter(Consts.UPDATED_ORDER))
        registerAppReceiver(updateDriverReceiver, IntentFilter(Consts.UPDATED_DRIVER))
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        unregisterReceiver(updateOrderReceiver)
        unregisterReceiver(updateDriverReceiver)
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    private val updateOrderReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (!viewModel.isLoadingOrder) viewModel.loadOrder()
        }
    }

    private val updateDriverReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (viewModel.isLoadingOrder) return

            val order: Order? = Session.getInstance().order()
            var push: DriverPush? = null
            try {
                push = DriverPush(intent.getStringExtra("args"))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            when {
                order != null && push != null && StringUtils.isNotBlank(push.location()) -> {
                    if (order.driver() != null) {
                        if (order.driver().getId() == push.driverId() && showDriverTracking()) {
                            updateDriverPosition(LatLng(push.lat(), push.lng()), true)
                        }
                    } else {
                        viewModel.loadOrder()
                    }
                }
                push == null && order!!.driver() != null -> viewModel.loadOrder()
            }
        }
    }

    private fun registerObserves() {
        viewModel.currentLoadingState.observe(this) { isLoading: Boolean ->
            changeLoadingVisibility(
                isLoading
            )
        }
        viewModel.currentOrderState.observe(this) { order: Order? -> setupOrder(order) }
        viewModel.currentShowToastUpdated.observe(this) { showToastStatusUpdated() }
    }

    private fun initView(savedInstanceState: Bundle?) {
        sheetBehavior = BottomSheetBehavior.from(binding.behavior.bottomSheetView)
        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        binding.btnClose.setOnClickListener { onBackPressed() }
        binding.btnFaq.setOnClickListener {
            startActivity(
                Intent(
                    this@ConfirmationActivity, FaqActivity::class.java
                )
            )
        }
        binding.behavior.btnShowDetail.setOnClickListener {
            if (sheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) sheetBehavior.state =
                BottomSheetBehavior.STATE_EXPANDED else sheetBehavior.state =
                BottomSheetBehavior.STATE_COLLAPSED
        }
        binding.behavior.btnUpdate.setOnClickListener { viewModel.loadOrder(true) }
        binding.behavior.containerShowAddress.setOnClickListener { openAddressContainer() }
        binding.behavior.containerShowProducts.setOnClickListener { openProductsContainer() }
        binding.behavior.containerPaymentMade.setOnClickListener {
            val intent = Intent(this, PaymentMadeActivity::class.java)
            intent.putExtra(Order::class.simpleName, Session.getInstance().order().toString())
            startActivity(intent)
        }
        binding.behavior.btnDriverChat.setOnClickListener {
            Session.getInstance().setChatType(Consts.ChatType.DRIVER)
            goChatActivity()
        }
        binding.behavior.btnDriverPhone.setOnClickListener { callDriver() }
        binding.mapView.onCreate(savedInstanceState)
    }

    private fun changeLoadingVisibility(show: Boolean) {
        if (show) Utils.showProgress(this) else Utils.dismissProgress()
    }

    private fun openAddressContainer() {

        val containerTypeAddress = binding.behavior.typeAddressContainer

        val openAddress: ImageView = binding.behavior.openAddress
        val userAddress: TextView = binding.behavior.userAddress
        val isOpen: Boolean = if (openAddress.tag == null) false else openAddress.tag as Boolean
        if (isOpen) {
            userAddress.maxLines = 1
            openAddress.tag = false
            openAddress.setImageResource(R.drawable.down_arrow)

            containerTypeAddress.visibility = View.GONE
        } else {
            userAddress.maxLines = 10
            openAddress.tag = true
            openAddress.setImageResource(R.drawable.up_arrow)

            containerTypeAddress.visibility = View.VISIBLE
        }

        if (orderType != OrderType.DELIVERY) {
            containerTypeAddress.visibility = View.GONE
        }

    }

    private fun openProductsContainer() {

        val containerProducts = binding.behavior.containerProducts
        val openProduct = binding.behavior.openProducts

        val isOpen = if (openProduct.tag == null) false else openProduct.tag as Boolean

        if (isOpen) {
            openProduct.tag = false
            openProduct.setImageResource(R.drawable.down_arrow)

            containerProducts.visibility = View.GONE
        } else {
            openProduct.tag = true
            openProduct.setImageResource(R.drawable.up_arrow)

            containerProducts.visibility = View.VISIBLE
        }


    }

    private fun setupBottomSheet(order: Order) {
        if (order.isFromDominos) {
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            binding.behavior.btnShowDetail.visibility = View.INVISIBLE
        } else {
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            binding.behavior.btnShowDetail.visibility = View.VISIBLE
            binding.behavior.bottomSheetView.post {
                setPeekHeightToBottomSheet()
                sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
        sheetBehavior.removeBottomSheetCallback(sheetCallback)
        sheetBehavior.addBottomSheetCallback(sheetCallback)
    }

    private fun setPeekHeightToBottomSheet() {
        val statusAndDriverHeight: Int = if (binding.behavior.containerStatusAndDriver.visibility == View.VISIBLE) {
            binding.behavior.titleOrder.height + binding.behavior.etaStatusView.height + (
                    (
                            binding.behavior.etaStatusView.layoutParams
                                    as? MarginLayoutParams)?.bottomMargin ?: 0)
        } else {
            binding.behavior.containerOrder.height
        }
        var peekHeight: Int = (((binding.behavior.bottomSheetView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) + binding.behavior.btnUpdate.height + ((binding.behavior.btnUpdate.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0) + binding.behavior.containerScrollable.paddingTop)
        peekHeight += binding.behavior.btnShowDetail.height + statusAndDriverHeight + getStatusBarHeight()

        binding.behavior.bottomSheetView.post {
            sheetBehavior.setPeekHeight(peekHeight,false)
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private fun setupOrder(order: Order?) {
        if (order == null) {
            showAlert()
            return
        }
        if (!order.isFromDominos) {
            binding.mapView.onResume()
            binding.mapView.getMapAsync { mMap: GoogleMap ->
                googleMap = mMap
                if (googleMap != null && googleMap!!.uiSettings != null) {
                    googleMap!!.uiSettings.isZoomControlsEnabled = false
                    googleMap!!.uiSettings.isCompassEnabled = false
                    googleMap!!.uiSettings.isMyLocationButtonEnabled = false
                }
                isReadyMap = true
                updateMarker()
            }
            if (binding.mapView.viewTreeObserver.isAlive) {
                binding.mapView.viewTreeObserver.addOnGlobalLayoutListener(object :
                    OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding.mapView.viewTreeObserver
                            .removeOnGlobalLayoutListener(this)
                        isObserver = true
                        updateMarker()
                    }
                })
            } else {
                isObserver = true
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            updateUI(order)
            setupBottomSheet(order)
        }
    }

    private fun showToastStatusUpdated() {
        SnackbarUtils.success(this, binding.container, getString(R.string.status_update_successfully))
    }

    private fun updateUI(order: Order) {

        val orderModel = order.getOrderModel()

        if (order.orderType() == OrderType.DELIVERY) {

            binding.behavior.lblTitleAddress.text = getString(R.string.lbl_address_to_delivery)
            binding.behavior.userAddress.text = order.customer().fullAddress()

        } else {

            binding.behavior.lblTitleAddress.text = getString(R.string.lbl_address_to_pickup)
            binding.behavior.userAddress.text = order.business().address()

        }

        orderType = order.orderType()

        if (order.hasDriver()) {
            if (order.driver() != null) {
                binding.behavior.driverName.text = "${order.driver().name} ${order.driver().lastName}"

                val image = order.driver().image()

                if (StringUtils.isNotBlank(image)) Glide.with(this).load(image)
                    .into(binding.behavior.driverImage)
            } else {
                binding.behavior.driverName.text = order.externalDriver().name()
                binding.behavior.btnDriverChat.visibility = View.GONE

                val image = order.externalDriver().image()

                if (StringUtils.isNotBlank(image)) Glide.with(this).load(image)
                    .into(binding.behavior.driverImage)
            }
            binding.behavior.containerShowDriver.visibility = View.VISIBLE
        } else {
            binding.behavior.containerShowDriver.visibility = View.GONE
        }

        binding.behavior.orderStatus.text = OrderManager.getInstance().getStatusText(
            order.status(),
            order.orderType(),
            order.isFromDominos
        )

        binding.behavior.tvOrder.text = "#" + order.id

        binding.behavior.businessName.text = order.business().name

        val productList: List<Product> = order.productList()
        val productsCount = productList.size

        binding.behavior.countProducts.text = if (productsCount == 1) getString(
            R.string.alone_product
        ) else getString(R.string.count_products, productsCount)

        binding.behavior.totalAmount.text = Utils.formatPrice(order.summary().total())

        val paymentIcon = PaymentUtils.getPaymentIcon(order.paymentGateway())
        if (paymentIcon != null) binding.behavior.paymentMethodIcon.setImageResource(paymentIcon)
        binding.behavior.paymentMethodIcon.visibility =
            if (paymentIcon != null) View.VISIBLE else View.GONE
        binding.behavior.paymentMethodText.text = getString(
            PaymentUtils.getPaymentText(order.paymentGateway())
        )


        val orderStatus = OrderStatus.from(order.status())

        binding.behavior.etaStatusView.updatePoint(orderStatus.point())
        binding.behavior.etaStatusView.orderType(order.orderType())

        //ETA
        binding.etaTime.text =
            if (orderStatus.getStatus() == OrderStatus.PREORDER.ordinal) getString(
                R.string.estimated_delivery_time,
                orderModel.preOrderDateTime(),
            ) else
                getString(
                    if (orderType == OrderType.DELIVERY) R.string.estimated_delivery_time else R.string.estimated_pickup_time,
                    orderModel.getTimeDelayFormatted().first
                )

        if (orderStatus.point() == 0) {
            binding.etaTime.text = getString(
                R.string.try_later
            )
        }

        if (order.customer().tag() == AddressInfo.HOME) {
            binding.behavior.addressInfoIcon.setImageResource(R.drawable.ic_loc_home)
            binding.behavior.addressInfoText.text = getString(R.string.lbl_location_home)
        } else if (order.customer().tag() == AddressInfo.BUILDING) {
            binding.behavior.addressInfoIcon.setImageResource(R.drawable.ic_loc_work)
            binding.behavior.addressInfoText.text = getString(R.string.lbl_location_work)
        } else if (order.customer().tag() == AddressInfo.FAVORITE) {
            binding.behavior.addressInfoIcon.setImageResource(R.drawable.ic_loc_heart)
            binding.behavior.addressInfoText.text = getString(R.string.lbl_location_couple)
        } else if (order.customer().tag() == AddressInfo.OTHER) {
            binding.behavior.addressInfoIcon.setImageResource(R.drawable.ic_loc_map)
            binding.behavior.addressInfoText.text = getString(R.string.lbl_location_other)
        }

        binding.behavior.imgEtaStatus.setImageResource(orderStatus.getStatusImage(order.orderType()))

        //Track your order
        val showTrackYourOrder = order.dataDriver() == null

        binding.mapView.visibility = if (showTrackYourOrder) View.VISIBLE else View.GONE
        binding.behavior.containerStatusAndDriver.visibility =
            if (showTrackYourOrder) View.VISIBLE else View.GONE
        binding.webView.visibility = if (showTrackYourOrder) View.GONE else View.VISIBLE

        if (!showTrackYourOrder) {
            binding.behavior.containerShowDriver.visibility = View.VISIBLE
            binding.behavior.btnDriverChat.visibility = View.GONE
            binding.behavior.driverName.text = order.dataDriverName()
            loadWebView(order.linkLocation())
        }

        val pin: String? = order.pin()

        if (pin != null) {
            binding.behavior.containerTextPin.visibility = View.VISIBLE
            binding.behavior.tvPin.text = pin
        }


        setProducts(productList)

        updateMarker()

        setPeekHeightToBottomSheet()
    }

    private fun loadWebView(url: String) {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.loadUrl(url)
    }

    private fun setProducts(products: List<Product>) {
        binding.behavior.containerProducts.removeAllViews()
        for (product in products) {
            val view = ProductView.inflate(product, false, object :
                ProductView.ProductActionsListener {
                override fun editProduct(product: Product) {
                    //Do not edit
                }

                override fun removeProduct(product: Product) {
                    //Do not remove
                }
            })
            binding.behavior.containerProducts.addView(view)
        }
    }

    private fun showAlert() {
        val dialog = WowAlertDialog(this)
        dialog.setTitle(R.string.lbl_ordering_co)
        dialog.setMessage(R.string.msg_can_you_please_report_your_action)
        dialog.show()
    }

    fun updateMarker() {
        val order = Session.getInstance().order()

        if (!isReadyMap || !isObserver) {
            return
        }
        if (m_markerMe != null) {
            m_markerMe!!.remove()
        }
        if (m_markerDriver != null) {
            m_markerDriver!!.remove()
        }
        if (m_markerBusiness != null) {
            m_markerBusiness!!.remove()
        }

        m_posMe = LatLng(order.customer().lat(), order.customer().lng())
        m_markerMe = googleMap!!.addMarker(
            MarkerOptions()
                .position(m_posMe!!)
                .icon(ImageUtils.getHomeMarker(this))
                .title("")
        )
        val builder = LatLngBounds.Builder()
        builder.include(m_markerMe!!.position)
        val business = order.business()
        if (business.isLocation) {
            m_posBusiness = LatLng(business.lat(), business.lng())
            m_markerBusiness = googleMap!!.addMarker(
                MarkerOptions()
                    .position(m_posBusiness!!)
                    .icon(ImageUtils.getRestaurantMarker(this))
                    .title("")
            )
            builder.include(m_markerBusiness!!.position)
        }
        if (showDriverTracking() && order.driver() != null) {
            SocketManager.getInstance().joinDriverRoom(order.driver().id)
            if (StringUtils.isNotBlank(order.driver().location())) {
                val loc = LatLng(order.driver().lat(), order.driver().lng())
                updateDriverPosition(loc, false)
                builder.include(m_markerDriver!!.position)
            }
        }
        val bounds = builder.build()
        val cu = CameraUpdateFactory.newLatLngBounds(bounds, 200)
        try {
            googleMap!!.animateCamera(cu)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateDriverPosition(latLng: LatLng, updateDriverZoom: Boolean) {
        if (googleMap != null) {
            if (m_markerDriver != null) {
                m_markerDriver!!.remove()
            }
            m_posDriver = latLng
            m_markerDriver = googleMap!!.addMarker(
                MarkerOptions()
                    .position(m_posDriver!!)
                    .icon(ImageUtils.getDriverMarker(this))
                    .title("")
            )
            if (updateDriverZoom && m_markerMe != null && m_markerDriver != null) {
                val builder = LatLngBounds.Builder()
                    .include(m_markerMe!!.position)
                    .include(m_markerDriver!!.position)
                val bounds = builder.build()
                val cu = CameraUpdateFactory.newLatLngBounds(bounds, 200)
                try {
                    googleMap!!.animateCamera(cu)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun showDriverTracking(): Boolean {
        val status: OrderStatus = OrderStatus.from(Session.getInstance().order().status())
        return (status.point() == OrderStatus.THREE_POINTS || status == OrderStatus.ACCEPTED_BY_DRIVER ||
                status == OrderStatus.DRIVER_ALMOST_ARRIVED_TO_BUSINESS)
    }

    //region ACTIONS
    private fun goChatActivity() {
        val order = Session.getInstance().order()

        //Borramos mensajes de chat si trae un pedido diferente.
        if (order.id != Session.getInstance().orderId()) {
            MessageManager.getInstance().messageList().clear()
        }
        Session.getInstance().setOrderId(order.id)
        startActivity(Intent(this, ChatActivity::class.java))
    }

    private fun callDriver() {
        val order = Session.getInstance().order()
        if (order.dataDriver() != null) {
            currentRequestPermission = REQUEST_DRIVE_CALL_PERMISSION_SETTING
            if (isPermissionGranted()) {
                EventsImpl.getInstance().clickToCall()
                startActivity(
                    Intent(Intent.ACTION_CALL, Uri.parse("tel:" + order.dataDriverPhone()))
                )
            }
        } else if (order.driver() != null && order.driver().cellphone() != null ||
            order.externalDriver() != null && order.externalDriver().phone() != null
        ) {
            currentRequestPermission = REQUEST_DRIVE_CALL_PERMISSION_SETTING
            if (isPermissionGranted()) {
                EventsImpl.getInstance().clickToCall()
                startActivity(
                    Intent(
                        Intent.ACTION_CALL,
                        Uri.parse(if (order.driver() != null) "tel:" + order.driver()
                            .cellphone() else "tel:" + order.externalDriver().phone())
                    )
                )
            }
        }
    }
    //endregion

    // region permission
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PermissionsManager.REQUEST_CALL_PHONE_PERMISSION_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                when (currentRequestPermission) {
                    REQUEST_DRIVE_CALL_PERMISSION_SETTING -> callDriver()
                }
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE) &&
                !shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE) &&
                !PermissionsManager.isCallPhonePermissionGranted(this)
            ) {
                goSettings()
            }
        }
    }

    private fun goSettings() {
        val snackBar =
            Snackbar.make(binding.container, resources.getString(R.string.msg_no_call_permission_snackbar), Snackbar.LENGTH_INDEFINITE)
                .setAction(resources.getString(R.string.settings)) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri: Uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }
        val textView = snackBar.view.findViewById<View>(R.id.snackbar_text) as TextView
        textView.maxLines = 5
        snackBar.show()
    }

    private fun isPermissionGranted(): Boolean {
        if (PermissionsManager.isCallPhonePermissionGranted(this)) {
            return true
        }
        PermissionsManager.requestCallPhonePermission(this)
        return false
    }
    //endregion
}
