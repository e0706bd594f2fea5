/*
 * A one-callback dialog: each button and a cancel report through onFinish, and only the rate
 * button passes the order, so the caller can handle every outcome in one place.
 */
package com.velromex.wowrewards.ui.main.confirmation

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.velromex.wowrewards.databinding.OrderRatingDialogBinding
import com.velromex.wowrewards.models.Order

/**
 * Offers to rate a completed order. Rate dismisses and hands the order to onFinish, which opens
 * the review screen; closing or cancelling hands null, so the caller only clears its flag.
 */
class RateOrderDialog(
    val order: Order? = null,
    val onFinish: (Order?) -> Unit = {}
) : DialogFragment() {

    private var _binding: OrderRatingDialogBinding? = null
    // Throws if read outside the window from onCreateView to onDestroyView.
    private val binding get() = _binding!!

    companion object {
        const val TAG = "RateOrderDialog"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = OrderRatingDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // With no order the dialog closes at once; dismiss() does not run onCancel, so onFinish is
        // not called on this path.
        if (order == null) {
            dismiss()
            return
        }
        binding.rate.setOnClickListener {
            dismiss()
            onFinish.invoke(order)
        }
        binding.btnClose.setOnClickListener {
            dismiss()
            onFinish.invoke(null)
        }
    }

    // A back press or an outside touch lands here; the buttons call dismiss(), which skips
    // onCancel, so each exit reports once.
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onFinish.invoke(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
