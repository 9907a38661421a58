// Stand-in for the myTarget SDK's public Reward (the default reward) (mytarget-sdk, not served); the copied mediation
// listeners (app.core.SharedHolder) name it.
package adformats;

public class Reward {
    public final String type = "default";
}
