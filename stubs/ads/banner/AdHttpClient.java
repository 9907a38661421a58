// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): POSTs an ad request body and reads the reply;
// only the members the app's files call.
package ads.banner;

import android.content.Context;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * POSTs an ad request body and reads the reply.
 */
public class AdHttpClient {
    public HttpResponse post(Context context, String url, String body, Map<String, String> headers) {
        HttpResponse response = new HttpResponse();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            response.code = connection.getResponseCode();
            response.message = connection.getResponseMessage();
            response.success = response.code == 200;
            if (response.success) {
                response.body = TextRequest.readText(connection.getInputStream());
            }
        } catch (Throwable t) {
            response.success = false;
            response.message = t.getMessage();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }
}
