// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): fullscreen content of a mediated ad, with a close button in the top right corner;
// only the members the app's files call.
package ads.banner;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * Fullscreen content of a mediated ad, with a close button in the top right corner.
 */
public class AdContentView extends FrameLayout {
    public final Button closeButton;

    public AdContentView(Context context) {
        super(context);
        closeButton = new Button(context);
        closeButton.setText("Close");
        closeButton.setContentDescription("Close");
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.TOP | android.view.Gravity.END));
    }

    public Button getCloseButton() {
        return closeButton;
    }
}
