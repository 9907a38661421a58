// Stand-in for myTarget's MyTargetActivity.ActivityEngine (mytarget-sdk, not served): what the
// activity hosts.
package activities;

import android.content.Intent;
import android.widget.FrameLayout;

import com.my.target.common.MyTargetActivity;

public interface ActivityListener {
    void onCreateActivity(MyTargetActivity activity, Intent intent, FrameLayout layout);

    default void onActivityReady(MyTargetActivity activity) {
    }

    default void onStart() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void releaseWebView() {
    }

    /** True when the activity may close on back. */
    default boolean goBack() {
        return true;
    }
}
