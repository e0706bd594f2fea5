/*
 * Collects a custom driver tip in a bottom sheet, either as a dollar amount or as a whole
 * percentage. The two fields exclude each other: text in one disables the other, and clearing it
 * enables the other again. After every edit, verifyIfEnableSubmitButton sets whether accept is
 * enabled. onSubmit then reports whichever field is still enabled to the listener. Without a
 * listener, the sheet dismisses itself as soon as its view is created.
 */
package com.velromex.wowrewards.ui.main.home.checkout;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.utils.DialogUtils;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.WowButton;

import kotlin.text.Regex;

public class CustomDriverTipDialogFragment extends BottomSheetDialogFragment {

    private EditText txtAmount;
    private EditText txtPercentage;
    private WowButton btnAccept;

    /**
     * This is null when the no-argument constructor is used. onViewCreated then dismisses and
     * returns before any handler that reaches the listener is attached.
     */
    private final OnSetCustomDriverTip listener;

    public interface OnSetCustomDriverTip {
        void onCustomAmountDriverTip(double amount);

        void onCustomPercentageDriverTip(int percentage);
    }

    public CustomDriverTipDialogFragment() {
        this(null);
    }

    public CustomDriverTipDialogFragment(OnSetCustomDriverTip listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, for the bottom sheet
        // theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_custom_driver_tip, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listener == null) {
            dismiss();
            return;
        }

        btnAccept = view.findViewById(R.id.btn_accept);
        txtAmount = view.findViewById(R.id.txt_amount);
        txtPercentage = view.findViewById(R.id.txt_percentage);

        txtAmount.addTextChangedListener(textWatcherAmount);
        txtPercentage.addTextChangedListener(textWatcherPercentage);

        txtAmount.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Only the Done action submits, and only with valid input. Returning false otherwise
            // leaves the keyboard's default handling in place.
            if (i != EditorInfo.IME_ACTION_DONE) return false;
            if (verifyIfEnableSubmitButton()) {
                onSubmit();
                return true;
            }
            return false;
        });

        txtPercentage.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i != EditorInfo.IME_ACTION_DONE) return false;
            if (verifyIfEnableSubmitButton()) {
                onSubmit();
                return true;
            }
            return false;
        });

        btnAccept.setEnabled(false);
        btnAccept.setOnClickListener(v -> {
            onSubmit();
        });
    }

    private void onSubmit() {

        if (verifyIfEnableSubmitButton()) {

            Utils.hideKeyboard(requireActivity());

            // The enabled field is the one holding text. The sheet is dismissed before the
            // listener hears the value.
            if (txtAmount.isEnabled()) {
                dismiss();
                listener.onCustomAmountDriverTip(getAmount());

            } else if (txtPercentage.isEnabled()) {
                dismiss();
                listener.onCustomPercentageDriverTip(getPercentage());
            } else {
                DialogUtils.INSTANCE.showSimpleMessage(requireActivity(), R.string.driver_tip_amount_should_be_valid, null);
            }
        } else {
            DialogUtils.INSTANCE.showSimpleMessage(requireActivity(), R.string.driver_tip_amount_should_be_valid, null);
        }
    }

    private boolean verifyIfEnableSubmitButton() {
        // If both fields are enabled, both are empty and there is nothing to submit. Otherwise the
        // single enabled field must parse to more than zero, so "$0" or "abc" gives false.
        if (txtAmount.isEnabled() && txtPercentage.isEnabled()) {
            return false;
        } else if (txtAmount.isEnabled()) {
            return getAmount() > 0;
        } else {
            return getPercentage() > 0;
        }
    }

    private double getAmount() {
        double amount;
        try {
            // Every "$" is stripped before parsing, so "$12.5" yields 12.5. Text that still fails
            // to parse counts as 0.
            amount = Double.parseDouble(txtAmount.getText().toString().replace("$", ""));
        } catch (Exception e) {
            amount = 0;
        }
        return amount;
    }

    private int getPercentage() {
        int percent;
        try {
            // Only whole numbers parse. "10.5" or an empty field returns 0, which keeps submission
            // disabled.
            percent = Integer.parseInt(txtPercentage.getText().toString());
        } catch (Exception e) {
            percent = 0;
        }
        return percent;
    }

    private final TextWatcher textWatcherAmount = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The percentage field is disabled first and re-enabled only when this field is empty,
            // so any amount text locks it out.
            txtPercentage.setEnabled(false);
            if (editable == null || editable.toString().isEmpty()) {
                txtPercentage.setEnabled(true);
            } else {
                // Typing "5" fails the match, so "$" is inserted, giving "$5". That insert runs
                // this method again, and "$5" now matches. A lone "$" left after deleting is
                // cleared, and the next pass re-enables the percentage field. "$5.50" fails the
                // match but already starts with "$", so it stays as typed.
                Regex rgx = new Regex("\\$\\d+");
                if (!rgx.matches(editable.toString())) {
                    if (editable.toString().equals("$")) {
                        editable.clear();
                    } else {
                        if (!editable.toString().startsWith("$")) {
                            editable.insert(0, "$");
                        }
                    }
                }
            }
            btnAccept.setEnabled(verifyIfEnableSubmitButton());
        }
    };

    private final TextWatcher textWatcherPercentage = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            txtAmount.setEnabled(false);
            if (editable == null || editable.toString().isEmpty()) {
                txtAmount.setEnabled(true);
            }
            btnAccept.setEnabled(verifyIfEnableSubmitButton());
        }
    };
}
