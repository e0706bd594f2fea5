package com.velromex.wowrewards.ui.main.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.velromex.wowrewards.databinding.CheckinDisabledLayoutBinding

/**
 * Tells the user that check-in is off. "Show restaurants" dismisses and runs onCheckIn, which
 * switches home to restaurant mode; the close button only dismisses. onCheckIn is a Runnable
 * because the Java caller passes a lambda whose body is a void call.
 */
class CheckinDisabledDialog(
    val onCheckIn: Runnable? = null
) : DialogFragment() {

    private var _binding: CheckinDisabledLayoutBinding? = null
    private val binding get() = _binding!!

    companion object {
        const val TAG = "CheckinDisabledDialog"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = CheckinDisabledLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        if (onCheckIn == null) {
            dismiss()
            return
        }
        binding.showRestaurants.setOnClickListener {
            dismiss()
            onCheckIn.run()
        }
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
