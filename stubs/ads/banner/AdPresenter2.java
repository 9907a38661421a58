// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): open-measurement tracker of one shown ad;
// only the members the app's files call.
package ads.banner;

import android.os.Handler;
import android.os.Looper;

/**
 * Open-measurement tracker of one shown ad.
 */
public class AdPresenter2 {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    // The measurement session of one shown ad (OM SDK stand-in: nothing is measured). Mode 1 is
    // an HTML banner, 3 a video, anything else a native display.
    public com.iab.omid.library.corpmailru.adsession.CreativeType creativeType;
    public final com.iab.omid.library.corpmailru.adsession.AdSession session = new com.iab.omid.library.corpmailru.adsession.AdSession();
    public final java.util.ArrayList<Object> obstructions = new java.util.ArrayList<>();
    public java.lang.ref.WeakReference<android.view.View> viewRef;

    public static AdPresenter2 create(Object ad, int mode, Object videoConfig, android.content.Context context) {
        AdPresenter2 presenter = new AdPresenter2();
        presenter.creativeType = mode == 1 ? com.iab.omid.library.corpmailru.adsession.CreativeType.HTML_DISPLAY
                : mode == 3 ? com.iab.omid.library.corpmailru.adsession.CreativeType.VIDEO
                : com.iab.omid.library.corpmailru.adsession.CreativeType.NATIVE_DISPLAY;
        return presenter;
    }

    /** The OM service script to put into an HTML creative; without the OM SDK there is none. */
    public static String wrap(String html) {
        return html;
    }

    public void registerView(android.view.View view) {
        viewRef = new java.lang.ref.WeakReference<>(view);
    }

    public void addObstruction(Object obstruction) {
        obstructions.add(obstruction);
    }

    public void start() {
        session.start();
    }

    public void release() {
        session.finish();
        obstructions.clear();
        viewRef = null;
    }
}
