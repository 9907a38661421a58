// Stand-in for the InMobi audio ad (the SDK is not served): no audio ad is ever loaded, so its
// posted task has nothing to play or report.
package com.inmobi.ads

class InMobiAudio {
    companion object {
        @JvmStatic fun a(owner: InMobiAudio) {}
    }
}
