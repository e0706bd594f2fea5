/*
 * Shows a modal message dialog whose text, title, buttons and callbacks are gathered in a Builder
 * and rendered when the fragment builds its dialog. Builder.show calls newInstance, which
 * dismisses any InfoDialog still held in the static slot and stores the new one there, so a new
 * dialog replaces the one shown before it. onDestroy empties that slot again. onCreateDialog reads
 * the Builder to choose which views appear. onClick routes taps on the buttons, close icon and
 * linked text to the Builder's optional callbacks before dismissing.
 */
package com.velromex.wowrewards.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velromex.wowrewards.R;

public class InfoDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Holds every setting for the dialog. Only the private constructor sets it, so it is null when
     * the framework recreates the fragment through the public constructor.
     */
    private Builder builder;
    /**
     * Last dialog made by newInstance, shared by all instances so that the next newInstance call
     * can dismiss it.
     */
    private static InfoDialog fragment;

    /**
     * The fragment framework calls this constructor to recreate the dialog. Such an instance has
     * no Builder and closes itself in onCreateDialog.
     */
    public InfoDialog() {
    }

    private InfoDialog(Builder builder) {
        this.builder = builder;
    }

    /**
     * The previous tracked dialog is dismissed with state loss allowed, so this works even after
     * the host has saved its state. The new dialog is then created and stored in the static slot.
     */
    public static InfoDialog newInstance(Builder builder) {
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
            fragment = null;
        }

        if (fragment == null) {
            fragment = new InfoDialog(builder);
        }

        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without a Builder there is nothing to render, so the fragment dismisses itself and
        // returns the default dialog to satisfy the non-null return.
        if (builder == null) {
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        Dialog infoDialog;

        View view = getLayoutInflater().inflate(R.layout.info_dialog, null, false);
        TextView txtTitle = view.findViewById(R.id.txtTitle);
        TextView txtMessage = view.findViewById(R.id.txtMessage);
        TextView txtNormalMessage = view.findViewById(R.id.txtNormalMessage);
        TextView txtLinkedMessage = view.findViewById(R.id.txtLinkedMessage);
        // The linked line is drawn underlined and bold, but it stays hidden unless a linked
        // message is set.
        txtLinkedMessage.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        txtLinkedMessage.setTypeface(null, Typeface.BOLD);
        ImageView ivClose = view.findViewById(R.id.ivClose);
        AppCompatButton btnCancel = view.findViewById(R.id.btnCancel);
        AppCompatButton btnOk = view.findViewById(R.id.btnOk);

        // A non-empty normal message takes priority: it hides txtMessage and shows
        // txtNormalMessage, and setMessage is ignored. For example, message "A" with normal
        // message "B" shows only "B". Null strings must not be set, because isEmpty is called on
        // each of them here.
        if (!builder.getNormalMessage().isEmpty()) {
            txtMessage.setVisibility(View.GONE);
            txtNormalMessage.setVisibility(View.VISIBLE);
            txtNormalMessage.setText(builder.getNormalMessage());
        } else {
            txtMessage.setText(builder.getMessage());
        }

        if (!builder.getLinkedMessage().isEmpty()) {
            txtLinkedMessage.setVisibility(View.VISIBLE);
            txtLinkedMessage.setText(builder.getLinkedMessage());
            txtLinkedMessage.setOnClickListener(this);
        }

        // The title view is shown only for a non-empty title; otherwise it is left as the layout
        // declares it.
        if (!builder.getTitle().isEmpty()) {
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(builder.title);
        }

        // The OK button is on by default. An empty label falls back to the string resource, so
        // setOkButtonText is optional.
        if (builder.isOkButtonEnabled()) {
            btnOk.setVisibility(View.VISIBLE);
            btnOk.setText(builder.getOkButtonText().isEmpty() ? getText(R.string.info_dialog_ok_button) : builder.getOkButtonText());
            btnOk.setOnClickListener(this);
        } else {
            btnOk.setVisibility(View.GONE);
        }

        // Cancel and close are off by default and must be turned on in the Builder.
        if (builder.isCancelButtonEnabled()) {
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setText(builder.getCancelButtonText().isEmpty() ? getText(R.string.info_dialog_cancel_button) : builder.getCancelButtonText());
            btnCancel.setOnClickListener(this);
        } else {
            btnCancel.setVisibility(View.GONE);
        }

        if (builder.isCloseButtonEnabled()) {
            ivClose.setVisibility(View.VISIBLE);
            ivClose.setOnClickListener(this);
        }

        // Back presses and outside taps are ignored on both the fragment and the AlertDialog, so
        // the dialog closes only through its own controls.
        setCancelable(false);
        // For the rest of this method, this local AlertDialog.Builder shadows the field of the
        // same name.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view)
                .setCancelable(false)
                .create();

        infoDialog = builder.show();
        // A transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return infoDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static slot is cleared only when it still points at this instance. Destroying an
        // older dialog after newInstance has replaced it therefore does not drop the newer one.
        if (fragment == this) {
            fragment = null;
        }
    }

    @Override
    public void onClick(View v) {
        // OK and cancel run their callback, if one is set, and then dismiss with state loss
        // allowed. The close icon only dismisses. The linked text runs its callback and then
        // dismisses normally.
        switch (v.getId()) {
            case R.id.btnCancel:
                if (builder.getCancelButtonClicked() != null) {
                    builder.getCancelButtonClicked().onCancelButtonClicked();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.btnOk:
                if (builder.getOkButtonClicked() != null) {
                    builder.getOkButtonClicked().onOkButtonClicked();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.txtLinkedMessage:
                if (this.builder.getOnLinkedTextClickedListener() != null) {
                    this.builder.getOnLinkedTextClickedListener().onLikedTextListener();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Collects dialog settings through chained setters. Strings default to empty, which the dialog
     * treats as unset.
     */
    public static class Builder {
        private final Context context;
        private String message = "";
        private String normalMessage = "";
        private String linkedMessage = "";
        private String title = "";
        private String okButtonText = "";
        private String cancelButtonText = "";
        private boolean isOkButtonEnabled = true;
        private boolean isCancelButtonEnabled;
        private boolean isCloseButtonEnabled;
        private OnInfoCancelButtonClicked cancelButtonClicked;
        private OnInfoOkButtonClicked okButtonClicked;
        private OnLinkedTextClickedListener onLinkedTextClickedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public String getNormalMessage() {
            return normalMessage;
        }

        public Builder setNormalMessage(String normalMessage) {
            this.normalMessage = normalMessage;
            return this;
        }

        public String getLinkedMessage() {
            return linkedMessage;
        }

        public Builder setLinkedMessage(String linkedMessage) {
            this.linkedMessage = linkedMessage;
            return this;
        }

        private String getMessage() {
            return message;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        private String getTitle() {
            return title;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        private boolean isCancelButtonEnabled() {
            return isCancelButtonEnabled;
        }

        public Builder setCancelButtonEnabled(boolean cancelButtonEnabled) {
            isCancelButtonEnabled = cancelButtonEnabled;
            return this;
        }

        private boolean isOkButtonEnabled() {
            return isOkButtonEnabled;
        }

        public Builder setOkButtonEnabled(boolean okButtonEnabled) {
            isOkButtonEnabled = okButtonEnabled;
            return this;
        }

        public boolean isCloseButtonEnabled() {
            return isCloseButtonEnabled;
        }

        public Builder setCloseButtonEnabled(boolean closeButtonEnabled) {
            this.isCloseButtonEnabled = closeButtonEnabled;
            return this;
        }

        private OnInfoCancelButtonClicked getCancelButtonClicked() {
            return cancelButtonClicked;
        }

        public Builder setCancelButtonClicked(OnInfoCancelButtonClicked cancelButtonClicked) {
            this.cancelButtonClicked = cancelButtonClicked;
            return this;
        }

        private OnInfoOkButtonClicked getOkButtonClicked() {
            return okButtonClicked;
        }

        public Builder setOkButtonClicked(OnInfoOkButtonClicked okButtonClicked) {
            this.okButtonClicked = okButtonClicked;
            return this;
        }

        public OnLinkedTextClickedListener getOnLinkedTextClickedListener() {
            return onLinkedTextClickedListener;
        }

        public Builder setOnLinkedTextClickedListener(OnLinkedTextClickedListener onLinkedTextClickedListener) {
            this.onLinkedTextClickedListener = onLinkedTextClickedListener;
            return this;
        }

        private String getOkButtonText() {
            return okButtonText;
        }

        public Builder setOkButtonText(String okButtonText) {
            this.okButtonText = okButtonText;
            return this;
        }

        private String getCancelButtonText() {
            return cancelButtonText;
        }

        public Builder setCancelButtonText(String cancelButtonText) {
            this.cancelButtonText = cancelButtonText;
            return this;
        }

        /**
         * The context must be an AppCompatActivity, since its support fragment manager hosts the
         * dialog; any other Context fails the cast. Each call creates a new dialog and closes the
         * tracked one.
         */
        public void show() {
            InfoDialog infoDialog = InfoDialog.newInstance(this);
            FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            infoDialog.show(fragmentTransaction, "InfoDialog");
        }
    }

    public interface OnInfoCancelButtonClicked {
        void onCancelButtonClicked();
    }

    public interface OnInfoOkButtonClicked {
        void onOkButtonClicked();
    }

    public interface OnLinkedTextClickedListener {
        void onLikedTextListener();
    }
}
