// Stand-in for an InMobi SDK internal (the SDK is not served): a batch sender; with no InMobi SDK there is nothing to send.
package com.inmobi.media;

import java.util.List;

public class l2_2 {
    public static void a(List items) {}
}
