package app.ui.prompts;

import androidx.fragment.app.DialogFragment;

/** The dialog that asks for a permission before the feature that needs it. */
public class PermissionDialogFragment extends DialogFragment {
}
