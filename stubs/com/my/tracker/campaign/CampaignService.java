// Stand-in for myTracker's campaign service (mytracker-sdk, not served). It is registered
// nowhere; the copied runnable only stops it (RunnableDispatcher kind 21).
package com.my.tracker.campaign;

import android.app.Service;

public abstract class CampaignService extends Service {
}
