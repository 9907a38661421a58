package adchoices;

/**
 * One entry of an ad-choices menu: its label and the link it opens.
 */
public class AdChoicesOption {
    public final String name;
    public final String url;

    public AdChoicesOption(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
