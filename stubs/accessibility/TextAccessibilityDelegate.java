// Stand-in for a myTarget SDK internal (mytarget-sdk, not served) that the copied MultiModeHelper
// implements or calls: gives a view a spoken description.
package accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public class TextAccessibilityDelegate extends View.AccessibilityDelegate {
    public final String description;

    public TextAccessibilityDelegate(String description) {
        this.description = description;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setContentDescription(description);
    }
}
