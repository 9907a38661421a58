/*
 * Runnable that hides one of four toast or stub views on the fragment, chosen by the action code.
 */
package com.example.timewarpscan.ui.shader_new;

public final class MyFiltersRunnable implements Runnable {
    public final int action;
    public final MyFiltersFragment fragment;

    public MyFiltersRunnable(MyFiltersFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Codes 0–2 run the flash-stub, long-press and flash toast hiders. Any other value hides
        // the camera toast.
        switch (action) {
            case 0:
                MyFiltersFragment.hideFlashToastStub(fragment);
                break;
            case 1:
                MyFiltersFragment.hideLongPressToast(fragment);
                break;
            case 2:
                MyFiltersFragment.hideFlashToast(fragment);
                break;
            default:
                MyFiltersFragment.hideCameraToast(fragment);
        }
    }
}
