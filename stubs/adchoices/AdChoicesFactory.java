// Stand-in for a myTarget SDK internal (mytarget-sdk, not served) used by the copied ad response
// parser: builds an ad's ad-choices menu state from its "adChoices" object.
package adchoices;

import android.content.Context;

import org.json.JSONObject;

import ads.banner.MenuState;

public final class AdChoicesFactory {
    public static MenuState create(JSONObject json, Object parent, String networkId, int mode, boolean logErrors,
            Context context) {
        MenuState state = new MenuState();
        state.title = json.optString("title", null);
        state.url = json.optString("clickLink", json.optString("url", null));
        return state;
    }
}
