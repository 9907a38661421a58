// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a card's views; its action (CTA) view counts as click area 2;
// only the members the app's files call.
package ads.banner;

import android.view.View;

/**
 * A card's views; its action (CTA) view counts as click area 2.
 */
public class AnimatedViewHolder {
    public View actionView;
}
