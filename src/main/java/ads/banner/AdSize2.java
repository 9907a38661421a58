package ads.banner;

/**
 * Size of a mediated banner in dp.
 */
public final class AdSize2 {
    public int width;
    public int height;
}
