// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): holds a native ad's views; clicks on them go to its interaction listener with the click area;
// only the members the app's files call.
package ads.banner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a native ad's views; clicks on them go to its interaction listener with the click area.
 */
public class AdContainer extends FrameLayout {
    public interface InteractionListener {
        void onInteraction(View view, int area);
    }

    public final InteractionListener interactionListener;

    public AdContainer(Context context, InteractionListener interactionListener) {
        super(context);
        this.interactionListener = interactionListener;
    }
}
