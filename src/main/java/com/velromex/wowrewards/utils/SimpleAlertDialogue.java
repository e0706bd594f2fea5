/*
 * Builds and shows a single-button message dialog. Builder gathers the message, cancelability,
 * button text, text colour, typeface and click callback, and build() hands that same Builder
 * object to a SimpleAlertDialogue that keeps it. Each show() call creates a new platform
 * AlertDialog from those values, shows it, and only then styles the positive button and installs
 * its click handler.
 */
package com.velromex.wowrewards.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

/**
 * A message dialog with one positive button, built like the app's other alert dialogues. The
 * positive button does not close the dialog by itself: the OnPositiveClicked callback gets the
 * dialog and dismisses it. Without a callback the button just closes it.
 */
public class SimpleAlertDialogue {

    public enum Style {
        DIALOGUE
    }

    public interface OnPositiveClicked {
        void OnClick(View view, Dialog dialog);
    }

    /**
     * The Builder itself is kept, not a copy of its values, so show() reads whatever the setters
     * hold at the moment it runs, including changes made after build().
     */
    private final Builder m_builder;
    private AlertDialog m_dialog;

    private SimpleAlertDialogue(Builder builder) {
        m_builder = builder;
    }

    public void show() {
        // The button is created with a null listener because the real handler is attached after
        // show(); the platform's own button handler closes the dialog after every click.
        m_dialog = new AlertDialog.Builder(m_builder.activity)
                .setMessage(m_builder.message)
                .setCancelable(m_builder.cancelable)
                .setPositiveButton(m_builder.positiveText, null)
                .create();
        m_dialog.show();

        // getButton returns the button only once the dialog has been shown, which is why the
        // styling and the listener come after show().
        Button positive = m_dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // 0 means no colour was set; any other value is a colour resource id, resolved against the
        // activity.
        if (m_builder.positiveColor != 0) {
            positive.setTextColor(ContextCompat.getColor(m_builder.activity, m_builder.positiveColor));
        }
        if (m_builder.positiveTypeface != null) {
            positive.setTypeface(m_builder.positiveTypeface);
        }
        // Setting a listener on the Button replaces the handler the AlertDialog installed, and
        // that is what stops the automatic dismiss.
        positive.setOnClickListener(view -> {
            if (m_builder.onPositiveClicked != null) {
                m_builder.onPositiveClicked.OnClick(view, m_dialog);
            } else {
                m_dialog.dismiss();
            }
        });
    }

    public static class Builder {
        private final Activity activity;
        private Style style = Style.DIALOGUE;
        /**
         * True unless changed, so the dialog can be cancelled without pressing the button.
         */
        private boolean cancelable = true;
        private String message;
        private String positiveText;
        private int positiveColor;
        private Typeface positiveTypeface;
        private OnPositiveClicked onPositiveClicked;
        private View decorView;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        /** A colour resource for the positive button's text. */
        public Builder setPositiveColor(int positiveColor) {
            this.positiveColor = positiveColor;
            return this;
        }

        public Builder setPositiveTypeface(Typeface positiveTypeface) {
            this.positiveTypeface = positiveTypeface;
            return this;
        }

        public Builder setOnPositiveClicked(OnPositiveClicked onPositiveClicked) {
            this.onPositiveClicked = onPositiveClicked;
            return this;
        }

        /** The window the dialogue is shown over; the platform dialog dims it. */
        public Builder setDecorView(View decorView) {
            this.decorView = decorView;
            return this;
        }

        public SimpleAlertDialogue build() {
            return new SimpleAlertDialogue(this);
        }
    }
}
