/*
 * Keeps its view binding only from onCreateView to onDestroyView, and sets up the continue button
 * in onViewCreated. Continue and cancel are separate exits: dismiss does not go through onCancel,
 * so each exit runs onClose once.
 */
package com.velromex.wowrewards.ui.signin

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.velromex.wowrewards.databinding.DoneRegisterLayoutBinding

/**
 * Welcomes a newly registered user on home. Continue dismisses and runs onClose; cancelling the
 * dialog runs onClose too, so the caller always clears its flags.
 */
class DoneRegisterDialog(
    val onClose: (() -> Unit)? = null
) : DialogFragment() {

    private var _binding: DoneRegisterLayoutBinding? = null
    /**
     * Throws when read outside the view's lifetime, because of the !!.
     */
    private val binding get() = _binding!!

    companion object {
        const val TAG = "DoneRegisterDialog"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DoneRegisterLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null onClose closes the dialog before the button gets a listener.
        if (onClose == null) {
            dismiss()
            return
        }
        binding.btnContinue.setOnClickListener {
            dismiss()
            onClose.invoke()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onClose?.invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment holds none after they are destroyed.
        _binding = null
    }
}
