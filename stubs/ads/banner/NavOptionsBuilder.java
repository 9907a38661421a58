// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a role of MultiModeHelper that has no member of its own;
// only the members the app's files call.
package ads.banner;

/**
 * A role of MultiModeHelper that has no member of its own.
 */
public interface NavOptionsBuilder {
}
