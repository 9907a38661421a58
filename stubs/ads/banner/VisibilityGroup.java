// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a bar of four views that fade out together: close, icon, content and label;
// only the members the app's files call.
package ads.banner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A bar of four views that fade out together: close, icon, content and label.
 */
public class VisibilityGroup extends FrameLayout {
    public final View closeView;
    public final View iconView;
    public final View contentView;
    public final View labelView;

    public VisibilityGroup(Context context) {
        super(context);
        closeView = new View(context);
        iconView = new View(context);
        contentView = new View(context);
        labelView = new View(context);
        addView(contentView);
        addView(labelView);
        addView(iconView);
        addView(closeView);
    }

    /** Fades the given views out; when done, the mode's listener hides the group's views. */
    public void updateViews(int mode, View[] views) {
        for (int i = 0; i < views.length; i++) {
            android.view.ViewPropertyAnimator animator = views[i].animate().alpha(0.0f).setDuration(200L);
            if (i == views.length - 1) {
                animator.setListener(new VisibilityAnimatorListener(this, mode));
            }
        }
    }
}
