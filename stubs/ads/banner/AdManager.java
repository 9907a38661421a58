// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): an ad unit's settings (size in dp, custom data);
// only the members the app's files call.
package ads.banner;

/**
 * An ad unit's settings: its id, refresh interval (s), size in dp and custom data for networks.
 */
public class AdManager {
    public static class Settings {
        public int widthDp;
        public int heightDp;

        public int getWidthDp() {
            return widthDp;
        }

        public int getHeightDp() {
            return heightDp;
        }
    }

    public final Settings settings = new Settings();
    public String adUnitId;
    public float refreshInterval;
    public String customData;

    public void setCustomData(String customData) {
        this.customData = customData;
    }
}
