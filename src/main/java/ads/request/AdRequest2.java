package ads.request;

import java.util.Map;

import app.export.FileCache;

/**
 * What a network adapter is asked to load: format, placement, extras and the size in dp.
 */
public class AdRequest2 {
    public final String format;
    public final String placementId;
    public final Map extras;
    public final int widthDp;
    public final int heightDp;
    public final FileCache privacy;

    public AdRequest2(String format, String placementId, Map extras, int widthDp, int heightDp, FileCache privacy) {
        this.format = format;
        this.placementId = placementId;
        this.extras = extras;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.privacy = privacy;
    }
}
