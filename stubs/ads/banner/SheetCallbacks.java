// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): asked to dismiss a bottom sheet; true when handled;
// only the members the app's files call.
package ads.banner;

import android.view.View;

/**
 * Asked to dismiss a bottom sheet; true when handled.
 */
public interface SheetCallbacks {
    boolean onSheetDismissed(View view);
}
