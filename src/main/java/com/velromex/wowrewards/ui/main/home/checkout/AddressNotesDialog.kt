/*
 * Collects delivery notes for an address in a dialog and hands them back through callbacks
 * supplied by the caller. The view is inflated in onCreateView, and initView then wires the
 * buttons. The save button stays disabled until the text watcher reports two words, and saveNotes
 * checks the text again before it dismisses the dialog and passes the text to onSave.
 */
package com.velromex.wowrewards.ui.main.home.checkout

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.velromex.wowrewards.App
import com.velromex.wowrewards.R
import com.velromex.wowrewards.databinding.AddressNotesLayoutBinding
import com.velromex.wowrewards.utils.StringUtils

class AddressNotesDialog(
    private val onSave: ((notes: String) -> Unit)? = null,
    private val onClose: () -> Unit = {},
    private val onShowAlert: (message: String) -> Unit = {}
) : DialogFragment() {

    companion object {
        const val TAG = "AddressNotesDialog"
    }

    // Set in onCreateView; the binding getter below throws if it is read while this is still null.
    private var _binding: AddressNotesLayoutBinding? = null

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AddressNotesLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Without onSave there is nowhere to deliver the notes, so the dialog closes before any
        // listener is attached.
        if (onSave == null) {
            dismiss()
            return
        }
        binding.apply {
            close.setOnClickListener {
                dismiss()
                onClose()
            }
            save.setOnClickListener {
                saveNotes()
            }
            // Starts disabled because the field begins empty; afterTextChanged recomputes it on
            // each edit.
            save.isEnabled = false
            notes.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    save.isEnabled = invalidAtLeast2Words(s.toString())
                }

                override fun beforeTextChanged(
                    c: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
        }
    }

    private fun saveNotes() {
        binding.notes.text.toString().apply {
            // Checks run in order: empty text shows the first error, and fewer than two
            // space-separated pieces after trimming shows the second. For example, "  Gate " trims
            // to "Gate", splits into one piece and is rejected, while "Gate code" gives two pieces
            // and is saved.
            when {
                isEmpty() -> {
                    onShowAlert(App.context().getString(R.string.dialog_address_notes_error_1))
                }
                trim().split(" ").size < 2 -> {
                    onShowAlert(App.context().getString(R.string.dialog_address_notes_error_2))
                }
                else -> {
                    // Dismisses before invoking onSave, and the untrimmed text is what gets passed
                    // on.
                    dismiss()
                    onSave?.invoke(this)
                }
            }
        }
    }

    // True when the text holds at least two words; drives the save button state.
    internal fun invalidAtLeast2Words(input: String) =
        StringUtils.atLeast2Words(input)

}
