// Stand-in for androidx.core's InputContentInfoCompat base implementation (internal), copied by
// app.util.TaggedDelegate tag 8 below API 25: holds the content uri, description and link.
package app.content;

import android.content.ClipDescription;
import android.net.Uri;

public final class ValueCallback {
    public final int kind;
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public ValueCallback(int kind, Uri contentUri, ClipDescription description, Uri linkUri) {
        this.kind = kind;
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
