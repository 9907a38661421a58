/*
 * Builds a new map of extra request params, chosen by the type given at construction. Type 0 adds
 * the screen size, type 1 adds a stored tracker id, and every other type adds a car-mode flag.
 * Each branch returns an empty map, never null, when its condition fails.
 */
package ads.banner;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;

import java.util.HashMap;
import java.util.Map;

import app.params.ParamsProvider;
import app.request.RequestInfo;

/**
 * Supplies extra request params; the type selects which ones.
 **/
public final class ExtraParamsProvider extends ParamsProvider {
    public final int type;

    public ExtraParamsProvider(int type) {
        this.type = type;
    }

    public final Map getExtraParams(RequestInfo info, Context context) {
        switch (this.type) {
            case 0: {
                HashMap<String, String> params = new HashMap<>();
                Point screenSize = MultiModeHelper.getScreenSize(context);
                int width = screenSize.x;
                int height = screenSize.y;
                // Both dimensions must be non-zero. For example, a 1080x0 size adds neither vpw
                // nor vph.
                if (width != 0 && height != 0) {
                    params.put("vpw", String.valueOf(width));
                    params.put("vph", String.valueOf(height));
                }

                return params;
            }
            case 1: {
                HashMap<String, String> params = new HashMap<>();
                String str = TrackerIdHolder.value;
                // mtr_id is added only when TrackerIdHolder.value is non-null, and the value is
                // sent unchanged.
                if (str != null) {
                    params.put("mtr_id", str);
                }
                return params;
            }
            default: {
                // flags devices running in car mode
                HashMap<String, String> params = new HashMap<>();
                UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
                // getSystemService may return null, hence the guard. isc is only ever set to "1"
                // and is left out otherwise.
                if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_CAR) {
                    params.put("isc", "1");
                }
                return params;
            }
        }
    }
}
