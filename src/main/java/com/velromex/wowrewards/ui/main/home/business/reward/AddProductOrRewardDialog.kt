/*
 * A plain notice dialog with no arguments or callbacks: it inflates its layout, wires one button
 * to dismiss, and drops the binding when the view is destroyed.
 */
package com.velromex.wowrewards.ui.main.home.business.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.velromex.wowrewards.databinding.AddProductOrRewardLayoutBinding

/**
 * Tells the user, on opening the business, that a product or a reward can be added from its menu.
 * Continue only dismisses.
 */
class AddProductOrRewardDialog : DialogFragment() {

    private var _binding: AddProductOrRewardLayoutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    companion object {
        const val TAG = "AddProductOrRewardDialog"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = AddProductOrRewardLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnContinue.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment, which can outlive them, does not keep them.
        _binding = null
    }
}
