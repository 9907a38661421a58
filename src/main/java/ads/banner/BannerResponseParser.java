/*
 * Turns a banner server response into a CardList holding at most one BannerItem, or a mediation
 * section. parseResponse gets the root object through CoroutineLauncher.extractRoot and looks up
 * the section named by adConfig.key. If that section is missing, it falls back to the "mediation"
 * object when mediation is enabled. Otherwise it parses the first element of "banners" with an
 * AdItemParser of type 3. Every failure path sets an AdError2 on errorCallback and returns null.
 * create parses a single JSON object that has already been extracted, the same way.
 */
package ads.banner;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import mediation.AdEventCallback;
import app.parse.AdItemParser;
import ads.common.AdViewHolder;
import launcher.CoroutineLauncher;

public final class BannerResponseParser extends CoroutineLauncher implements AdFactory {

    /**
     * Wraps one banner JSON object in a new CardList. The item is added without checking what
     * parse reported through errorCallback.
     */
    @Override
    public final AdSection create(
            JSONObject jsonObject,
            BannerParams settings,
            AdContext2 adConfig,
            AdEngineHelper errorCallback,
            Context appContext) {

        CardList result = new CardList();
        AdItemParser entryParser = new AdItemParser(3, appContext, adConfig, settings);
        BannerItem entry = new BannerItem();
        entryParser.parse(jsonObject, entry, errorCallback);
        result.entries.add(entry);
        return result;
    }

    /**
     * Parses a raw server response into a CardList holding the first banner of the slot,
     * or the mediation section when the slot is missing.
     *
     * @param rawResponse   Raw JSON string received from server.
     * @param baseResult    Previously parsed result; reused when not null.
     * @param errorCallback Receives the error when nothing could be parsed.
     *
     * @return Parsed result, or null after the error has been reported.
     */
    @Override
    public final AdSection parseResponse(
            String rawResponse,
            BannerParams adParams,
            AdSection baseResult,
            AdContext2 adConfig,
            AdViewHolder adPresenter,
            LoadMetrics cacheManager,
            ArrayList trackingBeans,
            AdEngineHelper errorCallback,
            Context appContext) {

        // A reused result keeps the entries it already has, so a newly parsed banner is appended
        // after them.
        CardList finalResult = (CardList) baseResult;

        JSONObject responseRoot = CoroutineLauncher.extractRoot(rawResponse, adPresenter, cacheManager, trackingBeans, errorCallback);
        // With no root, INVALID_RESPONSE is set before returning, and no result is created or
        // changed.
        if (responseRoot == null) {
            errorCallback.setResult(AdError2.INVALID_RESPONSE);
            return null;
        }

        if (finalResult == null) {
            finalResult = new CardList();
        }
        // Overwrites lastUpdated on reused results too, and a missing timestamp sets it to 0.
        finalResult.lastUpdated = responseRoot.optLong("timestamp", 0L);

        JSONObject slotBody = responseRoot.optJSONObject(adConfig.key);
        // Mediation is used only when it is enabled, the "mediation" object is present and
        // resolveMediation returns non-null. Every other path ends in NO_SECTION.
        if (slotBody == null) {
            if (adConfig.useMediation) {
                JSONObject mediationRaw = responseRoot.optJSONObject("mediation");
                if (mediationRaw != null) {
                    AdEventCallback mediationParser = new AdEventCallback(this, adParams, adConfig, appContext);
                    ViewUtils mediationResult = mediationParser.resolveMediation(mediationRaw, errorCallback);
                    if (mediationResult != null) {
                        finalResult.mediation = mediationResult;
                        return finalResult;
                    }
                }
            }
            errorCallback.setResult(AdError2.NO_SECTION);
            return null;
        }

        JSONArray entriesArray = slotBody.optJSONArray("banners");
        // A missing or empty banners array gives NO_BANNERS.
        if (entriesArray == null || entriesArray.length() <= 0) {
            errorCallback.setResult(AdError2.NO_BANNERS);
            return null;
        }

        AdItemParser entryParser = new AdItemParser(3, appContext, adConfig, adParams);
        // Only element 0 is read. optJSONObject gives null when it is not an object, and then no
        // item is added.
        JSONObject firstEntryJson = entriesArray.optJSONObject(0);
        if (firstEntryJson != null) {
            BannerItem bannerItem = new BannerItem();
            entryParser.parse(firstEntryJson, bannerItem, errorCallback);
            finalResult.entries.add(bannerItem);
        }

        // A reused baseResult with entries passes here even when element 0 added nothing. For
        // example, 1 prior entry and banners[0] as a string returns the result with that 1 entry.
        if (finalResult.entries.size() > 0) {
            return finalResult;
        }

        // Reached only when entries is still empty.
        errorCallback.setResult(AdError2.INVALID_BANNER);
        return null;
    }
}
