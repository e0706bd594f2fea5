package com.velromex.wowrewards.ui.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velromex.wowrewards.constants.Config
import com.velromex.wowrewards.databinding.BottomSheetSelectPhoneTypeVerifyBinding

/**
 * Lets the user choose how the phone code is sent: onSelect(true) for SMS, onSelect(false) for
 * WhatsApp. Each channel shows only when its Config flag is on, as on the phone sign-in screen.
 * The handle dismisses and runs onCancel.
 */
class SelectPhoneTypeDialogFragment(
    val onSelect: ((Boolean) -> Unit)? = null,
    val onCancel: () -> Unit = {}
) : FullHeightBottomSheetDialogFragment() {

    private var _binding: BottomSheetSelectPhoneTypeVerifyBinding? = null
    private val binding get() = _binding!!

    companion object {
        const val TAG = "SelectPhoneTypeDialogFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetSelectPhoneTypeVerifyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        if (onSelect == null) {
            dismiss()
            return
        }
        binding.btnSms.visibility = if (Config.OTP_SMS_ENABLED) View.VISIBLE else View.GONE
        binding.btnWhatsapp.visibility = if (Config.OTP_WHATSAPP_ENABLED) View.VISIBLE else View.GONE

        binding.btnSms.setOnClickListener {
            dismiss()
            onSelect.invoke(true)
        }
        binding.btnWhatsapp.setOnClickListener {
            dismiss()
            onSelect.invoke(false)
        }
        binding.btnShowDetail.setOnClickListener {
            dismiss()
            onCancel.invoke()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
