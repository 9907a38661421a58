/*
 * Defers a call into Y1_2 with four captured arguments. Id 0 invokes Y1_2.b, and any other id
 * invokes Y1_2.a, each with the same arguments in the same order.
 */
package app.dispatch;

import com.inmobi.media.A4_2;
import com.inmobi.media.D1_2;
import com.inmobi.media.Y1_2;

/** Passes its four arguments to one of two Y1_2 callbacks. */
public final class DualDispatchTask implements Runnable {
  public final A4_2 node;
  public final String key;
  public final boolean enabled;
  public final D1_2 callback;
  public final int id;


  /**
   * kind is stored as id, and id picks the branch in run().
   */
  public DualDispatchTask(A4_2 node,String key,boolean enabled,D1_2 callback,int kind) {
    this.id = kind;
    this.node = node;
    this.key = key;
    this.enabled = enabled;
    this.callback = callback;
  }

  @Override
  public void run() {
    switch(id) {
      case 0:
        Y1_2.b(node,key,enabled,callback);
        break;
      default:
        Y1_2.a(node,key,enabled,callback);
    }

  }
}
