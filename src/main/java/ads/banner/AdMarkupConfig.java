package ads.banner;

/**
 * Both strings stay null until assigned.
 */
public final class AdMarkupConfig extends AdMarkup {
    public String adMarkup;
    public String adUnitId;
}
