// Stand-in for a Vungle SDK internal (the SDK is not served): a queued executor task.
package com.vungle.ads.internal.executor;

public class l_2 {
}
