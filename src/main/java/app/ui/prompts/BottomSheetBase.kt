package app.ui.prompts

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Base of the app's bottom sheets that need nothing injected (the exit sheet). */
abstract class BottomSheetBase : BottomSheetDialogFragment()
