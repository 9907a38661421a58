// Stand-in for lifecycle's ReportFragment.LifecycleCallbacks (internal): on API 29+ it moves an
// activity's LifecycleRegistry through the lifecycle events.
package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ReportFragmentCallbacks : Application.ActivityLifecycleCallbacks {
    private fun dispatch(activity: Activity, event: Lifecycle.Event) {
        ((activity as? LifecycleOwner)?.lifecycle as? LifecycleRegistry)?.handleLifecycleEvent(event)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) = dispatch(activity, Lifecycle.Event.ON_CREATE)
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPostStarted(activity: Activity) = dispatch(activity, Lifecycle.Event.ON_START)
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPostResumed(activity: Activity) = dispatch(activity, Lifecycle.Event.ON_RESUME)
    override fun onActivityPrePaused(activity: Activity) = dispatch(activity, Lifecycle.Event.ON_PAUSE)
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityPreStopped(activity: Activity) = dispatch(activity, Lifecycle.Event.ON_STOP)
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityPreDestroyed(activity: Activity) = dispatch(activity, Lifecycle.Event.ON_DESTROY)
    override fun onActivityDestroyed(activity: Activity) {}
}
