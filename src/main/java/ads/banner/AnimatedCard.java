package ads.banner;

import android.view.View;

/**
 * A card whose content fades with its bar (RunnableDispatcher kind 18 runs the fade).
 */
public class AnimatedCard {
    public final View contentView;
    public final VisibilityGroup visibilityGroup;

    public AnimatedCard(View contentView, VisibilityGroup visibilityGroup) {
        this.contentView = contentView;
        this.visibilityGroup = visibilityGroup;
    }
}
