/*
 * Routes WebView chrome events to one of two owners, chosen by mode. Mode 0 updates an info page's
 * progress bar, divider and title text. Mode 1 logs console messages and forwards alerts and
 * console messages to the bridge's jsHandler. Any callback that the current mode does not handle,
 * or that has no listener, falls back to the default WebChromeClient behaviour.
 */
package ads.banner;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import bridge.WebViewBridge;
import app.core.MyTargetLog;

/**
 * One Chrome client serves two owners, chosen by mode. Mode 0 casts owner to AdInfoView and
 * mode 1 to WebViewBridge, so a mismatched owner throws ClassCastException on the first callback
 * that casts it.
 */
public final class WebChromeClientBridge extends WebChromeClient {
    public final Object owner;
    public final int mode;
    
    public WebChromeClientBridge(final Object owner1, int mode1) {
        this.mode = mode1;
        this.owner = owner1;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        switch (this.mode) {
            case 0:
            default:
                return super.onJsAlert(view, url, message, result);
            // Returning true tells WebView that the alert is handled, so the listener becomes
            // responsible for confirming or cancelling the JsResult.
            case 1:
                WebChromeListener listener = (WebChromeListener) ((WebViewBridge)this.owner).jsHandler;
                if (listener != null) {
                    listener.handleJsAlert(message, result);
                    return true;
                }
                return super.onJsAlert(view, url, message, result);
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        switch (this.mode) {
            case 0:
                Object holder = this.owner;
                // Below 100 the bar is shown and the divider hidden. At 100 this is reversed. For
                // example, 40 shows the bar at 40, and 100 hides it again.
                if(i < 100 && ((AdInfoView)holder).progressBar.getVisibility() == 8) {
                    ((AdInfoView)holder).progressBar.setVisibility(0);
                    ((AdInfoView)holder).divider.setVisibility(8);
                }

                ((AdInfoView)holder).progressBar.setProgress(i);
                if(i >= 100) {
                    ((AdInfoView)holder).progressBar.setVisibility(8);
                    ((AdInfoView)holder).divider.setVisibility(0);
                }
                break;
            default:
                super.onProgressChanged(webView, i);
                break;
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        switch (this.mode) {
            case 0:
                // The text comes from webView.getTitle() rather than from the title argument.
                super.onReceivedTitle(webView, s);
                ((AdInfoView)this.owner).bodyView.setText(webView.getTitle());
                ((AdInfoView)this.owner).bodyView.setVisibility(0);
                break;
            default:
                super.onReceivedTitle(webView, s);
                break;
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        boolean handled;
        switch (this.mode) {
            case 0:
            default:
                handled = super.onConsoleMessage(consoleMessage);
                break;
            case 1:
                // Every console message is logged in mode 1, whether or not a listener exists.
                MyTargetLog.logDebug(null, "MraidBridge: JS console message - " + consoleMessage.message() + " - at line " + consoleMessage.lineNumber());
                WebViewBridge bridge = (WebViewBridge)this.owner;
                WebChromeListener listener = (WebChromeListener) bridge.jsHandler;
                if (listener != null) {
                    // Returning true stops WebView from doing its own console logging for this
                    // message.
                    listener.handleConsoleMessage(consoleMessage, bridge);
                    handled = true;
                } else {
                    handled = super.onConsoleMessage(consoleMessage);
                }
        }

        return handled;
    }
}
