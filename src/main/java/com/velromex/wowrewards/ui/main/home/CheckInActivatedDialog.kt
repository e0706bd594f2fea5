package com.velromex.wowrewards.ui.main.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.velromex.wowrewards.R
import com.velromex.wowrewards.databinding.CheckInActivatedLayoutBinding
import com.velromex.wowrewards.models.Business

/**
 * Shown when the user is already checked in at a business. OK dismisses and runs onGoBusiness
 * (its menu); cancel dismisses and runs onScan, to scan another table code.
 */
class CheckInActivatedDialog(
    val business: Business? = null,
    val onScan: () -> Unit = {},
    val onGoBusiness: () -> Unit = {}
) : DialogFragment() {

    private var _binding: CheckInActivatedLayoutBinding? = null
    private val binding get() = _binding!!

    companion object {
        const val TAG = "CheckInActivatedDialog"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = CheckInActivatedLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        if (business == null) {
            dismiss()
            return
        }
        // The same text as the check-in band on home, with the business name.
        binding.checkInDescription.text = getString(R.string.lbl_band_checkin_enable, business.name)

        binding.btnOk.setOnClickListener {
            dismiss()
            onGoBusiness.invoke()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
            onScan.invoke()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
