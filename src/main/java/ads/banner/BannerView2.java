package ads.banner;

import android.view.View;

/**
 * Banner view exposing its content and close views plus lifecycle calls.
 */
public interface BannerView2 {

	View getContentView();
	
	View getCloseButton();
	
	void show();
	
	void pause();
	
	void stop();
	
	void destroy();
	
}
