// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a native ad layout whose action (CTA) button counts as click area 2;
// only the members the app's files call.
package ads.banner;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A native ad layout whose action (CTA) button counts as click area 2.
 */
public class ActionAdView extends LinearLayout {
    public final Button actionView;

    public ActionAdView(Context context) {
        super(context);
        actionView = new Button(context);
        addView(actionView);
    }
}
