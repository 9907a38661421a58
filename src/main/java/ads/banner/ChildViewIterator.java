/*
 * Iterates a ViewGroup's children in index order, re-reading the child count on every hasNext
 * call.
 */
package ads.banner;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

public final class ChildViewIterator implements Iterator<View> {
      public int index;
      public final ViewGroup parent;

      public ChildViewIterator(ViewGroup parent) {
         this.parent = parent;
         this.index = 0;
      }

      public final boolean hasNext() {
         return this.index < this.parent.getChildCount();
      }

      /**
       * Returns the child at the current index, then advances; call hasNext first.
       */
      public final View next() {
         int current = this.index;
         this.index = current + 1;
         return this.parent.getChildAt(current);
      }

   }
