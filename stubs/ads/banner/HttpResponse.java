// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the reply of an ad request;
// only the members the app's files call.
package ads.banner;

/**
 * The reply of an ad request.
 */
public class HttpResponse {
    public boolean success;
    public int code;
    public String message;
    public Object body;
}
