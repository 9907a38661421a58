package ads.banner;

import android.view.View;
import android.view.ViewGroup;

/**
 * A refreshing banner's presenter; release takes its view off the screen.
 */
public class AdPresenterRef {
    public View view;

    public void release() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
