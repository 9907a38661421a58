// Stand-in for androidx.core's InputContentInfoCompat API-25 implementation (internal), copied by
// app.util.TaggedDelegate tag 8: wraps the platform InputContentInfo.
package app.listeners;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class PlatformContentInfo {
    public final InputContentInfo info;

    public PlatformContentInfo(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }
}
