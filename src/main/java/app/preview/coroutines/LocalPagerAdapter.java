/*
 * Pager adapter with exactly one page, a LocalFragment built from the stored path.
 */
package app.preview.coroutines;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.example.timewarpscan.ui.previewVideo.LocalFragment;

public final class LocalPagerAdapter extends FragmentStateAdapter {
    public final String localPath;

    public LocalPagerAdapter(String str, Fragment fragment) {
        super(fragment);
        this.localPath = str;
    }

    @Override
    public final Fragment createFragment(int i) {
        // The position is ignored, and every call creates a new LocalFragment for the same path.
        return new LocalFragment(this.localPath);
    }

    @Override
    public final int getItemCount() {
        return 1;
    }
}
