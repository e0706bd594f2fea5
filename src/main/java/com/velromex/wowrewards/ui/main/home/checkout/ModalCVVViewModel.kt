/*
 * Drives a slide-up CVV modal whose views already live in CheckoutActivity's layout, for a stored
 * OpenPay card chosen at checkout. The constructor wires views through initViewSettings. CVV
 * listeners, the card label and the brand icon are set up only for OpenPay or OpenPay Mastercard.
 * getCard finds the selected card by matching the card_id in the checkout's paymethodData against
 * PaymentManager's OpenPay card list, and that card's brand decides whether 3 or 4 digits are
 * required. Accepting a long enough CVV hands it to cvvObserver and slides the modal away through
 * animationView, while shouldBePresented tells callers whether to show it.
 */
package com.velromex.wowrewards.ui.main.home.checkout

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velromex.wowrewards.R
import com.velromex.wowrewards.constants.Config
import com.velromex.wowrewards.manager.PaymentManager
import com.velromex.wowrewards.models.Card
import com.velromex.wowrewards.models.CartActive
import com.velromex.wowrewards.models.PayMethods
import com.velromex.wowrewards.utils.Session
import com.velromex.wowrewards.utils.Utils
import com.velromex.wowrewards.widget.ClickButton
import org.json.JSONObject
import java.io.IOException

/**
 * A lambda, so the pixel size is read from the system display metrics at every call; screenHeight
 * is the off-screen offset animationView slides to and from.
 */
var screenWidth: () -> Float = { Resources.getSystem().displayMetrics.widthPixels.toFloat() }

var screenHeight: () -> Float = { Resources.getSystem().displayMetrics.heightPixels.toFloat() }

class ModalCVVViewModel(
	val mContext: CheckoutActivity,
	val cart: CartActive,
	val payType: PayMethods?,
) : View.OnClickListener {

	/**
	 * Re-runs getCard on every call; a missing card or brand gives an empty string, which falls to
	 * the 3-digit rule and the generic icon.
	 */
	var typeCC: () -> String = {
		val card = getCard()
		card?.get("brandCardName") as? String ?: ""
	}

	var mView: View? = null
	var doneButton: ClickButton? = null
	var imageCard: ImageView? = null
	var cardNumberTV: TextView? = null
	var cvvInputET: EditText? = null
	/**
	 * Receives the accepted CVV; if still null when accept is pressed, the value is dropped.
	 */
	var cvvObserver: CVVModalObserver? = null
	var sv: ConstraintLayout? = null

	/**
	 * The activity's layout must already contain every id looked up here, because lookups happen
	 * during construction.
	 */
	init {
		initViewSettings()
	}

	@SuppressLint("ClickableViewAccessibility")
	fun initViewSettings() {
		mContext.findViewById<TextView>(R.id.modal_cvv_title_tv).text =
			Config.CVV_TITLE_CONF ?: "Indícanos el CVV de tu tarjeta de crédito"

		mView = mContext.findViewById<View>(R.id.cvv_view)
		doneButton = mContext.findViewById(R.id.btn_cvv_accept)
		imageCard = mContext.findViewById<ImageView>(R.id.image_card_cvv)
		cardNumberTV = mContext.findViewById<TextView>(R.id.card_number_cvv_tv)
		cvvInputET = mContext.findViewById<EditText>(R.id.cvv_modal_tv)
		sv = mContext.findViewById<ConstraintLayout>(R.id.background_modal_view)

		mView?.setOnClickListener(this)
		// For other pay types only the title and the background tap listener are set.
		if (payType != null && (payType.isOpenPay || payType.isOpenPayMastercard)) {
			cvvInputET?.addTextChangedListener(object : TextWatcher {
				override fun beforeTextChanged(
					s: CharSequence?,
					start: Int,
					count: Int,
					after: Int,
				) {
				}

				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
					// Example: for american_express the fourth typed digit clears focus and hides
					// the keyboard; for other brands the third does.
					if (s.toString().length >= if (typeCC.invoke() == "american_express") 4 else 3) {
						cvvInputET?.clearFocus()
						Utils.hideKeyboard(mContext as Activity)
					}
				}

				override fun afterTextChanged(s: Editable?) {

				}
			})

			// Refocusing empties the field, so editing after the auto-dismiss starts from blank.
			cvvInputET?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
				if (hasFocus) {
					cvvInputET?.setText("")
				}
			}
			doneButton?.setOnClickListener {
				// Same threshold as the text watcher: 4 digits for american_express, otherwise 3.
				if (cvvInputET?.text.toString().length >= (if (typeCC() == "american_express") 4 else 3)) {
					cvvObserver?.cvv = cvvInputET?.text.toString()

					animationView(false)
					cvvInputET?.setText("")
				} else {
					mContext.showCustomAlertDialog(
						"CVV Incorecto",
						"Debe tener un mínimo de ${if (typeCC() == "american_express") "4" else "3"} dígitos.",
						{ dialog, _, _ ->
							dialog?.dismiss()
							false
						}
					)
				}
			}

			cardNumberTV?.text = "**** **** **** " + getCard()?.last()
			// Hidden whenever there is no card or its last value is null or blank.
			cardNumberTV?.visibility =
				if (getCard()?.last().isNullOrBlank()) View.GONE else View.VISIBLE

			imageCard?.setImageResource(
				when (typeCC.invoke()) {
					"mastercard" -> R.drawable.paym_mastercard
					"visa" -> R.drawable.paym_visa
					"american_express" -> R.drawable.cctype_amex
					else -> R.drawable.checkout_card_2
				}
			)
		}
	}

	/**
	 * Entering places the modal one screen height down, shows it, snaps the background to
	 * transparent and fades it to 0.5 alpha over 350 ms; leaving fades the background out in 150
	 * ms. The 350 ms slide runs for every pay type, and the modal becomes GONE only after the exit
	 * slide ends.
	 */
	fun animationView(isEnter: Boolean) {
		if (payType != null && (payType.isOpenPay || payType.isOpenPayMastercard)) {
			if (isEnter) {
				mView?.translationY = screenHeight()
				mView?.visibility = View.VISIBLE
				sv?.animate()?.alpha(0f)?.setDuration(0)?.withEndAction {
					sv?.animate()?.alpha(.5f)?.setDuration(350)?.start()
				}
			} else {
				sv?.animate()?.alpha(0f)?.setDuration(150)?.start()
			}
		}
		mView?.animate()?.translationY(if (isEnter) 0f else screenHeight())?.setDuration(350)
			?.withEndAction {
				mView?.visibility = if (isEnter) View.VISIBLE else View.GONE
			}
	}

	fun shouldBePresented(): Boolean {
		// True only for OpenPay types while the session's cvvCard equals the empty string.
		return payType != null && (payType.isOpenPay || payType.isOpenPayMastercard) && Session.getInstance().cvvCard() == ""
	}

	/**
	 * Returns null when data is missing or null, the OpenPay list is empty, or no card has the id.
	 * If data is not a JSONObject the id defaults to 0, so a listed card with id 0 is still
	 * matched.
	 */
	fun getCard(): Card? {
		return try {
			if (mContext.viewModel.getCheckout().paymethodData.isNull("data")) {
				null
			} else {
				val json = mContext.viewModel.getCheckout().paymethodData["data"]
				val cardId: Int
				if (json is JSONObject) {
					cardId = json.getInt("card_id")
				} else {
					cardId = 0
				}
				if (PaymentManager.getInstance().openPayCardList().size == 0) {
					return null
				}
				return if (PaymentManager.getInstance().openPayCardList().any { it.id == cardId }) {
					PaymentManager.getInstance().openPayCardList().first { it.id == cardId }
				} else {
					null
				}
			}
		} catch (e: IOException) {
			e.printStackTrace()
			null
		}
	}

	override fun onClick(v: View?) {
        when (v?.id) {
			// Tapping the modal area behaves like pressing accept, running the same length check.
			R.id.cvv_view -> {
				doneButton?.performClick()
			}
		}
	}
}
