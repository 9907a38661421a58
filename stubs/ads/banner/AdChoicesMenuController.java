// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the ad-choices menu of an ad;
// only the members the app's files call.
package ads.banner;

import android.content.Context;

import util.CloseableUtil;

/**
 * The ad-choices menu of an ad. Its one entry opens the ad-choices link outside the app.
 */
public class AdChoicesMenuController {
    public final MenuState menuState;

    public AdChoicesMenuController(MenuState menuState) {
        this.menuState = menuState;
    }

    /**
     * The menu is the external link, so no menu stays on screen here.
     */
    public boolean isMenuShowing() {
        return false;
    }

    /**
     * Handles a click in place when there is a menu of options to show; there is none, so the
     * caller opens the link.
     */
    public boolean handleClick() {
        return false;
    }

    public void showMenu(Context context) {
        open(context);
    }

    public void open(Context context) {
        CloseableUtil.open((String) menuState.url, null, null, null, context);
    }

    /** An option of the ad-choices menu was chosen: it runs its action. */
    public void onActionClicked(choices.AdOption option) {
        option.getAction().run();
    }
}
