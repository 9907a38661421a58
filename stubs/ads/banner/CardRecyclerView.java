// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the horizontal list of a carousel ad's cards;
// only the members the app's files call.
package ads.banner;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The horizontal list of a carousel ad's cards.
 */
public class CardRecyclerView extends RecyclerView {
    public static class CardLayoutManager extends LinearLayoutManager {
        public CardLayoutManager(Context context) {
            super(context, HORIZONTAL, false);
        }

        /** The card (direct child) that holds the view, or null. */
        public View findItemView(View view) {
            return findContainingItemView(view);
        }
    }

    public final CardLayoutManager cardLayoutManager;
    public CardListener cardListener;
    public boolean isMoving;

    public CardRecyclerView(Context context) {
        super(context);
        cardLayoutManager = new CardLayoutManager(context);
        setLayoutManager(cardLayoutManager);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        isMoving = state != SCROLL_STATE_IDLE;
    }
}
