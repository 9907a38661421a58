// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the dialog that lists an ad's choices options;
// only the members the app's files call.
package ads.banner;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog that lists an ad's choices options.
 */
public class OptionsDialog extends Dialog {
    public OptionsDialog(Context context) {
        super(context);
    }
}
