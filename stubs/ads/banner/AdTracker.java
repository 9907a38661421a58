// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): ad-choices tracker of a shown banner: shows its ad-choices menu and opens a chosen option;
// only the members the app's files call.
package ads.banner;

import android.content.Context;

import adchoices.AdChoicesOption;
import util.CloseableUtil;

/**
 * Ad-choices tracker of a shown banner: shows its ad-choices menu and opens a chosen option.
 */
public class AdTracker {
    public AdChoicesMenuController menu;
    public Context context;

    public boolean isMenuShowing() {
        return menu.isMenuShowing();
    }

    public void showMenu(Context context) {
        menu.showMenu(context);
    }

    public void onActionClicked(AdChoicesOption option) {
        CloseableUtil.open(option.url, null, null, null, context);
    }

    // The show report of the banner this tracker belongs to: sent once after prepare.
    public boolean shown;

    public void prepare() {
        shown = false;
    }

    public void trackShown(AdSlot banner) {
        if (!shown && banner != null) {
            shown = true;
            AdChoicesAnalytics.send(context, banner.stats.getList("show"));
        }
    }
}
