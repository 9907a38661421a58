// Stand-in for the Vungle ad SDK's presenter dialog handler (the SDK is not served). No Vungle ad
// is ever shown here, so its dialog never opens; a click only closes the dialog.
package com.vungle.ads.internal.presenter

import android.content.DialogInterface

class y_2 {
    companion object {
        @JvmStatic
        fun a(presenter: y_2, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
