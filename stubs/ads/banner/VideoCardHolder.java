// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the carousel card view that holds a video and the cards after it;
// only the members the app's files call.
package ads.banner;

import android.content.Context;
import android.os.Parcelable;
import android.widget.FrameLayout;

/**
 * The carousel card view that holds a video and the cards after it.
 */
public class VideoCardHolder extends FrameLayout implements AbstractVideoCard {
    public final CardAdapter cardAdapter;
    public final CardRecyclerView recyclerView;

    public VideoCardHolder(Context context, CardAdapter cardAdapter) {
        super(context);
        this.cardAdapter = cardAdapter;
        this.recyclerView = new CardRecyclerView(context);
        recyclerView.setAdapter(cardAdapter);
        addView(recyclerView);
    }

    /** The scroll state of the cards, to restore them later. */
    public Parcelable getState() {
        return recyclerView.getLayoutManager() != null ? recyclerView.getLayoutManager().onSaveInstanceState() : null;
    }
}
