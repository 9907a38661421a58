package ads.banner;

import adrequest.AdRequest2;

/**
 * Lifecycle contract for one banner engine, driven through load, refresh and pause.
 */
public interface AdEngine {
	
	void setOptions( AdEngineHelper request );
	
	float getRefreshInterval();
	
	String getAdUnitId();
	
	void destroy();
	
	void setAdRequest( AdRequest2 request );
	
	void load();
	
	void refresh();
	
	void pause();
	
	void start();
	
	void stop();
	
}
