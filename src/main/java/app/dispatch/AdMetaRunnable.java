/*
 * Wraps an adapter and ad metadata so that one of two static callbacks on the adapter's class can
 * be called with both later, when the runnable is run.
 */
package app.dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.i1_2;

/**
 * Passes an {@link AdMetaInfo} to one of two callbacks, chosen by {@code type}.
 */
public final class AdMetaRunnable implements Runnable {

    public final int type;
    public final i1_2 adapter;
    public final AdMetaInfo metaInfo;

    public AdMetaRunnable(i1_2 adapter, AdMetaInfo metaInfo, int type) {
        this.type = type;
        this.adapter = adapter;
        this.metaInfo = metaInfo;
    }

    @Override
    public void run() {
        // Type 0 selects a; every other value, including negative ones, selects b.
        switch (type) {
            case 0:
                i1_2.a(adapter, metaInfo);
                break;

            default:
                i1_2.b(adapter, metaInfo);
                break;
        }
    }
}
