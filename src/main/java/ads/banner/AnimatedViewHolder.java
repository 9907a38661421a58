package ads.banner;

import android.view.View;

/**
 * A card's views; its action (CTA) view counts as click area 2.
 */
public class AnimatedViewHolder {
    public final View itemView;
    public final View actionView;

    public AnimatedViewHolder(View itemView, View actionView) {
        this.itemView = itemView;
        this.actionView = actionView;
    }
}
