/*
 * Editor action listener that, for action id 6, clears focus and hides the cursor of the view that
 * fired it.
 */
package app.preview.coroutines;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.timewarpscan.ui.previewVideo.SoundFragment;


public final class SoundEditorActionListener implements TextView.OnEditorActionListener {
    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        SoundFragment.Companion companion = SoundFragment.Companion;
        // Only action id 6 is handled. The view is then cast to EditText, so any other TextView
        // would throw.
        if (actionId == 6) {
            v.clearFocus();
            ((EditText) v).setCursorVisible(false);
            // Returns false for every action, so the event is never reported as consumed.
            return false;
        }
        return false;
    }
}
