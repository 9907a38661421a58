/*
 * Runs one deferred action chosen by an integer id, casting two captured Object arguments to the
 * types that action expects, so a single Runnable class can serve many call sites. Ids 0 to 21
 * only forward both arguments to a static method. Ids 22 to 28 run inline logic: loading or
 * rejecting an expand script, sending a Base64 log event, running a context task, probing for root
 * into a shared map, fetching a redirect whose result is reposted as id 27 to open it, and
 * replacing a banner's renderer. Any other id sends a metrics payload. A wrong pairing of id and
 * argument types fails with ClassCastException only when run() executes.
 */
package app.dispatch;

import ads.banner.ContextTask;
import ads.banner.NavOptionsData;
import ads.banner.DirectAdLoader;
import ads.banner.UrlOpener;
import ads.banner.ClickHandler;
import ads.banner.RedirectResolver;
import ads.banner.AppInfo;
import ads.banner.AdRenderer;
import ads.banner.AdPresenter2;
import ads.banner.BannerAdSlot;
import ads.banner.ExpandController;
import ads.banner.RootedDataCollector;
import ads.banner.MetricMessage;
import ads.banner.ThreadHelper;
import ads.banner.AdSlot;
import ads.banner.AdContainerView;
import ads.banner.TextRequest;

import app.callback.CallbackDispatcher;

import loading.AdViewLoader;

import app.core.MyTargetLog;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.inmobi.media.A4_2;
import com.inmobi.media.J1_2;
import com.inmobi.media.L7_2;
import com.inmobi.media.N1_2;
import com.inmobi.media.O7_2;
import com.inmobi.media.W7_2;
import com.inmobi.media.X5_2;
import com.inmobi.media.Y1_2;
import com.inmobi.media.b2_2;
import com.inmobi.media.i1_2;
import com.inmobi.media.i5_2;
import com.inmobi.media.j7_2;
import com.inmobi.media.ja;
import com.inmobi.media.k0_2;
import com.inmobi.media.k3_2;
import com.inmobi.media.k7;
import com.inmobi.media.ma;
import com.inmobi.media.o0_2;
import com.inmobi.media.qb;
import com.inmobi.media.t5_2;
import com.inmobi.media.w0_2;
import com.inmobi.media.x8_2;
import com.inmobi.media.y5_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.sdk.controller.v_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;

/** Runs one of several deferred calls, chosen by id, on two captured arguments. */
public final class DispatchTask implements Runnable {
  /**
   * Operand whose type depends on id; run() casts it to what the selected branch needs.
   */
  public final Object first;
  public final Object second;
  /**
   * Selects the branch in run(); any value outside 0 to 28, including negatives, falls through to
   * the metrics branch.
   */
  public final int id;

  /**
   * Nothing is checked here, so the caller must pair id with arguments of the types that branch
   * casts to.
   */
  public DispatchTask(int id, Object first, Object second) {
    this.id = id;
    this.first = first;
    this.second = second;
  }

  @Override
  public void run() {

    // Endpoint that case 23 posts its log events to.
    String signatureVk = "https://ad.mail.ru/sdk/log/";
    // Endpoint that the default branch posts its metrics to.
    String signature = "https://ad.mail.ru/sdk/ms/";
    switch(id) {
      case 0:
        // Ids 0 to 21 fix both the target method and the argument order per id; for example, case
        // 12 passes second before first.
        X5_2.a((X5_2)first,(Context)second);
        break;
      case 1:
        Y1_2.a((N1_2)first,(A4_2)second);
      break;
      case 2:
         b2_2.a((b2_2)first,(ViewGroup)second);
         break;
      case 3:
         i1_2.a((i1_2)first,(RelativeLayout)second);
         break;
      case 4:
         i5_2.a((i5_2)first,(k0_2)second);
         break;
      case 5:
         ja.a((ja)first,(ma)second);
         break;
      case 6:
         k3_2.b((WindowInsets)first,(Context)second);
         break;
      case 7:
         k3_2.a((Map)first,(Context)second);
         break;
      case 8:
         k3_2.a((Integer)first,(Context)second);
         break;
      case 9:
        k7.a(first,(k7)second);
         break;
      case 10:
         o0_2.a((j7_2)first,(w0_2)second);
         break;
      case 11:
         t5_2.a((t5_2)first,(W7_2)second);
         break;
      case 12:
         w0_2.a((Context)second,(w0_2)first);
         break;
      case 13:
         w0_2.a((w0_2)first,(qb)second);
         break;
      case 14:
         w0_2.a((w0_2)first,(JSONObject)second);
         break;
      case 15:
         x8_2.a((L7_2)first,(O7_2)second);
         break;
      case 16:
         y5_2.a((y5_2)first,(J1_2)second);
         break;
      case 17:
         InMobiSdk.c((SdkInitializationListener)first,(String)second);
         break;
      case 18:
         IronSourceThreadManager.b((Runnable)first,(CountDownLatch)second);
         break;
      case 19:
         LevelPlayNativeAd.e((LevelPlayNativeAd)first,(IronSourceError)second);
         break;
      case 20:
         v_2.i((v_2)first,(String)second);
         break;
      case 21:
         v_2.r_2.a((v_2.r_2)first,(String)second);
         break;
      case 22:
        ExpandController db = ((ExpandController)first);
        String js = (String)second;
        // A null or empty script counts as failure: the bridge reports an error for the expand
        // action and the dialog is dismissed instead of loading anything.
        if (!TextUtils.isEmpty(js)) {
          db.bridge.load(js);
        } else {
                db.bridge.reportError("expand", "Failed to handling mraid");
          db.dialog.dismiss();
        }
        break;
      case 23:
        AppInfo data = ((AppInfo)first);
        Context ctx = (Context)second;

        // Fixed keys describe the SDK and OS, while optional keys are added only when set; a code
        // of zero or less leaves out slot.
        JSONObject jsonObject = new JSONObject();
        try {
          jsonObject.put("sdk", "myTarget");
          jsonObject.put("sdkver", "5.23.0");

          jsonObject.put("os", "Android");
          jsonObject.put("osver", Build.VERSION.RELEASE);

          // The keys differ from the field names: status is sent under type and type is sent under
          // name.
          jsonObject.put("type", data.status);
          jsonObject.put("name", data.type);

          // packageName and versionName are static on AppInfo, so every event carries the same app
          // values.
          if (AppInfo.packageName != null) {
            jsonObject.put("app", AppInfo.packageName);
          }
          if (AppInfo.versionName != null) {
            jsonObject.put("appver", AppInfo.versionName);
          }

          if (data.title != null) {
            jsonObject.put("message", data.title);
          }
          if (data.code > 0) {
            jsonObject.put("slot", data.code);
          }

          if (data.label != null) {
            jsonObject.put("url", data.label);
          }
          if (data.hint != null) {
            jsonObject.put("bannerId", data.hint);
          }

          if (data.detail != null) {
            jsonObject.put("data", data.detail);
          }
        } catch (Throwable t) {
        }

        // Because the catch above swallows any put failure, the fields added before the failure
        // are still sent.
        String logMessage = jsonObject.toString();
        MyTargetLog.logDebug(null, "send message to log:\n " + logMessage);
        // The JSON text is UTF-8 encoded and then Base64 encoded with DEFAULT flags, which wrap
        // the output in line breaks, before it is posted.
        String payload = Base64.encodeToString(logMessage.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        new NavOptionsData(0).execute(ctx,signatureVk,payload, null);
        break;
      case 24:
        ContextTask videoData = ((ContextTask)first);
        Context context = (Context)second;
        videoData.perform(context);
        break;
      case 25:
        final RootedDataCollector rootedDataCollector = ((RootedDataCollector)first);
        final Map map = (Map)second;

        // rooted starts at 0, and each later check runs only while it is still 0, so the first
        // check that succeeds skips the rest.
        int rooted = 0;
        final String tags = Build.TAGS;
        // A build whose tags contain test-keys counts as rooted, and no files are checked.
        if (tags != null && tags.contains("test-keys")) {
          rooted = 1;
        }
        if (rooted == 0) {
          // If any one of these su or Superuser paths exists, the device counts as rooted; the
          // loop bound of 10 equals the array length.
          final String[] rootPaths = { "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su" };
          for (int i = 0; i < 10; ++i) {
            if (new File(rootPaths[i]).exists()) {
              rooted = 1;
              break;
            }
          }
        }
        if (rooted == 0) {
          // Any output from "which su" means a su binary is reachable.
          final Runtime runtime = Runtime.getRuntime();
          final String[] rootWhichSu = { "/system/xbin/which su", "/system/bin/which su", "which su" };
          // Three which commands are tried in turn; if one fails to run, the catch swallows the
          // error and the next command is tried.
          for (int i = 0; i < 3; ++i) {
            final String command = rootWhichSu[i];
            Process p_ = null;
            BufferedReader b = null;
            try {
              p_ = runtime.exec(command);
              b = new BufferedReader(new InputStreamReader(p_.getInputStream()));
              final StringBuilder builder = new StringBuilder();

              String line;
              while ((line = b.readLine()) != null) {
                builder.append(line);
              }
              p_.destroy();
              if (!TextUtils.isEmpty(builder.toString())) {
                rooted = 1;
              }
            } catch (Throwable t) {
            } finally {
              // The reader is closed and the process destroyed even when reading failed, so the
              // child process is always torn down.
              if (b != null) {
                try {
                  b.close();
                } catch (Throwable t) {
                }
              }
              if (p_ != null) {
                try {
                  p_.destroy();
                } catch (Throwable t) {
                }
              }
            }
            if (rooted != 0) {
              break;
            }
          }
        }

        if (rooted == 0) {
          // Looks for Magisk paths among the process's mount points.
          BufferedReader br = null;
          try {
            // Reads this process's mount table line by line; Locale.US keeps the formatted pid in
            // ASCII digits.
            br = new BufferedReader(new InputStreamReader(new FileInputStream(String.format(Locale.US, "/proc/%d/mounts", android.os.Process.myPid()))));
            final String[] array3 = { "/sbin/.magisk/", "/sbin/.core/mirror", "/sbin/.core/img", "/sbin/.core/db-0/magisk.db" };
            while (true) {
              final String readLine2 = br.readLine();
              if (readLine2 == null) {
                break;
              }
              // This break only leaves the path loop, so reading goes on to the end of the file
              // even after a match.
              for (int j = 0; j < 4; ++j) {
                if (readLine2.contains(array3[j])) {
                  rooted = 1;
                  break;
                }
              }
            }
          } catch (Throwable t) {
          }
          finally {
            if (br != null) {
              try {
                br.close();
              } catch (Throwable t) {
              }
            }
          }
        }

        // The write happens while holding the collector's monitor, so other code that locks the
        // same collector sees the map in a consistent state; the value stored is the string 1 or
        // 0.
        synchronized (rootedDataCollector) {
          map.put("rooted", (rooted != 0) ? "1" : "0");
        }
        break;
      case 26:
        RedirectResolver view = (RedirectResolver)first;
        Context context2 = (Context)second;
        // Fetches the URL synchronously on the current thread and takes the response data as the
        // resolved target string, which may be null or empty.
        String data2 = ((String)new TextRequest().execute(context2,view.url, null, null).data);
        if (view.listener != null) {
          // The result is handed back as id 27 through ThreadHelper.post; if no listener is set,
          // the fetched result is discarded.
          ThreadHelper.post(new DispatchTask(27,view,data2));
        }
        break;
      case 27:
        RedirectResolver cltHandler = (RedirectResolver)first;
        String url = (String)second;
        CallbackDispatcher listenerDispatcher = cltHandler.listener;
        // Because the listener is cleared at the end, a second delivery for the same resolver does
        // nothing.
        if (listenerDispatcher != null) {
          // The listener's mArg2 and mArg3 must be an AdSlot and a Context.
          AdSlot adSlot = (AdSlot)listenerDispatcher.mArg2;
          Context context3 = (Context)listenerDispatcher.mArg3;
          if (!TextUtils.isEmpty(url)) {
            // Direct URLs are loaded through DirectAdLoader, and all other URLs are opened through
            // UrlOpener, both bound to the slot; an empty result opens nothing but still clears
            // the state below.
            boolean mraid = RedirectResolver.isDirect(url);
            (mraid ? new DirectAdLoader(adSlot, url) : new UrlOpener(adSlot, url)).open(context3);
          }
          // The slot is removed from the shared processedAds collection whether or not a URL was
          // opened.
          ClickHandler.processedAds.remove(adSlot);
          cltHandler.listener = null;
        }
        break;
      case 28:
        AdViewLoader loader = (AdViewLoader)first;
        ProgressBar spinner = (ProgressBar)second;
        AdContainerView container = (AdContainerView) loader.container;
        // loader.adSlot must be a BannerAdSlot, or this cast throws.
        AdSlot slot = (BannerAdSlot) loader.adSlot;
        loader.presenter = AdPresenter2.create(slot, 1, null, container.getContext());
        loader.containerRef = new WeakReference(container);
        // 8 is View.GONE and 0 is View.VISIBLE, so the spinner is hidden and the ad container is
        // shown.
        spinner.setVisibility(8);
        container.setVisibility(0);
        AdRenderer stats = (AdRenderer) loader.renderer;
        // Any previous renderer is stopped before it is replaced, so two renderers never run on
        // the same loader at once.
        if (stats != null) {
          stats.stop();
          }
        AdRenderer renderer = new AdRenderer(slot.bannerSize, slot.stats, true);
        loader.renderer = renderer;
        // The new renderer starts only if the loader is attached; otherwise it is stored
        // unstarted.
        if (loader.attached) {
          renderer.start(container);
            }
        break;
      default:
        MetricMessage metricData = ((MetricMessage)first);
        Context context4 = (Context)second;
        // Each property becomes a top-level key, and each event becomes an object in the events
        // array; for example, events {click=2} gives events:[{type:click,value:2}].
        JSONObject jsonObject2 = new JSONObject();
        try {
          for (Map.Entry<String, Integer> entry : metricData.properties.entrySet()) {
            jsonObject2.put((String)entry.getKey(), entry.getValue());
          }
          JSONArray eventsArray = new JSONArray();
          jsonObject2.put("events", eventsArray);
          for (Map.Entry<String, Integer> entry : metricData.events.entrySet()) {
            JSONObject jsonObject3 = new JSONObject();
            jsonObject3.put("type", entry.getKey());
            jsonObject3.put("value", entry.getValue());
            eventsArray.put(jsonObject3);
          }
        } catch (Throwable t) {
        }
        String logMessage2 = jsonObject2.toString();
        MyTargetLog.logDebug(null, "MetricMessage: Send metrics message - \n " + logMessage2);

        String payload2 = Base64.encodeToString(logMessage2.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        // As in case 23, a failed put leaves a partial object, which is still encoded and sent.
        new NavOptionsData(0).execute(context4,signature,payload2, null);
    }
  }

  /**
   * Shortcut constructor that fixes id 12; it takes the Context first, and case 12 in turn passes
   * it first to w0_2.a.
   */
  public DispatchTask(Context second, w0_2 first) {
    this.id = 12;
    this.second = second;
    this.first = first;
  }
}
