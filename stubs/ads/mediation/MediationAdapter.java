package ads.mediation;

/**
 * A network adapter a mediation engine loads an ad through.
 */
public interface MediationAdapter {
    void destroy();
}
