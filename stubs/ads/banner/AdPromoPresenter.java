// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the view of a fullscreen promo; its close button stays hidden until the ad may be closed;
// only the members the app's files call.
package ads.banner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * The view of a fullscreen promo; its close button stays hidden until the ad may be closed.
 */
public class AdPromoPresenter {
    public final FrameLayout view;
    public final Button closeButton;

    public AdPromoPresenter(Context context) {
        view = new FrameLayout(context);
        closeButton = new Button(context);
        closeButton.setText("Close");
        closeButton.setContentDescription("Close");
        closeButton.setVisibility(View.GONE);
        view.addView(closeButton, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
    }

    public View getView() {
        return view;
    }

    public void showCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
    }
}
