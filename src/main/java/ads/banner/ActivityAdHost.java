/*
 * Hosts a banner ad inside a MyTargetActivity. onActivityCreate builds the ad session, a content
 * view and a presenter bound to the settings, then adds the view to the activity's layout.
 * resumePlayback and pausePlayback start or stop the renderer and attach or detach the viewability
 * tracker on the presenter's view. destroyBanner clears the host state and releases the session.
 * The tracker is built once in the constructor from the settings' list, so resumePlayback can only
 * reach a view after onActivityCreate has stored the presenter.
 */
package ads.banner;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.my.target.common.MyTargetActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ActivityAdHost extends AdActivityHost {
   public AdRenderer renderer;
   public WeakReference viewRef;
   public AdPresenter2 adSession;
   public final MediationAdLists settings;
   public final BannerViewabilityTracker bridge;

   public ActivityAdHost(MediationAdLists settings, MediationListener listener) {
      super(listener);
      this.settings = settings;
      this.bridge = BannerViewabilityTracker.create(settings.list);
   }

   @Override
   public final void onActivityCreate(MyTargetActivity activity, Intent intent, FrameLayout layout) {
      super.onActivityCreate(activity, intent, layout);
      Context context = layout.getContext();
      MediationAdLists settings = this.settings;
      this.adSession = AdPresenter2.create(settings, 2, null, context);
      Context viewContext = layout.getContext();
      AdEngineHelper helper = new AdEngineHelper(this, 2);
      AdContentView contentView = new AdContentView(viewContext);
      AdPresenter presenter = new AdPresenter(contentView, helper);
      // Only a weak reference is kept, so resumePlayback does nothing once the presenter has been
      // collected.
      this.viewRef = new WeakReference(presenter);
      presenter.bind(settings);
      // Both -1 values are MATCH_PARENT, so the content view fills the whole activity layout.
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
      layout.addView(contentView, params);
   }

   @Override
   public final void resumePlayback() {
      // The flag is set before any null check, so it records the request even when the presenter
      // is gone.
      this.playing = true;
      Reference viewRef = this.viewRef;
      if (viewRef != null) {
         AdPresenter presenter = (AdPresenter) viewRef.get();
         if (presenter != null) {
            AdRenderer renderer = this.renderer;
            AdContentView view = presenter.view;
            // A missing renderer only skips rendering; the tracker is still given the view and
            // started.
            if (renderer != null) {
               renderer.start(view);
            }

            BannerViewabilityTracker bridge = this.bridge;
            bridge.setView(view);
            bridge.start();
         }
      }

   }

   @Override
   public final void destroyBanner() {
      // Base-host fields are cleared and callbacks released before the renderer and session are
      // shut down.
      this.started = false;
      this.activity = null;
      this.callbacks.release();
      this.container = null;
      AdRenderer renderer = this.renderer;
      if (renderer != null) {
         renderer.stop();
         // The renderer is nulled only on destroy. pausePlayback releases it but keeps it, so a later
         // resumePlayback can bind the same renderer again.
         this.renderer = null;
      }

      AdPresenter2 adSession = this.adSession;
      if (adSession != null) {
         adSession.release();
      }

   }

   @Override
   public final void pausePlayback() {
      this.playing = false;
      AdRenderer renderer = this.renderer;
      if (renderer != null) {
         renderer.stop();
      }

      // The tracker gets no view while paused. resumePlayback gives it the view again.
      this.bridge.setView(null);
   }

   @Override
   public final boolean isBackAllowed() {
      // Back navigation depends only on the settings flag.
      return this.settings.allowed;
   }
}
