/*
 * Defers a call to W_2.a with the captured owner, target, delay, flag and config. Id 0 casts the
 * target to View and any other id casts it to Activity, which selects the matching overload.
 */
package app.dispatch;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.M9;
import com.inmobi.media.W_2;

/** Hands a view or an activity, with its settings, to one of W_2's callbacks. */
public final class KeyEventTask implements Runnable {
  public final M9 config;
  public final boolean flag;
  public final int id;
  /**
   * Must be a View when id is 0 and an Activity otherwise, or run() throws ClassCastException.
   */
  public final KeyEvent.Callback target;
  public final W_2 owner;
  public final long delay;

  public KeyEventTask(W_2 owner,KeyEvent.Callback target,long delay,boolean flag,M9 config, int kind) {
    this.id = kind;
    this.owner = owner;
    this.target = target;
    this.delay = delay;
    this.flag = flag;
    this.config = config;
  }

  @Override
  public void run() {
    switch(id) {
      case 0:
        W_2.a(owner, (View) target,delay,flag,config);
        break;
      default:
        W_2.a(owner, (Activity)target,delay,flag,config);
        break;
    }

  }
}
