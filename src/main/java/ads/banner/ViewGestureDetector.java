/*
 * GestureDetector for a view that turns touches into click callbacks. handleTouch feeds press
 * events, and move events inside the view, to the detector; on release it calls clickListener, or
 * logs when none is set. The two modes differ only in their log prefixes. Long press is disabled
 * in the constructor.
 */
package ads.banner;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.core.MyTargetLog;
import ads.webview.ClickCallback;

public final class ViewGestureDetector extends GestureDetector {
   public ClickCallback clickListener;
   public int mode;
   public final View view;

   public ViewGestureDetector(Context context, View view, int mode) {
      // Mode 1 stays 1 and any other value becomes 0.
      this(context, view, new SimpleOnGestureListener(), mode == 1 ? 1 : 0);
   }

   public ViewGestureDetector(Context context, View view, SimpleOnGestureListener listener, int mode) {
      super(context, listener);
      this.mode = mode;
      this.view = view;
      // With long press off, holding a finger down raises no long-press gesture.
      this.setIsLongpressEnabled(false);
   }

   // mode 0 serves MRAID web views, any other mode banner web views
   public final void handleTouch(MotionEvent event) {
      int mode = this.mode;
      View view = this.view;
      switch (mode) {
         case 0: {
            int action = event.getAction();
            if (action != 0) {
               // A release calls the listener wherever the finger is and is never passed to the
               // detector.
               if (action == 1) {
                  if (this.clickListener != null) {
                     MyTargetLog.logDebug(null, "MraidWebView$ViewGestureDetector: Gestures - user clicked");
                     this.clickListener.onClick();
                     return;
                  }
                  MyTargetLog.logDebug(null, "MraidWebView$ViewGestureDetector: View's onUserClick() is not registered");
                  return;
               }
               // Moves outside the view and every other action, such as cancel, are dropped
               // without reaching the detector.
               if (action != 2 || !this.isInside(event, view)) {
                  return;
               }
            }
            this.onTouchEvent(event);
            return;
         }
         default: {
            int action = event.getAction();
            if (action != 0) {
               if (action == 1) {
                  if (this.clickListener != null) {
                     MyTargetLog.logDebug(null, "BannerWebView$ViewGestureDetector: Gestures - user clicked");
                     this.clickListener.onClick();
                     return;
                  }
                  MyTargetLog.logDebug(null, "BannerWebView$ViewGestureDetector: View's onUserClick() is not registered");
                  return;
               }
               if (action != 2 || !this.isInside(event, view)) {
                  return;
               }
            }
            this.onTouchEvent(event);
            return;
         }
      }
   }

   public final boolean isInside(MotionEvent event, View view) {
      int mode = this.mode;
      boolean inside = false;
      switch (mode) {
         case 0:
            if (event != null && view != null) {
               float x = event.getX();
               float y = event.getY();
               // Null event or view gives false; edges of the view count as inside.
               inside = x >= 0.0F && x <= (float)view.getWidth() && y >= 0.0F && y <= (float)view.getHeight();
            }
            return inside;
         default:
            if (event != null && view != null) {
               float x = event.getX();
               float y = event.getY();
               inside = x >= 0.0F && x <= (float)view.getWidth() && y >= 0.0F && y <= (float)view.getHeight();
            }
            return inside;
      }
   }
}
