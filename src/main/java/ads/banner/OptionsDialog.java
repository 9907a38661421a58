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
