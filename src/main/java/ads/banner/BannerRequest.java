/*
 * A mutable descriptor with network name, format and slot id fixed at construction, plus a
 * per-request config, extras, a 10000 ms default timeout and a result slot.
 */
package ads.banner;

import java.util.HashMap;

import app.stat.StatHolder;

/**
 * Wrapper of the Banner request
 **/
public final class BannerRequest {
    public final String networkName;

    public final String format;

    public final StatHolder config = StatHolder.create();
    public final String slotId;
    public final HashMap extras = new HashMap();
    public int timeoutMs = 10000;
    public float visibleFraction = 0.0f;
    public AdExtras result;
    public String placementId;

    /**
     * The arguments map in order to networkName, format and slotId.
     */
    public BannerRequest(String str, String str2, String str3) {
        this.networkName = str;
        this.format = str2;
        this.slotId = str3;
    }
}
