// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the in-app browser's close and "open outside" buttons;
// only the members the app's files call.
package ads.banner;

import android.view.View;

/**
 * The in-app browser's bar buttons: the close button closes the browser, the other opens the page
 * outside the app.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final AdInfoView view;
    public final int kind;

    public ControlClickListener(AdInfoView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (v == view.closeButton) {
            if (view.listener != null) {
                view.listener.onClose();
            }
        } else if (v == view.iconButton) {
            util.CloseableUtil.open(view.url, null, null, null, v.getContext());
            if (view.listener != null) {
                view.listener.onClose();
            }
        }
    }
}
