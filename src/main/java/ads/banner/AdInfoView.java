package ads.banner;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The in-app browser's header: the page host and title, a progress line and a divider.
 */
public class AdInfoView extends LinearLayout {
    public final TextView titleView;
    public final TextView bodyView;
    public final ProgressBar progressBar;
    public final View divider;

    public AdInfoView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        bodyView = new TextView(context);
        bodyView.setVisibility(GONE);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        divider = new View(context);
        divider.setBackgroundColor(0xFFD1D1D1);
        divider.setVisibility(GONE);
        addView(titleView);
        addView(bodyView);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (2 * context.getResources().getDisplayMetrics().density)));
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * The host of the url, or the url itself when it has none.
     */
    public static String extractHost(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null ? host : url;
    }
}
