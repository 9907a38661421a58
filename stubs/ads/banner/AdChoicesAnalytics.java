// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): fires tracking urls (GET, reply ignored) on a background thread;
// only the members the app's files call.
package ads.banner;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.util.Log;

/**
 * Fires tracking urls (GET, reply ignored) on a background thread.
 */
public final class AdChoicesAnalytics {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void send(Context context, List stats) {
        if (stats == null) {
            return;
        }
        for (Object stat : stats) {
            send(context, ((StatEvent) stat).value);
        }
    }

    public static void send(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        executor.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.getResponseCode();
                connection.disconnect();
            } catch (Throwable t) {
                Log.d("AdChoicesAnalytics", "tracking url failed - " + t.getMessage());
            }
        });
    }
}
