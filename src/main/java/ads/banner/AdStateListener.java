/*
 * Declares no members, so implementing it adds no obligations to a class.
 */
package ads.banner;

public interface AdStateListener {}
