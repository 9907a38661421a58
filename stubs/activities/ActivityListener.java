// Stand-in for myTarget's MyTargetActivity.ActivityEngine (mytarget-sdk, not served): what the
// activity hosts.
package activities;

import android.content.Intent;
import android.widget.FrameLayout;

import com.my.target.common.MyTargetActivity;

public interface ActivityListener {
    void onCreateActivity(MyTargetActivity activity, Intent intent, FrameLayout layout);
}
