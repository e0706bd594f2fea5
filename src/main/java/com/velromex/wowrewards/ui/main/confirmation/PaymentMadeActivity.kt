/*
 * Shows the payment breakdown of an order rebuilt from a string extra, including donation, tax,
 * service fee, discount, tip and total rows. initView fills the rows from the order summary, hides
 * the optional rows that don't apply, and puts placeholders in the points fields.
 * calculateWowPoints then converts the order through WowPointManager and overwrites those
 * placeholders when its callback runs. initView runs first, so the placeholders are written before
 * any result. The brand and two flags saved in Session decide which points fields are visible.
 */
package com.velromex.wowrewards.ui.main.confirmation

import android.os.Bundle
import android.view.View
import com.velromex.wowrewards.R
import com.velromex.wowrewards.constants.TaxType
import com.velromex.wowrewards.databinding.ActivityPaymentMadeBinding
import com.velromex.wowrewards.manager.RewardManager
import com.velromex.wowrewards.models.Order
import com.velromex.wowrewards.ui.main.MainBaseActivity
import com.velromex.wowrewards.ui.main.home.checkout.WowPointManager
import com.velromex.wowrewards.utils.LangUtils
import com.velromex.wowrewards.utils.Session
import com.velromex.wowrewards.utils.Utils

class PaymentMadeActivity : MainBaseActivity() {


    private lateinit var binding: ActivityPaymentMadeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentMadeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The sender must put the order string under the Order class's simple name as the key.
        val order = Order(intent.getStringExtra(Order::class.simpleName))

        initView(order)
        calculateWowPoints(order)
    }

    private fun calculateWowPoints(order: Order) {
        // The progress indicator is dismissed only inside the conversion callback.
        Utils.showProgress(this)
        // Pesos get two decimals after a dollar sign, so 12.5 becomes "$12.50". Points are
        // truncated to an integer, so 120.9 becomes "120".
        WowPointManager.convert(order) { wowPoints ->
            binding.containerWowPointsCheckout.txtBalance.text =
                "$" + String.format("%.2f", wowPoints!!.pesos())
            binding.containerWowPointsCheckout.txtPoints.text =
                getString(
                    R.string.lbl_balance_account_points,
                    wowPoints.puntos().toInt().toString()
                )
            Utils.dismissProgress()
        }
    }

    private fun initView(order: Order) {

        binding.actionHeader.setOnClickLeftListener { onBackPressed() }

        // This row adds tax to the subtotal, so a subtotal of 100 with tax 16 shows 116 even when
        // the tax row below also lists 16.
        binding.lblSubtotal.text =
            Utils.formatPrice(order.summary().subtotal() + order.summary().tax())

        if (order.summary().extraValue() > 0) {
            binding.containerDon.visibility = View.VISIBLE
            // The donation prints the value's default string form after a dollar sign rather than
            // going through formatPrice.
            binding.lblDonValue.text = String.format("$%s", order.summary().extraValue())
        } else binding.containerDon.visibility = View.GONE

        // The tax row appears only for the NO_INCLUDED tax type.
        if (order.taxType() == TaxType.NO_INCLUDED) {
            binding.containerTax.visibility = View.VISIBLE
            binding.lblTax.text = Utils.formatPrice(order.summary().tax())
        } else binding.containerTax.visibility = View.GONE

        if (order.summary().serviceFee() > 0) {
            binding.containerServiceFee.visibility = View.VISIBLE
            binding.titleServiceFee.text =
                LangUtils.getInstance().titleServiceFeeString(order.summary().serviceFeeRate().toDouble())
            binding.lblServiceFee.text = Utils.formatPrice(order.summary().serviceFee().toDouble())
        } else binding.containerServiceFee.visibility = View.GONE

        binding.lblDeliveryFee.text = Utils.formatPrice(order.summary().delivery_price())

        if (order.summary().discount() > 0) {
            binding.rlDiscountContainer.visibility = View.VISIBLE
            binding.txtDiscount.text = Utils.formatDiscountPrice(order.summary().discount())
            // The label embeds the raw discount value, while the amount goes through
            // formatDiscountPrice.
            binding.txtDiscountLbl.text = getString(
                R.string.lbl_discount_chkout_lonely,
                order.summary().discount().toString()
            )
        } else binding.rlDiscountContainer.visibility = View.GONE

        if (order.summary().driverTip() > 0) {
            binding.containerDriverTip.visibility = View.VISIBLE
            binding.lblDriverTip.text = Utils.formatPrice(order.summary().driverTip())
        } else binding.containerDriverTip.visibility = View.GONE

        binding.lblTotalPrice.text = Utils.formatPrice(order.summary().total())

        // Placeholders stay until the conversion callback replaces them.
        binding.containerWowPointsCheckout.txtBalance.text = "..."
        binding.containerWowPointsCheckout.txtPoints.text = "..."

        // Wow Points
        if (RewardManager.getInstance()
                .brandShouldHideWowPoints(order.business().brandId()) ||
            (!Session.getInstance().savedShowPoints && !Session.getInstance().savedShowAmount)
        ) {
            // The whole points block is hidden when the brand hides points, or when both the saved
            // show-points and show-amount flags are off.
            binding.containerPoints.visibility = View.GONE
        } else {
            binding.containerPoints.visibility = View.VISIBLE
            // INVISIBLE keeps the hidden field's space in the layout, unlike GONE.
            if (Session.getInstance().savedShowAmount)
                binding.containerWowPointsCheckout.txtBalance.visibility = View.VISIBLE
            else
                binding.containerWowPointsCheckout.txtBalance.visibility = View.INVISIBLE
            if (Session.getInstance().savedShowPoints)
                binding.containerWowPointsCheckout.txtPoints.visibility = View.VISIBLE
            else binding.containerWowPointsCheckout.txtPoints.visibility = View.INVISIBLE
        }
    }
}
