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
