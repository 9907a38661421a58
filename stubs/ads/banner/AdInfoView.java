// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the views of the in-app browser (bar, progress line, divider, web view);
// only the members the app's files call.
package ads.banner;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import listeners.ActivityCallback;

/**
 * The in-app browser: a bar (close button, page host and title, "open outside" button), a progress
 * line, a divider and the web view. The views are made here; BrowserAdHandler lays them out.
 */
public class AdInfoView extends LinearLayout {
    public static final int titleViewId = View.generateViewId();
    public static final int bodyViewId = View.generateViewId();

    public final TextView titleView;
    public final TextView bodyView;
    public final ProgressBar progressBar;
    public final View divider;
    public final WebViewHolder webViewHolder;
    public final MultiModeHelper imageLoader;
    public final RelativeLayout rootLayout;
    public final FrameLayout mediaContainer;
    public final FrameLayout ctaContainer;
    public final LinearLayout infoContainer;
    public final ImageButton closeButton;
    public final ImageButton iconButton;
    public ActivityCallback listener;
    public String url;

    public AdInfoView(Context context) {
        super(context);
        titleView = new TextView(context);
        bodyView = new TextView(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        divider = new View(context);
        webViewHolder = new WebViewHolder(context);
        imageLoader = new MultiModeHelper(context, 0);
        rootLayout = new RelativeLayout(context);
        mediaContainer = new FrameLayout(context);
        ctaContainer = new FrameLayout(context);
        infoContainer = new LinearLayout(context);
        closeButton = new ImageButton(context);
        iconButton = new ImageButton(context);
    }

    /** Shows the url's host and loads it. */
    public void setUrl(String url) {
        this.url = url;
        bodyView.setText(extractHost(url));
        bodyView.setVisibility(VISIBLE);
        webViewHolder.loadUrl(url);
    }

    public void setListener(ActivityCallback listener) {
        this.listener = listener;
    }

    /**
     * The host of the url, or the url itself when it has none.
     */
    public static String extractHost(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null ? host : url;
    }
}
