// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a card whose content fades with its bar;
// only the members the app's files call.
package ads.banner;

import android.view.View;

/**
 * A card whose content fades with its bar (RunnableDispatcher kind 18 runs the fade).
 */
public class AnimatedCard {
    public View contentView;
    public VisibilityGroup visibilityGroup;
}
