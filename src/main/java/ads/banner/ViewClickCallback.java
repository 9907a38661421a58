package ads.banner;

import android.view.View;

/**
 * Callback notified of an action on a view, tagged with an integer type.
 */
public interface ViewClickCallback {

	void onViewAction( View view, int type );
	
}
