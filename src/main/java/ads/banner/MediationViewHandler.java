/*
 * Declares methods to show into a FrameLayout at a size, to hide, and to release.
 */
package ads.banner;

import android.widget.FrameLayout;

public interface MediationViewHandler {
    void showIn(AdSize2 adSize, FrameLayout frameLayout);

    void setHidden(boolean hidden);

    void release();
}
