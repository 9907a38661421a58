// Stand-in for a firebase-config internal (not served), copied by app.core.SharedHolder: builds a Rollout; every field must be set (setFlags bit 1 = template version).
package rollouts;

public class RolloutBuilder {
    public String rolloutId;
    public String variantId;
    public String parameterKey;
    public String parameterValue;
    public Long templateVersion;
    public int setFlags;

    public Rollout build() {
        if (rolloutId == null || variantId == null || parameterKey == null || parameterValue == null || (setFlags & 1) == 0) {
            throw new IllegalStateException("Missing required properties of the rollout");
        }
        return new Rollout(rolloutId, variantId, parameterKey, parameterValue, templateVersion.longValue());
    }
}
