// Stand-in for a firebase-config internal (not served), copied by app.core.SharedHolder: one rollout assignment.
package rollouts;

/**
 * Null strings pass unchecked here; AutoValue's constructor throws NullPointerException for them.
 */
public class Rollout {
    public static final int MARKER = 0;

    public final String rolloutId;
    public final String variantId;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    public Rollout(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }
}
