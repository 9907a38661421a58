package ads.banner;

import android.os.Handler;
import android.os.Looper;

/**
 * Open-measurement tracker of one shown ad.
 */
public class AdPresenter2 {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
