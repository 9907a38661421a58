/*
 * Holds a slot's session, context and index, with active set to true at construction.
 */
package ads.banner;

import android.content.Context;

public final class BannerSlot {

    public final AdPresenter2 session;
    public final Context context;
    public final int index;
    public boolean active;

    public BannerSlot(AdPresenter2 session, Context context, int index) {
        this.index = index;
        this.active = true;
        this.session = session;
        this.context = context;
    }
}
