/*
 * Routes long presses to one of four static fragment handlers, chosen by the action code.
 */
package com.example.timewarpscan.ui.shader_new;

import android.view.View;

public final class MyFiltersLongClickListener implements View.OnLongClickListener {
    public final int action;
    public final MyFiltersFragment fragment;

    public MyFiltersLongClickListener(MyFiltersFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Codes 0–2 pick the timer, camera-switch and resolution handlers, and any other value
        // picks flash. The handler's boolean is returned as is, telling the framework whether the
        // press was consumed.
        switch (action) {
            case 0:
                return MyFiltersFragment.onTimerLongPress(fragment, view);
            case 1:
                return MyFiltersFragment.onSwitchCameraLongPress(fragment, view);
            case 2:
                return MyFiltersFragment.onResolutionLongPress(fragment, view);
            default:
                return MyFiltersFragment.onFlashLongPress(fragment, view);
        }
    }
}
