/*
 * Runnable whose work is chosen by an integer kind, and each kind casts target to a different
 * type. The kinds close a holder's loader, show a view or close button, refresh or advance
 * presenters, log an ad session, tick a timer, or release a weakly held presenter. The
 * one-argument constructor fixes kind 8 and wraps its argument in a WeakReference, which the
 * default branch unwraps. With the two-argument constructor, the target must match the kind, or
 * run throws ClassCastException.
 */
package ads.banner;

import android.view.View;

import app.core.MyTargetLog;

import com.iab.omid.library.corpmailru.adsession.AdSession;

import java.lang.ref.WeakReference;

public final class DeferredAction implements Runnable {
      public final int kind;
      public final Object target;

      public DeferredAction(AdPresenterRef presenterRef) {
         this.kind = 8;
         // Held weakly so a pending runnable does not keep the presenter reachable.
         this.target = new WeakReference<>(presenterRef);
      }

      public DeferredAction(Object target, int kind) {
         this.kind = kind;
         this.target = target;
      }

      @Override
      public final void run() {
         switch (this.kind) {
            case 0: {
               AdHolder holder = (AdHolder) this.target;
               ImageBounds loader = holder.loader;
               if (loader != null) {
                  loader.close(holder.view.getContext());
               }
               return;
            }
            case 1:
               MyTargetLog.logDebug(null, "InterstitialHtmlPresenter: Banner became just closeable");
               ((View) this.target).setVisibility(0);
               return;
            case 2:
               MyTargetLog.logDebug(null, "InterstitialMraidPresenter$ShowCloseButtonRunnable: Banner became just closeable");
               ((AdCloseable) this.target).setCloseVisible(true);
               return;
            case 3: {
               AdPresenter presenter = (AdPresenter) this.target;
               int status = presenter.status;
               if (status == 2 || status == 0) {
                  presenter.refresh();
               }
               return;
            }
            case 4: {
               DelayedPresenter delayedPresenter = (DelayedPresenter) this.target;
               if (delayedPresenter.state == 2) {
                  delayedPresenter.proceed();
               }
               return;
            }
            case 5:
               MyTargetLog.logDebug(null, "InterstitialPromoPresenter$ShowCloseButtonRunnable: Banner became just closeable");
               ((AdPromoPresenter) this.target).showCloseButton();
               return;
            case 6:
               MyTargetLog.logDebug(null, "OmTracker: keep adSession " + (AdSession) this.target);
               return;
            case 7: {
               AdTimer timer = (AdTimer) this.target;
               int state = timer.state;
               // State 1 finishes at once. State 2 subtracts 200 ms per run: with remaining 500 it
               // goes to 300 and 100, then to -100, and finishes on the third run. Any other state
               // reschedules without counting down while remaining is positive.
               if (state != 1) {
                  // state 2 counts down in 200 ms steps
                  if (state == 2) {
                     timer.remaining -= 200L;
                  }

                  if (timer.remaining > 0L) {
                     timer.scheduleNext();
                     return;
                  }
               }

               timer.finish();
               return;
            }
            default: {
               // The presenter may already be collected, and then nothing is released.
               AdPresenterRef presenterRef = (AdPresenterRef) ((WeakReference) this.target).get();
               if (presenterRef != null) {
                  presenterRef.release();
               }
               return;
            }
         }
      }
   }
