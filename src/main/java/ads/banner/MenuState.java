package ads.banner;

/**
 * The ad-choices entry of an ad: its title and the link it opens.
 */
public final class MenuState {
    public Object title;
    public Object url;
}
