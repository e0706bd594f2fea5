package com.velromex.wowrewards.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.velromex.wowrewards.databinding.ActionBarBinding;

/**
 * A title bar with a left and a right button (layout action_bar). Clicks on the buttons go to the
 * OnClickListener set with setOnClickListener(ActionBar.OnClickListener).
 */
public class ActionBar extends FrameLayout {

    public interface OnClickListener {
        void onClickedButtonLeft();

        void onClickedButtonRight();
    }

    private ActionBarBinding binding;
    private OnClickListener m_listener;

    public ActionBar(Context context) {
        this(context, null);
    }

    public ActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ActionBarBinding.inflate(LayoutInflater.from(context), this, true);
        // The listener is read at click time, so one set after inflation still gets the clicks.
        binding.btnLeft.setOnClickListener(v -> {
            if (m_listener != null) {
                m_listener.onClickedButtonLeft();
            }
        });
        binding.btnRight.setOnClickListener(v -> {
            if (m_listener != null) {
                m_listener.onClickedButtonRight();
            }
        });
        binding.icRight.setOnClickListener(v -> binding.btnRight.performClick());
    }

    public void setOnClickListener(OnClickListener listener) {
        m_listener = listener;
    }
}
