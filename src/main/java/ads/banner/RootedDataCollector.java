package ads.banner;

/**
 * Device data gathered for an ad request; the root check (DispatchTask 25) writes "rooted" under
 * this collector's lock.
 */
public final class RootedDataCollector {
}
