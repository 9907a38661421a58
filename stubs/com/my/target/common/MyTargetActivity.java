// Stand-in for myTarget's public MyTargetActivity (mytarget-sdk, not served): the activity the
// copied SDK opens its in-app browser and fullscreen ads in. The listener to host is handed over
// through the static d before the activity starts.
package com.my.target.common;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import activities.ActivityListener;

public class MyTargetActivity extends Activity {
    public static ActivityListener d;

    public ActivityListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = d;
        d = null;
        FrameLayout layout = new FrameLayout(this);
        setContentView(layout);
        if (listener == null) {
            finish();
            return;
        }
        listener.onCreateActivity(this, getIntent(), layout);
    }
}
