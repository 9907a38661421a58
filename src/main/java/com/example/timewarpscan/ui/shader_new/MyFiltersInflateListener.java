/*
 * Dispatches a ViewStub inflation to one of two static fragment handlers, chosen by the action
 * code.
 */
package com.example.timewarpscan.ui.shader_new;

import android.view.View;
import android.view.ViewStub;

public final class MyFiltersInflateListener implements ViewStub.OnInflateListener {
    public final int action;
    public final MyFiltersFragment fragment;

    public MyFiltersInflateListener(MyFiltersFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onInflate(ViewStub stub, View inflated) {
        // Code 0 handles the time-option stub, and any other value the toast stub. Both receive
        // the stub and its inflated view.
        switch (action) {
            case 0:
                MyFiltersFragment.onTimeOptionInflated(fragment, stub, inflated);
                break;
            default:
                MyFiltersFragment.onToastInflated(fragment, stub, inflated);
        }
    }
}
