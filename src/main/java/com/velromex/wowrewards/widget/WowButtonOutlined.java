/*
 * Outlined variant of the composite button that inflates its own layout around a ClickButton and
 * takes only the text from the WowButton styleable. Inner taps are forwarded to the listener saved
 * by setOnClickListener, with this wrapper passed as the view. When Session reports check-in VIPS
 * active at construction, the button switches to the VIPS outlined drawable and text color.
 */
package com.velromex.wowrewards.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.dynatrace.android.callback.Callback;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.utils.ExtensionsKt;
import com.velromex.wowrewards.utils.Session;

public class WowButtonOutlined extends RelativeLayout implements View.OnClickListener {
    private RelativeLayout container;
    private ClickButton clickButton;
    private OnClickListener listener;

    public WowButtonOutlined(Context context) {
        this(context, null);
    }

    public WowButtonOutlined(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Atributos del XML
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.WowButton, 0, 0);
        // Index 0 is the text attribute; the mini, dark and grey flags that WowButton reads are
        // not read here.
        String sText = ExtensionsKt.getStringFromResources(styledAttrs, 0);
        styledAttrs.recycle();

        // Infla la vista.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vista = inflater.inflate(R.layout.wow_button_outlined, this, true);

        // Inicializamos vistas.
        clickButton = (ClickButton) vista.findViewById(R.id.click_button);
        container = (RelativeLayout) vista.findViewById(R.id.container);

        clickButton.setText(sText);
        clickButton.setOnClickListener(this);

        validIfIsVips();
    }

    /**
     * Called once from the constructor; nothing in this class restores the default look if the
     * session changes later.
     */
    public void validIfIsVips() {
        if (Session.getInstance().isCheckInVipsActive()) {
            clickButton.setBackgroundResource(R.drawable.btn_vips_outlined);
            clickButton.setTextColor(ContextCompat.getColor(App.context(), R.color.vips_plus_color));
        }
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
                // With a null listener the tap is dropped without any effect.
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
        clickButton.setEnabled(enabled);
    }
}
