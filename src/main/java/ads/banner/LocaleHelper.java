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
