package ads.banner;

/**
 * One native ad request.
 */
public class AdRequest {
    public String url;
}
