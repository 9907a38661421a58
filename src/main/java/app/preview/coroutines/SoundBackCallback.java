/*
 * Back-press callback, enabled from construction, that passes each back press to the
 * SoundFragment's handleBackPress.
 */
package app.preview.coroutines;

import androidx.activity.OnBackPressedCallback;
import logging.ErrorLogger;

import com.example.timewarpscan.ui.previewVideo.SoundFragment;

public final class SoundBackCallback extends OnBackPressedCallback {
    public final SoundFragment fragment;

    public SoundBackCallback(SoundFragment soundFragment) {
        // Passing true enables the callback at once, so it takes back presses as soon as it is
        // registered.
        super(true);
        this.fragment = soundFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        // Any failure of the back handling is logged, not thrown.
        try {
            this.fragment.handleBackPress();
        } catch (Throwable t) {
            ErrorLogger.logError(t, "Logger");
        }
    }
}
