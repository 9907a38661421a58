package ads.banner;

import android.view.View;

/**
 * Asked to dismiss a bottom sheet; true when handled.
 */
public interface SheetCallbacks {
    boolean onSheetDismissed(View view);
}
