/*
 * URL opener that first passes the URL and context to CloseableUtil.open and falls back to the
 * base UrlOpener handling only when that call returns false.
 */
package ads.banner;

import android.content.Context;

import util.CloseableUtil;

public final class DirectAdLoader extends UrlOpener {
   @Override
   public final boolean open(Context context) {
      if (CloseableUtil.open(this.url, null, null, null, context)) {
         return true;
      }
      return super.open(context);
   }

   public DirectAdLoader(AdSlot markup, String url) {
      super(markup, url);
   }
}
