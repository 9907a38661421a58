// Stand-in for the myTarget SDK's auto-initializer (mytarget-sdk, not served). The SDK has no
// state to set up here beyond the logger, so initializing only notes it.
package startup;

import android.content.Context;

import app.core.MyTargetLog;

public final class AutoInitializer {
    // The SDK config the request builder reads (AdEngineHelper).
    public static final app.settings.SdkConfig config = new app.settings.SdkConfig();

    public static void initialize(Context context) {
        MyTargetLog.logDebug(null, "AutoInitializer: initialized for " + context.getPackageName());
    }
}
