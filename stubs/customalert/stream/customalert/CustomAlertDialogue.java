// Stand-in for CustomAlertViewDialogue's stream.customalert.CustomAlertDialogue (not served): an
// alert dialog with an optional title, a message and up to two buttons. Built with Builder; each
// button calls its OnPositiveClicked / OnNegativeClicked with the button and the dialog, and the
// dialog stays open until the callback dismisses it. Colours are colour resource ids. The decor
// view (blurred behind the dialog by the library) is kept but not blurred.
package stream.customalert;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

public class CustomAlertDialogue {

    public enum Style {
        DIALOGUE
    }

    public interface OnPositiveClicked {
        void OnClick(View view, Dialog dialog);
    }

    public interface OnNegativeClicked {
        void OnClick(View view, Dialog dialog);
    }

    private CustomAlertDialogue() {
    }

    public static class Builder {
        private final Context context;
        private Style style = Style.DIALOGUE;
        private boolean cancelable = true;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private int positiveColorRes;
        private int negativeColorRes;
        private Typeface positiveTypeface;
        private OnPositiveClicked onPositiveClicked;
        private OnNegativeClicked onNegativeClicked;
        private View decorView;
        private AlertDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * build() never reads the style, so every style gives the same platform AlertDialog rather
         * than a layout of the library's own.
         */
        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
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

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        /** @param colorRes a colour resource id */
        public Builder setPositiveColor(int colorRes) {
            this.positiveColorRes = colorRes;
            return this;
        }

        /** @param colorRes a colour resource id */
        public Builder setNegativeColor(int colorRes) {
            this.negativeColorRes = colorRes;
            return this;
        }

        public Builder setPositiveTypeface(Typeface typeface) {
            this.positiveTypeface = typeface;
            return this;
        }

        public Builder setOnPositiveClicked(OnPositiveClicked onPositiveClicked) {
            this.onPositiveClicked = onPositiveClicked;
            return this;
        }

        public Builder setOnNegativeClicked(OnNegativeClicked onNegativeClicked) {
            this.onNegativeClicked = onNegativeClicked;
            return this;
        }

        public Builder setDecorView(View decorView) {
            this.decorView = decorView;
            return this;
        }

        /** Creates the dialog from the values set so far; show() shows it. */
        public Builder build() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setCancelable(cancelable)
                    .setMessage(message);
            if (title != null) {
                builder.setTitle(title);
            }
            // the listeners are replaced once shown, so that a click does not dismiss by itself
            if (positiveText != null) {
                builder.setPositiveButton(positiveText, (DialogInterface.OnClickListener) null);
            }
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, (DialogInterface.OnClickListener) null);
            }
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setOnShowListener(d -> wireButtons());
            return this;
        }

        public Dialog show() {
            if (dialog == null) {
                build();
            }
            dialog.show();
            return dialog;
        }

        private void wireButtons() {
            Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (positive != null) {
                if (positiveColorRes != 0) {
                    positive.setTextColor(ContextCompat.getColor(context, positiveColorRes));
                }
                if (positiveTypeface != null) {
                    positive.setTypeface(positiveTypeface);
                }
                positive.setOnClickListener(v -> {
                    if (onPositiveClicked != null) {
                        onPositiveClicked.OnClick(v, dialog);
                    } else {
                        dialog.dismiss();
                    }
                });
            }
            Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (negative != null) {
                if (negativeColorRes != 0) {
                    negative.setTextColor(ContextCompat.getColor(context, negativeColorRes));
                }
                negative.setOnClickListener(v -> {
                    if (onNegativeClicked != null) {
                        onNegativeClicked.OnClick(v, dialog);
                    } else {
                        dialog.dismiss();
                    }
                });
            }
        }
    }
}
