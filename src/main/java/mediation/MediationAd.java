package mediation;

/**
 * One network entry of a mediation section: its name and placement.
 */
public final class MediationAd {
    public String networkName;
    public String placementId;
}
