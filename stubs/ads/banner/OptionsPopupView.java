// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the list of ad-choices options; a click on one goes to the tracker it holds weakly;
// only the members the app's files call.
package ads.banner;

import android.content.Context;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

/**
 * The list of ad-choices options; a click on one goes to the tracker it holds weakly.
 */
public class OptionsPopupView extends LinearLayout {
    public final WeakReference<AdTracker> listenerRef;

    public OptionsPopupView(Context context, AdTracker listener) {
        super(context);
        setOrientation(VERTICAL);
        listenerRef = new WeakReference<>(listener);
    }
}
