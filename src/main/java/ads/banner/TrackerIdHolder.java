package ads.banner;

/**
 * The tracker id sent with requests (mtr_id) once known.
 */
public final class TrackerIdHolder {
    public static volatile String value;
}
