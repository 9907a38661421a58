/*
 * Contract for a banner ad unit that is configured, given a request, loaded, refreshed and driven
 * through its lifecycle.
 */
package ads.banner;

import ads.api.AdRequestInfo;

public interface AdEngine {
	
	void setOptions( AdShowCallback request );
	
	float getRefreshInterval();
	
	String getAdUnitId();
	
	void destroy();
	
	void setAdRequest( AdRequestInfo request );
	
	void load();
	
	void refresh();
	
	void pause();
	
	void start();
	
	void stop();
	
}
