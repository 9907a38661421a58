// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the tracker id sent with requests once known;
// only the members the app's files call.
package ads.banner;

/**
 * The tracker id sent with requests (mtr_id) once known.
 */
public final class TrackerIdHolder {
    public static volatile String value;
}
