// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): drives a video ad's layout;
// only the members the app's files call.
package ads.banner;

import android.view.View;

import ads.params.ControllerParams;

/**
 * Drives a video ad's layout: a scheduled reset (RunnableDispatcher kind 20) deactivates it.
 */
public class AdViewController implements BannerView2 {
    public boolean scheduled;
    public AdLayoutBase component;
    public boolean released;

    public void reset() {
        scheduled = false;
    }

    public void release(boolean destroy) {
        released = true;
        if (destroy && component != null) {
            component.setActive(false);
        }
    }

    public final ControllerParams params;
    public final AdBanner banner;
    public final Object listener;
    public PresenterLink link;
    public AdLayoutBase adLayout;
    public TimerView timerView;
    public boolean contentOverlapped;
    public boolean playing;

    public AdViewController(ControllerParams params, AdBanner banner, Object listener) {
        this.params = params;
        this.banner = banner;
        this.listener = listener;
        this.link = new PresenterLink(banner, this);
    }

    public void startVideo() {
        playing = true;
        if (adLayout != null) {
            adLayout.setLoading(true);
            adLayout.setPausedState(false);
        }
    }

    public void setContentOverlapped(boolean overlapped) {
        this.contentOverlapped = overlapped;
    }

    @Override
    public View getContentView() {
        return adLayout;
    }

    @Override
    public View getCloseButton() {
        return null;
    }

    @Override
    public void show() {
        if (params != null && params.autoPlay) {
            startVideo();
        }
    }

    @Override
    public void pause() {
        playing = false;
        if (adLayout != null) {
            adLayout.setPausedState(true);
        }
    }

    @Override
    public void stop() {
        pause();
    }

    @Override
    public void destroy() {
        release(true);
    }
}
