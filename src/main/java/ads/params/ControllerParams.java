package ads.params;

import android.content.Context;

import ads.banner.AdPresenter2;
import ads.banner.AdViewFactory;

/**
 * What a video controller is built from.
 */
public class ControllerParams {
    public boolean autoPlay;
    public Object payload;
    public AdPresenter2 presenter;
    public Context context;
    public AdViewFactory viewFactory;
}
