/*
 * Owns one Dialog built in the constructor from the view_confirm_alert binding. setMessage and
 * setOnClickListener may be called before or after show(), because the listener is read only when
 * OK is clicked.
 */
package com.velromex.wowrewards.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.velromex.wowrewards.databinding.ViewConfirmAlertBinding;

/**
 * A confirmation dialog (layout view_confirm_alert): a message with OK and cancel. OK closes it and
 * runs the OnClickListener; cancel only closes it.
 */
public class ConfirmAlert {

    public interface OnClickListener {
        void onClickedOk();
    }

    private final Dialog m_dialog;
    private final ViewConfirmAlertBinding binding;
    private OnClickListener m_listener;

    public ConfirmAlert(Activity activity) {
        m_dialog = new Dialog(activity);
        // This call must come before setContentView, since the platform refuses window features
        // once content is set.
        m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ViewConfirmAlertBinding.inflate(activity.getLayoutInflater());
        m_dialog.setContentView(binding.getRoot());

        binding.btnOk.setOnClickListener(v -> {
            // The dialog is dismissed first, so it is already closing when the callback runs.
            m_dialog.dismiss();
            if (m_listener != null) {
                m_listener.onClickedOk();
            }
        });
        binding.btnCancel.setOnClickListener(v -> m_dialog.dismiss());
    }

    /**
     * Takes a string resource id, not text.
     */
    public void setMessage(int message) {
        binding.lblMessage.setText(message);
    }

    public void setOnClickListener(OnClickListener listener) {
        m_listener = listener;
    }

    public void show() {
        m_dialog.show();
    }
}
