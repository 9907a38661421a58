package fragments;

import androidx.fragment.app.Fragment;

/** A fragment that needs the display width of its activity. */
public class DisplayFragment extends Fragment {
}
