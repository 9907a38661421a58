package ads.banner;

import android.content.Context;

/**
 * Ad-choices tracker of a shown banner: shows its ad-choices menu.
 */
public class AdTracker {
    public final AdChoicesMenuController menu;

    public AdTracker(AdChoicesMenuController menu) {
        this.menu = menu;
    }

    public boolean isMenuShowing() {
        return menu.isMenuShowing();
    }

    public void showMenu(Context context) {
        menu.showMenu(context);
    }
}
