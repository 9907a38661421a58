package ads.common;

/**
 * The slot an ad is requested for: its id and format.
 */
public class AdViewHolder {
    public final int slotId;
    public final String format;

    public AdViewHolder(int slotId, String format) {
        this.slotId = slotId;
        this.format = format;
    }
}
