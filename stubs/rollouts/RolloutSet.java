// Stand-in for a firebase-config internal (not served), copied by app.core.SharedHolder: the rollouts state.
package rollouts;

import java.util.Set;

public class RolloutSet {
    public final Set rollouts;

    public RolloutSet(Set rollouts) {
        this.rollouts = rollouts;
    }
}
