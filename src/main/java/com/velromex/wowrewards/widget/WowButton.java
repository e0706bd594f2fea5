/*
 * Composite button that inflates a layout holding a ClickButton and restyles it from XML
 * attributes or at run time. The constructor reads the text and three style flags, then applies
 * mini sizing and dark or grey colors. It then checks Session, so the red style replaces the
 * others while Session.isCheckInVipsActive() is true. Taps on the inner button are handed to the
 * listener stored by setOnClickListener, with this wrapper passed as the view.
 */
package com.velromex.wowrewards.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.dynatrace.android.callback.Callback;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.utils.ExtensionsKt;
import com.velromex.wowrewards.utils.Session;

public class WowButton extends RelativeLayout implements View.OnClickListener {
    private RelativeLayout container;
    private ClickButton clickButton;
    /**
     * Receives taps forwarded from the inner button; null until setOnClickListener is called, and
     * taps are ignored while it stays null.
     */
    private OnClickListener listener;

    public WowButton(Context context) {
        this(context, null);
    }

    public WowButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Atributos del XML
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.WowButton);
        // Styleable indices: 0 is the text, 3 is mini, 1 is dark and 2 is grey; each flag defaults
        // to false when absent.
        String sText = ExtensionsKt.getStringFromResources(styledAttrs, 0);
        boolean mini = styledAttrs.getBoolean(3, false);
        boolean dark = styledAttrs.getBoolean(1, false);
        boolean grey = styledAttrs.getBoolean(2, false);
        // Must come after the last read, because recycle hands the TypedArray back to be reused.
        styledAttrs.recycle();

        // Infla la vista.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vista = inflater.inflate(R.layout.wow_button, this, true);

        // Inicializamos vistas.
        clickButton = (ClickButton) vista.findViewById(R.id.click_button);
        container = (RelativeLayout) vista.findViewById(R.id.container);

        clickButton.setText(sText);
        clickButton.setOnClickListener(this);


        if (mini) {
            // Obtenemos el layoutParams del boton
            ViewGroup.LayoutParams layoutPar = clickButton.getLayoutParams();
            layoutPar.width = getResources().getDimensionPixelSize(R.dimen.btn_width_mini);
            layoutPar.height = getResources().getDimensionPixelSize(R.dimen.btn_height_mini);

            clickButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_medium));

            clickButton.setLayoutParams(layoutPar);
        }

        if (dark) {
            clickButton.setBackgroundResource(R.drawable.btn_wow_dark);
            clickButton.setTextColor(ContextCompat.getColor(App.context(), R.color.white));
        }

        // Grey is applied after dark, so a button with both flags ends up grey with white text.
        if (grey) {
            clickButton.setBackgroundResource(R.drawable.btn_wow_grey);
            clickButton.setTextColor(ContextCompat.getColor(App.context(), R.color.white));
        }

        // Runs last so the red style overrides any dark or grey choice made above.
        validIfIsVips();
    }

    public void forceRed() {
        clickButton.setBackgroundResource(R.drawable.btn_vips);
        clickButton.setTextColor(ContextCompat.getColor(App.context(), R.color.white));
    }

    public void forceStandard() {
        clickButton.setBackgroundResource(R.drawable.btn_wow);
        clickButton.setTextColor(ContextCompat.getColor(App.context(), R.color.txt_wow_button));
    }

    public void forceGrey() {
        clickButton.setBackgroundResource(R.drawable.btn_wow_grey);
        clickButton.setTextColor(ContextCompat.getColor(App.context(), R.color.white));
    }

    /**
     * Only switches to red and has no else branch, so it never reverts; forceStandard undoes it.
     */
    public void validIfIsVips() {
        if (Session.getInstance().isCheckInVipsActive()) {
            forceRed();
        }
    }

    /**
     * The value goes straight to setBackgroundColor as a color, unlike changeTextColor, and
     * replaces the drawable background with a flat color.
     */
    public void changeButtonColor(int resColor) {
        clickButton.setBackgroundColor(resColor);
        clickButton.setTextColor(ContextCompat.getColor(App.context(), R.color.white));
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        Callback.onClick_ENTER(v);
        try {
            if (v.getId() == R.id.click_button) {
                if (listener != null)
                    listener.onClick(this);
            }
        } finally {
            Callback.onClick_EXIT();
        }
    }

    public void setText(String strText) {
        clickButton.setText(strText);
    }

    public CharSequence getText() {
        return clickButton.getText();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the inner button is toggled; super is not called, so the wrapper layout keeps its
        // own enabled state.
        clickButton.setEnabled(enabled);
    }

    public void changeTextColor(int resColor) {
        clickButton.setTextColor(ContextCompat.getColor(App.context(), resColor));
    }
}
