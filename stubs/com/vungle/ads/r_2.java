// Stand-in for a Vungle SDK internal (the SDK is not served): a posted task body. No Vungle SDK
// runs here, so a queued task has nothing to do.
package com.vungle.ads;

import com.vungle.ads.internal.executor.l_2;

public class r_2 {
    public static void b(l_2 task) {}
}
