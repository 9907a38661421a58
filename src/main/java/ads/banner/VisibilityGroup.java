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
}
