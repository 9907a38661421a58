// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): device data gathered for an ad request, with the root check;
// only the members the app's files call.
package ads.banner;

/**
 * Device data gathered for an ad request; the root check (DispatchTask 25) writes "rooted" under
 * this collector's lock.
 */
public final class RootedDataCollector {
}
