// Stand-in for CustomAlertViewDialogue's stream.customalert.ui.CustomBlurDialogue (not served):
// the library's blurred backdrop view. Here a plain container; nothing is blurred.
package stream.customalert.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CustomBlurDialogue extends FrameLayout {

    public CustomBlurDialogue(Context context) {
        super(context);
    }

    public CustomBlurDialogue(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
