// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the device language sent to the browser as Accept-Language;
// only the members the app's files call.
package ads.banner;

import java.util.Locale;

/**
 * The device language sent to the browser as Accept-Language.
 */
public final class LocaleHelper {
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
