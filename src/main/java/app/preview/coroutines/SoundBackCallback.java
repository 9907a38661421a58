package app.preview.coroutines;

import androidx.activity.OnBackPressedCallback;

import com.example.timewarpscan.ui.previewVideo.SoundFragment;

public final class SoundBackCallback extends OnBackPressedCallback {
    public final SoundFragment fragment;

    public SoundBackCallback(SoundFragment soundFragment) {
        // Passing true enables the callback as soon as it is registered.
        super(true);
        this.fragment = soundFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        h8.a_2.V(new SoundFragmentAction(this.fragment, 0));
    }
}
