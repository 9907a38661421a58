// Stand-in for Media3's Log helper as copied by app.util.TaggedDelegate: an error line with its
// throwable.
package app.logs;

import android.util.Log;

public final class MediaLog {
    public static void error(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
