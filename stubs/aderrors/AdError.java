// Stand-in for the myTarget SDK's public IAdLoadingError (mytarget-sdk, not served); the copied mediation
// listeners (app.core.SharedHolder) name it.
package aderrors;

public interface AdError {
}
