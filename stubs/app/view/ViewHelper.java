// Stand-in for androidx.core's ViewCompat static state read by app.util.TaggedDelegate.
package app.view;

import java.util.WeakHashMap;

public final class ViewHelper {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
