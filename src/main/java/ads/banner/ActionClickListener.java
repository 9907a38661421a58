/*
 * Handles clicks on an ad holder's view, with the action fixed by the type given at construction:
 * type 0 opens the slot's menu, and any other type reports the banner closed to the holder's
 * loader. Markup, tracker and loader are read from the owner at click time, so the listener always
 * acts on the holder's current values.
 */
package ads.banner;

import util.CloseableUtil;

import android.content.Context;
import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final AdHolder owner;

    public ActionClickListener(AdHolder owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AdSlot markup = this.owner.markup;
                if (markup != null) {
                    MenuState menuState = markup.menuState;
                    if (menuState != null) {
                        AdTracker tracker = this.owner.tracker;
                        // The menu opens only when there is no tracker or the tracker says its
                        // menu is not showing, so a click while it is showing does nothing.
                        if (tracker == null || !tracker.isMenuShowing()) {
                            Context context = this.owner.view.getContext();
                            // Without a tracker, the menu title and the view's context go to
                            // CloseableUtil.open; with a tracker, the tracker shows the menu
                            // itself.
                            if (tracker == null) {
                                CloseableUtil.open((String) menuState.title, null, null, null, context);
                            } else {
                                tracker.showMenu(context);
                            }
                        }
                    }
                }
                return;
            default:
                AdLoader2 loader = this.owner.loader;
                AdResponse2 response = this.owner.markup;
                if (loader != null && response != null) {
                    loader.onBannerClosed(response, this.owner.view.getContext());
                }
                return;
        }
    }
}
