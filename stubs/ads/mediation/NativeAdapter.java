// Stand-in native network adapter (like the other ads.mediation adapters): no network is
// reachable here, so it never loads an ad.
package ads.mediation;

public class NativeAdapter implements MediationAdapter {
    @Override
    public void destroy() {
    }
}
