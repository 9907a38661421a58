/*
 * Routes clicks from several views to one of six static handlers on MyFiltersFragment, chosen by
 * the action code fixed at construction.
 */
package com.example.timewarpscan.ui.shader_new;

import android.view.View;

public final class MyFiltersClickListener implements View.OnClickListener {
    public final int action;
    public final MyFiltersFragment fragment;

    public MyFiltersClickListener(MyFiltersFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0–3 select the timer handlers and 4 selects photo mode. Any other value, including
        // negatives or 5, goes to video mode.
        switch (action) {
            case 0:
                MyFiltersFragment.onTimerOffClick(fragment, view);
                break;
            case 1:
                MyFiltersFragment.onTimer3Click(fragment, view);
                break;
            case 2:
                MyFiltersFragment.onTimer5Click(fragment, view);
                break;
            case 3:
                MyFiltersFragment.onTimer7Click(fragment, view);
                break;
            case 4:
                MyFiltersFragment.onPhotoModeClick(fragment, view);
                break;
            default:
                MyFiltersFragment.onVideoModeClick(fragment, view);
                break;
        }
    }
}
