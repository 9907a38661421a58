/*
 * Back-press callback, enabled from construction, that hands every back press to AdConfig.execute
 * with a SaveFileBackAction for the fragment instead of the default back navigation.
 */
package app.savedimages.ui;

import androidx.activity.OnBackPressedCallback;

import app.config.AdConfig;

import com.example.timewarpscan.ui.savedImages.SaveFileFragment;

public final class SaveFileBackCallback extends OnBackPressedCallback {
    public final SaveFileFragment fragment;

    public SaveFileBackCallback(SaveFileFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        AdConfig.execute(new SaveFileBackAction(this.fragment,2));
    }
}
