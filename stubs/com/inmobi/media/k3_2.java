// Stand-in for an InMobi SDK internal (the SDK is not served): device-info collectors; without the SDK nothing is collected.
package com.inmobi.media;

import android.content.Context;
import android.view.WindowInsets;
import java.util.Map;

public class k3_2 {
    public static void b(WindowInsets insets, Context context) {}
    public static void a(Map values, Context context) {}
    public static void a(Integer value, Context context) {}
}
