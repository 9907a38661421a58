/*
 * Callbacks reporting a banner slot's error, load, close or click, each with the slot and a
 * context or view.
 */
package ads.banner;

import android.content.Context;
import android.view.View;

public interface AdLoader2 {

	void onBannerError( AdSlot pos, String tid, int error_code, Context app );
	
	void onBannerLoaded( AdSlot pos, Context app );
	
	void onBannerClosed( AdSlot pos, Context app );
	
	void onBannerClicked( AdSlot pos, View view );
	
}
