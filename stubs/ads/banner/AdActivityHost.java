// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a fullscreen ad hosted in an activity, started while created and playing while resumed;
// only the members the app's files call.
package ads.banner;

import android.content.Intent;
import android.widget.FrameLayout;

import com.my.target.common.MyTargetActivity;

import activities.ActivityListener;

/**
 * A fullscreen ad hosted in MyTargetActivity: started while created, playing while resumed.
 */
public abstract class AdActivityHost implements ActivityListener {
    public final AdHostCallbacks callbacks;
    public boolean started;
    public boolean playing;
    public MyTargetActivity activity;
    public FrameLayout container;
    public android.content.Context context;

    public AdActivityHost(AdHostCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public AdActivityHost(MediationListener listener) {
        this(new AdHostCallbacks(listener));
    }

    @Override
    public void onCreateActivity(MyTargetActivity activity, Intent intent, FrameLayout layout) {
        onActivityCreate(activity, intent, layout);
    }

    public void onActivityCreate(MyTargetActivity activity, Intent intent, FrameLayout container) {
        this.started = true;
        this.activity = activity;
        this.container = container;
        this.context = activity;
    }

    public abstract void resumePlayback();

    public abstract void pausePlayback();

    public abstract void destroyBanner();

    public abstract boolean isBackAllowed();

    public void stopPlayback() {
        if (activity != null) {
            activity.finish();
        }
    }

    /** Closes the hosted ad. */
    public void dismiss() {
        if (activity != null) {
            activity.finish();
        }
    }
}
