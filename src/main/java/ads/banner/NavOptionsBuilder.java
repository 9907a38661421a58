package ads.banner;

/**
 * A role of MultiModeHelper that has no member of its own.
 */
public interface NavOptionsBuilder {
}
