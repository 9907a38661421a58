// Stand-in for the copied banner-ad SDK's mediation adapter type (not served by any registry): the
// stand-in adapters beside it implement it; only destroy, which the app's ads/banner engines call.
package ads.mediation;

/**
 * A network adapter a mediation engine loads an ad through.
 */
public interface MediationAdapter {
    void destroy();
}
