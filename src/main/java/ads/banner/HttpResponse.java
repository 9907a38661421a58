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
