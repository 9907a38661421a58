// Stand-in for an obfuscated static factory the copy in app.core.SharedHolder (tag 18) calls; its
// result is only stored. Nothing in androidx.activity's public API matches, so it gives the
// current time source: the wall clock.
package androidx.activity;

public final class h_2 {
    public static Object r() {
        return (java.util.function.LongSupplier) System::currentTimeMillis;
    }

    /** Layout params of the given size with one RelativeLayout rule (the copied browser bar). */
    public static android.widget.RelativeLayout.LayoutParams e(int width, int height, int rule) {
        android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(width, height);
        params.addRule(rule);
        return params;
    }
}
