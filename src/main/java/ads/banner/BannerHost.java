/*
 * Single-method sink that receives the AdBanner a host should use.
 */
package ads.banner;

public interface BannerHost {

	void setBanner(AdBanner overlay);
	
}
