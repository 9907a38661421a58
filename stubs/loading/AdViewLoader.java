// Stand-in for the myTarget SDK's banner view loader state (mytarget-sdk, not served), which
// DispatchTask 28 fills once the banner is shown.
package loading;

import java.lang.ref.WeakReference;

import ads.banner.AdPresenter2;

public class AdViewLoader {
    public Object container;
    public Object adSlot;
    public AdPresenter2 presenter;
    public WeakReference containerRef;
    public Object renderer;
    public boolean attached;
}
