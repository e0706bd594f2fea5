/*
 * A bottom sheet shows a reward product's name, image and instruction, with delivery, pickup and
 * check-in buttons that forward taps to callbacks given in the constructor. onCreateDialog makes
 * the sheet open fully expanded, onCreateView inflates the binding, and onViewCreated runs
 * initView. initView closes the sheet at once when business or behaviorItemMixed is missing, and
 * greys buttons whose product is absent. For one brand, check-in is rerouted to the ask-cashier
 * callback.
 */
package com.velromex.wowrewards.ui.main.home.business.reward

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velromex.wowrewards.R
import com.velromex.wowrewards.constants.Config
import com.velromex.wowrewards.databinding.HowToGetRewardDialogBinding
import com.velromex.wowrewards.models.BehaviorItemMixed
import com.velromex.wowrewards.models.Business

class HowToGetRewardDialogFragment(
    val business: Business? = null,
    val behaviorItemMixed: BehaviorItemMixed? = null,
    val onDelivery: () -> Unit = {},
    val onPickup: () -> Unit = {},
    val onCheckIn: () -> Unit = {},
    val onShowTerms: () -> Unit = {},
    val onShowAskCashier: () -> Unit = {}
) : BottomSheetDialogFragment() {

    private var _binding: HowToGetRewardDialogBinding? = null
    // Non-null accessor that throws unless onCreateView has already set _binding.
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog builds the dialog, or it will not
        // apply.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val parentLayout =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val behaviour = BottomSheetBehavior.from(parentLayout)
            // Peek height equals the full screen height, for example 2400 on a 2400-pixel screen,
            // so even the collapsed sheet fills the screen.
            val peekHeight: Int = Resources.getSystem().displayMetrics.heightPixels
            behaviour.peekHeight = peekHeight
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = HowToGetRewardDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        if (business == null || behaviorItemMixed == null) {
            dismiss()
            return
        }
        // The !! throws if a mixed item arrives without a product.
        val product = behaviorItemMixed.product!!
        binding.productName.text = product.name
        val imageRestaurant = product.logo()
        val imageDelivery = behaviorItemMixed.itemDelivery?.image()
        // The restaurant logo wins, and the delivery image is used only when the logo is null.
        val imageURL = imageRestaurant ?: imageDelivery

        binding.labelInstruction.text = behaviorItemMixed.behaviorItem?.instruction()
        Glide.with(this).load(imageURL).into(binding.productImage)

        binding.btnDelivery.setOnClickListener {
            // The sheet closes only when a delivery product exists, but the callback runs either
            // way. A greyed button therefore leaves the sheet open while the caller reacts.
            if (behaviorItemMixed.productDelivery != null) dismiss()
            onDelivery.invoke()
        }
        binding.btnPickup.setOnClickListener {
            if (behaviorItemMixed.productDelivery != null) dismiss()
            onPickup.invoke()
        }
        binding.btnCheckIn.setOnClickListener {
            if (behaviorItemMixed.productRestaurant != null) dismiss()
            onCheckIn.invoke()
        }
        binding.termsAndCondition.setOnClickListener {
            onShowTerms.invoke()
        }
        binding.btnShowDetail.setOnClickListener {
            dismiss()
        }
        // Pickup depends on productDelivery too, so both buttons grey together.
        if (behaviorItemMixed.productDelivery == null) {
            binding.btnDelivery.forceGrey()
            binding.btnPickup.forceGrey()
        }
        if (behaviorItemMixed.productRestaurant == null) {
            binding.btnCheckIn.forceGrey()
        }

        // For this brand, check-in is always greyed and its earlier listener is replaced. A tap
        // always closes the sheet and asks the cashier.
        if (business.brandId() == Config.BK_BRAND_ID) {
            binding.btnCheckIn.forceGrey()

            binding.btnCheckIn.setOnClickListener {
                dismiss()
                onShowAskCashier.invoke()
            }


        }
    }

    companion object {
        const val TAG = "HowToGetRewardDialogFragment"
    }
}

/**
 * Returns the earliest match and throws NoSuchElementException when no business has the brand.
 */
fun List<Business>.filterByBrand(brandID: Int): Business = this.first { it.brandId() == brandID }
