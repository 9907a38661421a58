/*
 * Turns an ad server response into a banner result, in one of two modes picked by the int given to
 * the constructor. Type 0 builds a single standard banner: it looks up the section for the
 * requested size name in the JSON root, falls back to a mediation section, and parses the first
 * banner as an HTML creative through parseStandardBanner. Any other type accepts either VAST XML,
 * where Wrapper and InLine ads fill video configs, or JSON, where a size section gives a banner, a
 * mediation view or an additionalData redirect queued on the request parameters. The mraid.js text
 * from a JSON root is kept in mraidJs, and later parsing reads it there, so parseResponse must run
 * before create sees a script. Failures are reported through AdEngineHelper.setResult, and the
 * method then returns null or the result as far as it was filled.
 */
package ads.banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import adchoices.AdChoicesFactory;
import additionaldata.AdditionalDataParser;
import app.core.MyTargetLog;
import app.log.ErrorLogger;
import ads.common.AdViewHolder;
import launcher.CoroutineLauncher;
import markup.MarkupAd;
import mediation.AdEventCallback;
import source.SourceExtractor;
import stats.ServiceStatsParser;
import app.stat.StatHolder;

/**
 * Serves both as the CoroutineLauncher response hook and as an AdFactory. The mraidJs field links
 * the two: create and parseStandardBanner only read it, and parseResponse writes it.
 */
public final class AdResponseParser extends CoroutineLauncher implements AdFactory {

    /**
     * Script text from the mraid.js key of the latest JSON root; optString yields an empty string
     * when the key is absent, and parseStandardBanner then leaves the source without MRAID
     * resolution.
     */
    public String mraidJs;

    /**
     * Chooses the parsing mode. 0 selects the single standard banner path; every other value
     * selects the slot path, which handles VAST or JSON.
     */
    public final int type;

    public AdResponseParser(int i) {
        this.type = i;
    }

    /**
     * Builds a result from one banner object that has already been extracted, not from a full
     * response. Type 0 parses it directly with parseStandardBanner; other types pass it with the
     * stored mraidJs to BannerSectionParser in mode 1. When parsing yields nothing, NO_BANNER is
     * set and null is returned.
     */
    @Override // AdFactory
    public final AdSection create(JSONObject jSONObject, BannerParams bannerParams, AdContext2 adContext2, AdEngineHelper adEngineHelper, Context context) {
        switch (this.type) {
            case 0: {
                try {
                    // The wrapped object is not used further; put() fails on a null size name
                    JSONArray jSONArray = new JSONArray();
                    jSONArray.put(jSONObject);
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("banners", jSONArray);
                    new JSONObject().put(adContext2.sizeName, jSONObject2);
                } catch (Throwable th) {
                    adEngineHelper.setResult(AdError2.INVALID_JSON);
                    return null;
                }
                SingleBannerResult singleBannerResult = new SingleBannerResult();
                // A fresh single result starts with hasMediation true; parseResponse uses the same
                // default before settings may change it.
                singleBannerResult.hasMediation = true;

                AdInfo adInfoParseStandardBanner = parseStandardBanner(jSONObject, bannerParams, adContext2, adEngineHelper, context);
                if (adInfoParseStandardBanner != null) {
                    singleBannerResult.banner = adInfoParseStandardBanner;
                    return singleBannerResult;
                }
                // Runs after any result parseStandardBanner already set itself, such as NO_SOURCE
                // for a banner with an empty source.
                adEngineHelper.setResult(AdError2.NO_BANNER);
                return null;
            }
            default: {
                // Mode 1 of BannerSectionParser is used for slot banners, while
                // parseStandardBanner builds its parser in mode 2.
                AdSlot adSectionParse = new BannerSectionParser(1, context, adContext2, bannerParams).parse(jSONObject, this.mraidJs, adEngineHelper);
                if (adSectionParse == null) {
                    adEngineHelper.setResult(AdError2.NO_BANNER);
                    return null;
                }
                BannerSlotAd bannerSlotAd = new BannerSlotAd();
                bannerSlotAd.banner = adSectionParse;
                return bannerSlotAd;
            }
        }
    }

    /**
     * Parses a raw response string into the result passed as adSection, creating one when it is
     * null. For type 0 adSection must be a SingleBannerResult, and otherwise a BannerSlotAd, or
     * the cast throws ClassCastException. adViewHolder, responseInfo and arrayList are only
     * forwarded to CoroutineLauncher.extractRoot.
     */
    @Override // CoroutineLauncher
    public final AdSection parseResponse(String response, BannerParams bannerParams, AdSection adSection, AdContext2 adContext2, AdViewHolder adViewHolder, LoadMetrics responseInfo, ArrayList arrayList, AdEngineHelper adEngineHelper, Context context) {
        switch (this.type) {
            case 0: {
                SingleBannerResult singleBannerResult = (SingleBannerResult) adSection;
                AdError2 adError2;
                // A null root means no usable JSON came back and leads to NO_RESPONSE below.
                JSONObject jSONObject = CoroutineLauncher.extractRoot(response, adViewHolder, responseInfo, arrayList, adEngineHelper);
                if (jSONObject != null) {
                    // Created only once a root exists, so a failed response leaves the caller's
                    // null untouched.
                    if (singleBannerResult == null) {
                        singleBannerResult = new SingleBannerResult();
                        singleBannerResult.hasMediation = true;
                    }
                    // Stored before a section is chosen so that parseStandardBanner, called
                    // further down, reads this response's script and not an older one.
                    this.mraidJs = jSONObject.optString("mraid.js");
                    String str = adContext2.sizeName;
                    JSONObject jSONObjectOptJSONObject;
                    // Standard sizes prefer the generic "standard" section
                    switch (str) {
                        case "standard_320x50":
                            jSONObjectOptJSONObject = jSONObject.optJSONObject("standard");
                            if (jSONObjectOptJSONObject == null) {
                                jSONObjectOptJSONObject = jSONObject.optJSONObject("standard_320x50");
                            }
                            break;
                        // Example: for standard_728x90 with a root that holds only
                        // standard_320x50, both lookups miss and the mediation branch runs.
                        case "standard_728x90":
                            jSONObjectOptJSONObject = jSONObject.optJSONObject("standard");
                            if (jSONObjectOptJSONObject == null) {
                                jSONObjectOptJSONObject = jSONObject.optJSONObject("standard_728x90");
                            }
                            break;
                        // A plain standard request accepts any of the three keys, tried in the
                        // order standard, standard_320x50, standard_728x90.
                        case "standard":
                            jSONObjectOptJSONObject = jSONObject.optJSONObject("standard");
                            if (jSONObjectOptJSONObject == null) {
                                jSONObjectOptJSONObject = jSONObject.optJSONObject("standard_320x50");
                            }
                            if (jSONObjectOptJSONObject == null) {
                                jSONObjectOptJSONObject = jSONObject.optJSONObject("standard_728x90");
                            }
                            break;
                        // Every other size name needs an exact key, with no fallback.
                        default:
                            jSONObjectOptJSONObject = jSONObject.optJSONObject(str);
                            break;
                    }

                    // Without a size section, mediation is tried only when adContext2 enables it
                    // and the root has a mediation object; otherwise NO_MEDIATION is reported.
                    if (jSONObjectOptJSONObject == null) {
                        if (adContext2.mediationEnabled) {
                            JSONObject jSONObjectOptJSONObject5 = jSONObject.optJSONObject("mediation");
                            if (jSONObjectOptJSONObject5 != null) {
                                AdEventCallback adEventCallback2 = new AdEventCallback(this, bannerParams, adContext2, context);
                                // A null view from resolveMediation falls through to NO_MEDIATION
                                // as well.
                                ViewUtils view2 = adEventCallback2.resolveMediation(jSONObjectOptJSONObject5, adEngineHelper);
                                if (view2 != null) {
                                    singleBannerResult.mediation = view2;
                                    return singleBannerResult;
                                }
                            }
                        }
                        adError2 = AdError2.NO_MEDIATION;
                    } else {
                        JSONObject jSONObject2 = jSONObjectOptJSONObject;
                        JSONArray jSONArrayOptJSONArray = jSONObject2.optJSONArray("banners");
                        // A missing or empty banners array ends in NO_BANNER.
                        if (jSONArrayOptJSONArray != null && jSONArrayOptJSONArray.length() > 0) {
                            JSONObject jSONObjectOptJSONObject3 = jSONObject2.optJSONObject("settings");
                            if (jSONObjectOptJSONObject3 != null) {
                                // hasAdditionalAds replaces hasMediation only when present;
                                // otherwise the current value is kept, which is true for a fresh
                                // result.
                                singleBannerResult.hasMediation = jSONObjectOptJSONObject3.optBoolean("hasAdditionalAds", singleBannerResult.hasMediation);
                            }
                            if (jSONArrayOptJSONArray.length() > 0) {
                                // Only the first banner is parsed. A first entry that is not an
                                // object, or that parseStandardBanner rejects, ends in NO_BANNER.
                                JSONObject jSONObjectOptJSONObject4 = jSONArrayOptJSONArray.optJSONObject(0);
                                if (jSONObjectOptJSONObject4 != null) {
                                    AdInfo adInfoParseStandardBanner = parseStandardBanner(jSONObjectOptJSONObject4, bannerParams, adContext2, adEngineHelper, context);
                                    if (adInfoParseStandardBanner != null) {
                                        singleBannerResult.banner = adInfoParseStandardBanner;
                                        return singleBannerResult;
                                    }
                                }
                            }
                        }
                        adError2 = AdError2.NO_BANNER;
                    }
                } else {
                    adError2 = AdError2.NO_RESPONSE;
                }
                // Each failure path of type 0 reaches this one report and returns null; only a
                // success returns early.
                adEngineHelper.setResult(adError2);
                return null;
            }
            default: {
                // The passed result may be null here; the VAST path creates one only once a video
                // config exists, and the JSON path once a root exists.
                BannerSlotAd bannerSlotAd = (BannerSlotAd) adSection;
                String strTrim = response.trim();
                // Leading whitespace is ignored when detecting XML. For example, a response that
                // starts with a newline and then <VAST goes to the VAST parser; anything that does
                // not begin with <VAST or <?xml is treated as JSON.
                boolean z3 = strTrim.startsWith("<VAST") || strTrim.startsWith("<?xml");
                if (z3) {
                    // VastParser holds the lists filled during the walk: video configs,
                    // impressions, creatives, statistics and tracking events.
                    VastParser vastParser = new VastParser(adContext2, bannerParams);
                    ArrayList videoConfigs = vastParser.videoConfigs;
                    XmlPullParser parser = Xml.newPullParser();
                    // The labelled block lets a setup failure skip the whole walk and go straight
                    // to the empty-config check, which then reports NO_VAST_ADS.
                    parsing:
                    {
                        try {
                            // With namespace processing off, getName returns each tag name as
                            // written, so the comparisons below match unprefixed names such as
                            // VAST, Ad and InLine.
                            parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
                            // The untrimmed response is parsed; only the detection above used the
                            // trimmed copy.
                            parser.setInput(new StringReader(response));
                        } catch (Throwable th) {
                            ErrorLogger.logException(th, new StringBuilder("VastParser: Unable to parse VAST - "), null);
                            break parsing;
                        }
                        BannerParams params = vastParser.params;
                        ArrayList copiedImpressions;
                        // Impressions gathered by earlier wrapper hops travel in params.banners
                        // and are copied into this parser's impressions, so the first inline
                        // config of the chain receives every hop's impressions.
                        if (params.banners != null) {
                            copiedImpressions = new ArrayList<>(params.banners);
                        } else {
                            copiedImpressions = null;
                        }
                        ArrayList impressions = vastParser.impressions;
                        if (copiedImpressions != null) {
                            impressions.addAll(copiedImpressions);
                        }
                        // Creatives from earlier hops are added the same way, so each inline
                        // config also gets them.
                        ArrayList paramsCreatives = params.creatives;
                        ArrayList creatives = vastParser.creatives;
                        if (paramsCreatives != null) {
                            creatives.addAll(paramsCreatives);
                        }
                        // Event types: 1 = end of document, 2 = start tag
                        for (int eventType = VastParser.getEventType(parser); eventType != 1 && eventType != Integer.MIN_VALUE; eventType = VastParser.next(parser)) {
                            // Only a VAST root element is descended into; events before it are
                            // stepped over one at a time.
                            if (eventType == 2 && "VAST".equalsIgnoreCase(parser.getName())) {
                                // Children of VAST other than Ad are skipped whole. Each Ad child
                                // is read in turn, and every Wrapper or InLine inside it is
                                // handled in order, so one document can produce several follow-ups
                                // or configs.
                                while (VastParser.nextTag(parser) == 2) {
                                    if (VastParser.getEventType(parser) != 2) {
                                        continue;
                                    }
                                    if (!"Ad".equals(parser.getName())) {
                                        VastParser.skip(parser);
                                        continue;
                                    }
                                    while (VastParser.nextTag(parser) == 2) {
                                        if (VastParser.getEventType(parser) != 2) {
                                            continue;
                                        }
                                        String name = parser.getName();
                                        boolean equals = "Wrapper".equals(name);
                                        // These are the parser's shared lists, read only after the
                                        // nested parse calls below have filled them for this
                                        // element.
                                        ArrayList statistics = vastParser.statistics;
                                        ArrayList trackingEvents = vastParser.trackingEvents;
                                        StatHolder paramsTrackers = params.json;
                                        if (equals) {
                                            vastParser.isWrapper = true;
                                            MyTargetLog.logDebug(null, "VastParser: VAST file contains wrapped ad information");
                                            // params.format works as the redirect depth, and each
                                            // wrapper hop stores it plus one in the new
                                            // parameters. Example: a request at depth 4 still
                                            // follows its wrapper and queues parameters at depth
                                            // 5, and a wrapper found at depth 5 is skipped.
                                            int format = params.format;
                                            // Wrapped ads are followed for at most five redirects
                                            if (format < 5) {
                                                // Only the last VASTAdTagURI in a wrapper is kept
                                                // when several appear.
                                                String adTagUri = null;
                                                while (VastParser.nextTag(parser) == 2) {
                                                    if (VastParser.getEventType(parser) == 2) {
                                                        String tagName = parser.getName();
                                                        if ("Impression".equals(tagName)) {
                                                            vastParser.parseImpression(parser);
                                                        } else if ("Creatives".equals(tagName)) {
                                                            vastParser.parseCreatives(parser);
                                                        } else if ("Extensions".equals(tagName)) {
                                                            vastParser.parseExtensions(parser);
                                                        } else if ("VASTAdTagURI".equals(tagName)) {
                                                            adTagUri = VastParser.readText(parser);
                                                        } else if ("AdVerifications".equals(tagName)) {
                                                            vastParser.parseAdVerifications(parser);
                                                        } else {
                                                            VastParser.skip(parser);
                                                        }
                                                    }
                                                }
                                                // A follow-up is queued only when a tag URI was
                                                // found. The impressions and creatives parsed from
                                                // this wrapper stay in the parser lists either way.
                                                if (adTagUri != null) {
                                                    String label = params.label;
                                                    // The new parameters point at the tag URI and
                                                    // inherit depth, impressions, configs, label,
                                                    // creatives, flags, scale, sizeName and trackers, so
                                                    // the next hop parses under the same settings.
                                                    BannerParams wrapperParams = new BannerParams(adTagUri, null);
                                                    vastParser.wrapperParams = wrapperParams;
                                                    format++;
                                                    wrapperParams.format = format;
                                                    wrapperParams.banners = impressions;
                                                    wrapperParams.primaryConfig = vastParser.primaryConfig;
                                                    // The caller's label wins; the label the parser
                                                    // collected is used only when that one is empty.
                                                    if (TextUtils.isEmpty(label)) {
                                                        label = vastParser.label;
                                                    }
                                                    wrapperParams.label = label;
                                                    wrapperParams.creatives = creatives;
                                                    wrapperParams.flagT = params.flagT;
                                                    wrapperParams.flagU = params.flagU;
                                                    wrapperParams.flagV = params.flagV;
                                                    wrapperParams.flagW = params.flagW;
                                                    wrapperParams.flagX = params.flagX;
                                                    wrapperParams.flagY = params.flagY;
                                                    wrapperParams.flagZ = params.flagZ;
                                                    wrapperParams.scale = params.scale;
                                                    wrapperParams.flagA = params.flagA;
                                                    wrapperParams.secondaryConfig = params.secondaryConfig;
                                                    wrapperParams.sizeName = params.sizeName;
                                                    StatHolder wrapperTrackers = wrapperParams.json;
                                                    // This wrapper's tracking events and statistics go
                                                    // into the new request's StatHolder, and the
                                                    // caller's trackers are then merged in with -1.0F as
                                                    // the second argument.
                                                    wrapperTrackers.addAll(trackingEvents);
                                                    ((Set) wrapperTrackers.events).addAll(statistics);
                                                    wrapperTrackers.merge(paramsTrackers, -1.0F);
                                                    // Queued on params.params rather than loaded here;
                                                    // the additionalData branch below adds redirects to
                                                    // the same kind of list.
                                                    params.params.add(vastParser.wrapperParams);
                                                } else {
                                                    MyTargetLog.logDebug(null, "VastParser: Got VAST wrapper, but no vastAdTagUri");
                                                }
                                            } else {
                                                MyTargetLog.logDebug(null, "VastParser: Got VAST wrapper, but max redirects limit exceeded");
                                                // The Wrapper element is skipped here because its
                                                // children are not read, which leaves the walk at
                                                // its next sibling, as the other branch does by
                                                // reading all children.
                                                VastParser.skip(parser);
                                            }
                                            continue;
                                        }
                                        if ("InLine".equals(name)) {
                                            // isWrapper records the kind of the last Ad child
                                            // handled, so a later InLine clears a value set by an
                                            // earlier Wrapper.
                                            vastParser.isWrapper = false;
                                            MyTargetLog.logDebug(null, "VastParser: VAST file contains inline ad information.");
                                            while (VastParser.nextTag(parser) == 2) {
                                                if (VastParser.getEventType(parser) != 2) {
                                                    continue;
                                                }
                                                String tagName = parser.getName();
                                                if ("Impression".equals(tagName)) {
                                                    vastParser.parseImpression(parser);
                                                    continue;
                                                }
                                                if ("Creatives".equals(tagName)) {
                                                    vastParser.parseCreatives(parser);
                                                    continue;
                                                }
                                                if ("Extensions".equals(tagName)) {
                                                    vastParser.parseExtensions(parser);
                                                    continue;
                                                }
                                                if ("AdVerifications".equals(tagName)) {
                                                    vastParser.parseAdVerifications(parser);
                                                    continue;
                                                }
                                                VastParser.skip(parser);
                                            }
                                            // After the inline children are read, each video
                                            // config collected so far gets the shared trackers,
                                            // label, statistics, tracking events, creatives and
                                            // primaryConfig.
                                            for (int index = 0; index < videoConfigs.size(); index++) {
                                                VideoConfig inlineConfig = (VideoConfig) videoConfigs.get(index);
                                                StatHolder configTrackers = inlineConfig.stats;
                                                // The caller's trackers are merged using the
                                                // config's duration, where the wrapper path passes
                                                // -1.0F.
                                                configTrackers.merge(paramsTrackers, inlineConfig.duration);
                                                String label = params.label;
                                                if (TextUtils.isEmpty(label)) {
                                                    label = vastParser.label;
                                                }
                                                inlineConfig.label = label;
                                                for (StatEvent statEvent : (ArrayList<StatEvent>) statistics) {
                                                    // Statistics are attached one at a time through
                                                    // addStatistic with each event's type and value,
                                                    // rather than copied as a list.
                                                    vastParser.addStatistic(statEvent.type, statEvent.value, inlineConfig);
                                                }
                                                configTrackers.addAll(trackingEvents);
                                                for (AdMarkupConfig creative : (ArrayList<AdMarkupConfig>) creatives) {
                                                    inlineConfig.creatives.add(creative);
                                                }
                                                // Impressions are tracked by the first ad only
                                                if (index == 0) {
                                                    // Example: with a chain that collected three
                                                    // impressions and two configs, all three go on the
                                                    // first config only, so each is attached once.
                                                    configTrackers.addAll(impressions);
                                                }
                                                inlineConfig.menuState = vastParser.primaryConfig;
                                            }
                                            continue;
                                        }
                                        VastParser.skip(parser);
                                    }
                                }
                            }
                        }
                    }
                    // Only the first video config becomes the banner.
                    if (!videoConfigs.isEmpty()) {
                        if (bannerSlotAd == null) {
                            bannerSlotAd = new BannerSlotAd();
                        }
                        VideoConfig videoConfig = (VideoConfig) videoConfigs.get(0);
                        AdBanner adBanner = new AdBanner();
                        adBanner.config = videoConfig;
                        String title = videoConfig.getTitle();
                        adBanner.title = title;
                        adBanner.slotType = 1;
                        adBanner.extraE = videoConfig.extraE;
                        adBanner.extraF = videoConfig.extraF;
                        // adChoices takes the caller's secondaryConfig as it is, even when that is
                        // null.
                        adBanner.adChoices = bannerParams.secondaryConfig;
                        // Each non-null flag of the request overrides the value parsing produced,
                        // and a null leaves it: flagT sets allowClose, flagU hasPause, flagA
                        // allowReplay, flagY directLink and flagZ openInBrowser.
                        Boolean allowClose2 = bannerParams.flagT;
                        if (allowClose2 != null) {
                            videoConfig.allowClose = allowClose2;
                        }
                        Boolean allowPause = bannerParams.flagU;
                        if (allowPause != null) {
                            videoConfig.hasPause = allowPause;
                        }
                        Boolean allowReplay2 = bannerParams.flagA;
                        if (allowReplay2 != null) {
                            videoConfig.allowReplay = allowReplay2;
                        }
                        Boolean directLink = bannerParams.flagY;
                        if (directLink != null) {
                            adBanner.directLink = directLink;
                        }
                        Boolean openInBrowser = bannerParams.flagZ;
                        if (openInBrowser != null) {
                            adBanner.openInBrowser = openInBrowser;
                        }
                        float f = bannerParams.scale;
                        // A negative scale means unset. Example: -1 keeps the parsed scale, while
                        // 0.0 is applied.
                        if (f >= 0.0f) {
                            videoConfig.scale = f;
                        }
                        StatHolder trackers = videoConfig.stats;
                        // The config's click and ctaClick trackers are copied into the banner's
                        // own stats.
                        ArrayList clickEvents = trackers.getList("click");
                        StatHolder trackers2 = adBanner.stats;
                        trackers2.addAll(clickEvents);
                        trackers2.addAll(trackers.getList("ctaClick"));
                        bannerSlotAd.banner = adBanner;
                        // menuState is filled from the config only when it is still null after the
                        // banner was built.
                        if (adBanner.menuState == null) {
                            adBanner.menuState = videoConfig.menuState;
                        }
                        // The first creative that yields a section is used
                        for (AdMarkupConfig adMarkupConfig : new ArrayList<AdMarkupConfig>(videoConfig.creatives)) {
                            AdSlot section = null;
                            String adMarkup2 = adMarkupConfig.adMarkup;
                            StatHolder trackers4 = adMarkupConfig.stats;
                            // Markup wins over an ad unit id. A creative with markup becomes an
                            // AdResponse2; one with only an ad unit id becomes a MediationAdLists
                            // that holds one MarkupAd of the creative's width and height; a
                            // creative with neither is passed over and the next one is tried.
                            if (adMarkup2 != null) {
                                AdResponse2 adResponse2 = new AdResponse2();
                                adResponse2.primary = adMarkupConfig.primary;
                                adResponse2.markup = adMarkupConfig.adMarkup;
                                // The creative's trackers are merged with 0.0f as the second
                                // argument, the same as in the mediation branch.
                                adResponse2.stats.merge(trackers4, 0.0f);
                                section = adResponse2;
                                adResponse2.extraE = adMarkupConfig.extraE;
                            } else {
                                String adUnitId2 = adMarkupConfig.adUnitId;
                                if (adUnitId2 != null) {
                                    MediationAdLists mediationAdLists = new MediationAdLists();
                                    section = mediationAdLists;
                                    mediationAdLists.primary = adMarkupConfig.primary;
                                    String adUnitId3 = adMarkupConfig.adUnitId;
                                    if (adUnitId3 != null) {
                                        int i = adMarkupConfig.width;
                                        int i2 = adMarkupConfig.height;
                                        MarkupAd markupAd = new MarkupAd(adUnitId3);
                                        markupAd.width = i;
                                        markupAd.height = i2;
                                        mediationAdLists.loadedAds.add(markupAd);
                                        mediationAdLists.stats.merge(trackers4, 0.0f);
                                        mediationAdLists.extraE = adMarkupConfig.extraE;
                                    }
                                }
                            }
                            if (section != null) {
                                adBanner.section = section;
                                return bannerSlotAd;
                            }
                        }
                        // When no creative produced a section, the banner is still returned with
                        // its section unset.
                        return bannerSlotAd;
                    }
                    // Reached when the document gave no video config, including after a parser
                    // setup failure. bannerSlotAd is then returned as it was passed in, possibly
                    // null.
                    adEngineHelper.setResult(AdError2.NO_VAST_ADS);
                } else {
                    // The JSON slot path follows the type 0 lookup but uses different size keys
                    // and parses banners differently.
                    JSONObject jSONObjectOptJSONObject7 = CoroutineLauncher.extractRoot(response, adViewHolder, responseInfo, arrayList, adEngineHelper);
                    if (jSONObjectOptJSONObject7 == null) {
                        adEngineHelper.setResult(AdError2.NO_RESPONSE);
                    } else {
                        if (bannerSlotAd == null) {
                            bannerSlotAd = new BannerSlotAd();
                        }
                        // Stored before any BannerSectionParser call below reads it.
                        this.mraidJs = jSONObjectOptJSONObject7.optString("mraid.js");
                        JSONObject jSONObjectOptJSONObject8;
                        String str5 = adContext2.sizeName;
                        // fullscreen and rewarded requests share one lookup, fullscreen first and
                        // then rewarded. Example: a rewarded request whose root holds only
                        // fullscreen still finds a section.
                        if ("fullscreen".equals(str5) || "rewarded".equals(str5)) {
                            jSONObjectOptJSONObject8 = jSONObjectOptJSONObject7.optJSONObject("fullscreen");
                            if (jSONObjectOptJSONObject8 == null) {
                                jSONObjectOptJSONObject8 = jSONObjectOptJSONObject7.optJSONObject("rewarded");
                            }
                        } else {
                            jSONObjectOptJSONObject8 = jSONObjectOptJSONObject7.optJSONObject(str5);
                        }
                        AdError2 adError;
                        // Same mediation fallback as type 0, but the view is stored on the slot
                        // result.
                        if (jSONObjectOptJSONObject8 == null) {
                            if (adContext2.mediationEnabled) {
                                JSONObject jSONObjectOptJSONObject9 = jSONObjectOptJSONObject7.optJSONObject("mediation");
                                if (jSONObjectOptJSONObject9 != null) {
                                    ViewUtils view = new AdEventCallback(this, bannerParams, adContext2, context).resolveMediation(jSONObjectOptJSONObject9, adEngineHelper);
                                    if (view != null) {
                                        bannerSlotAd.mediation = view;
                                        return bannerSlotAd;
                                    }
                                }
                            }
                            adError = AdError2.NO_MEDIATION;
                        } else {
                            JSONArray jSONArrayOptJSONArray = jSONObjectOptJSONObject8.optJSONArray("banners");
                            // Missing or empty banners end in NO_BANNER. A first entry that is not
                            // an object, or that BannerSectionParser rejects, returns the slot
                            // result without setting any error.
                            if (jSONArrayOptJSONArray != null && jSONArrayOptJSONArray.length() > 0) {
                                JSONObject jSONObjectOptJSONObject10 = jSONArrayOptJSONArray.optJSONObject(0);
                                if (jSONObjectOptJSONObject10 != null) {
                                    // A first banner of type additionalData is a redirect, not an
                                    // ad. It builds new request parameters, queues them on
                                    // bannerParams.params and returns the slot result with no
                                    // banner.
                                    if ("additionalData".equals(jSONObjectOptJSONObject10.optString("type", ""))) {
                                        // This object only holds the request, the context and a
                                        // stats parser for the code below, and provides
                                        // reportError.
                                        AdditionalDataParser vtEventsMap = new AdditionalDataParser();
                                        vtEventsMap.params = bannerParams;
                                        vtEventsMap.adContext = adContext2;
                                        vtEventsMap.context = context;
                                        vtEventsMap.statsParser = new ServiceStatsParser(bannerParams, adContext2, context);
                                        BannerParams bannerParams2;
                                        // Additional data is followed for at most five redirects
                                        if (bannerParams.format >= 5) {
                                            // REDIRECT_LIMIT is set, but the slot result is still
                                            // returned below.
                                            adEngineHelper.setResult(AdError2.REDIRECT_LIMIT);
                                            MyTargetLog.logDebug(null, "AdditionalDataParser: Got additional data, but max redirects limit exceeded");
                                            bannerParams2 = null;
                                        } else {
                                            // The id defaults to the parent's widthPx and is
                                            // stored in the new widthPx; it also names the
                                            // trackers added later and appears in the no-url error
                                            // text.
                                            int iOptInt = jSONObjectOptJSONObject10.optInt("id", bannerParams.widthPx);
                                            String strOptString = jSONObjectOptJSONObject10.optString("url");
                                            // A missing or empty url sets NO_URL, reports the id
                                            // and queues nothing.
                                            if (!TextUtils.isEmpty(strOptString)) {
                                                bannerParams2 = new BannerParams(strOptString, null);
                                                // Depth grows by one per hop; for example, a parent
                                                // at format 2 gives parameters at format 3.
                                                bannerParams2.format = bannerParams.format + 1;
                                                bannerParams2.widthPx = iOptInt;
                                                // These three come only from the entry and default
                                                // to the values the new BannerParams already holds.
                                                bannerParams2.flagQ = jSONObjectOptJSONObject10.optBoolean("doAfter", bannerParams2.flagQ);
                                                bannerParams2.heightPx = jSONObjectOptJSONObject10.optInt("doOnEmptyResponseFromId", bannerParams2.heightPx);
                                                bannerParams2.flagR = jSONObjectOptJSONObject10.optBoolean("isMidrollPoint", bannerParams2.flagR);
                                                // From here on, a value set on the parent request
                                                // wins, and the entry's key is read only when the
                                                // parent leaves it unset, meaning a negative number
                                                // or a null Boolean.
                                                float f2 = ((BannerParams) vtEventsMap.params).scale;
                                                if (f2 < 0.0f) {
                                                    // Example: parent scale -1 and allowCloseDelay 2.5
                                                    // give 2.5, while parent scale 3 keeps 3 whatever
                                                    // the entry says.
                                                    f2 = (float) jSONObjectOptJSONObject10.optDouble("allowCloseDelay", bannerParams2.scale);
                                                }
                                                bannerParams2.scale = f2;

                                                Boolean booleanOptional2 = ((BannerParams) vtEventsMap.params).flagT;
                                                // has() is checked first so an absent key stays null
                                                // instead of becoming false, and the flag stays
                                                // unset in the new parameters.
                                                if (booleanOptional2 == null) {
                                                    Boolean valueOf = null;
                                                    if (jSONObjectOptJSONObject10.has("allowClose")) {
                                                        valueOf = Boolean.valueOf(jSONObjectOptJSONObject10.optBoolean("allowClose"));
                                                    }
                                                    booleanOptional2 = valueOf;
                                                }
                                                bannerParams2.flagT = booleanOptional2;
                                                // The same pattern repeats for each Boolean below:
                                                // the parent's value, else the entry's key when
                                                // present, else null.
                                                Boolean booleanOptional3 = ((BannerParams) vtEventsMap.params).flagU;
                                                if (booleanOptional3 == null) {
                                                    Boolean valueOf2 = null;
                                                    if (jSONObjectOptJSONObject10.has("hasPause")) {
                                                        valueOf2 = Boolean.valueOf(jSONObjectOptJSONObject10.optBoolean("hasPause"));
                                                    }
                                                    booleanOptional3 = valueOf2;
                                                }
                                                bannerParams2.flagU = booleanOptional3;
                                                Boolean booleanOptional4 = ((BannerParams) vtEventsMap.params).flagV;
                                                if (booleanOptional4 == null) {
                                                    Boolean valueOf3 = null;
                                                    if (jSONObjectOptJSONObject10.has("allowSeek")) {
                                                        valueOf3 = Boolean.valueOf(jSONObjectOptJSONObject10.optBoolean("allowSeek"));
                                                    }
                                                    booleanOptional4 = valueOf3;
                                                }
                                                bannerParams2.flagV = booleanOptional4;
                                                Boolean booleanOptional5 = ((BannerParams) vtEventsMap.params).flagW;
                                                if (booleanOptional5 == null) {
                                                    Boolean valueOf4 = null;
                                                    if (jSONObjectOptJSONObject10.has("allowSkip")) {
                                                        valueOf4 = Boolean.valueOf(jSONObjectOptJSONObject10.optBoolean("allowSkip"));
                                                    }
                                                    booleanOptional5 = valueOf4;
                                                }
                                                bannerParams2.flagW = booleanOptional5;
                                                Boolean booleanOptional6 = ((BannerParams) vtEventsMap.params).flagX;
                                                if (booleanOptional6 == null) {
                                                    Boolean valueOf5 = null;
                                                    if (jSONObjectOptJSONObject10.has("allowTrackChange")) {
                                                        valueOf5 = Boolean.valueOf(jSONObjectOptJSONObject10.optBoolean("allowTrackChange"));
                                                    }
                                                    booleanOptional6 = valueOf5;
                                                }
                                                bannerParams2.flagX = booleanOptional6;
                                                Boolean booleanOptional7 = ((BannerParams) vtEventsMap.params).flagZ;
                                                if (booleanOptional7 == null) {
                                                    Boolean valueOf6 = null;
                                                    if (jSONObjectOptJSONObject10.has("openInBrowser")) {
                                                        valueOf6 = Boolean.valueOf(jSONObjectOptJSONObject10.optBoolean("openInBrowser"));
                                                    }
                                                    booleanOptional7 = valueOf6;
                                                }
                                                bannerParams2.flagZ = booleanOptional7;
                                                Boolean booleanOptional8 = ((BannerParams) vtEventsMap.params).flagY;
                                                if (booleanOptional8 == null) {
                                                    Boolean valueOf7 = null;
                                                    if (jSONObjectOptJSONObject10.has("directLink")) {
                                                        valueOf7 = Boolean.valueOf(jSONObjectOptJSONObject10.optBoolean("directLink"));
                                                    }
                                                    booleanOptional8 = valueOf7;
                                                }
                                                bannerParams2.flagY = booleanOptional8;
                                                Boolean booleanOptional9 = ((BannerParams) vtEventsMap.params).flagA;
                                                if (booleanOptional9 == null) {
                                                    Boolean valueOf8 = null;
                                                    if (jSONObjectOptJSONObject10.has("allowReplay")) {
                                                        valueOf8 = Boolean.valueOf(jSONObjectOptJSONObject10.optBoolean("allowReplay"));
                                                    }
                                                    booleanOptional9 = valueOf8;
                                                }
                                                bannerParams2.flagA = booleanOptional9;
                                                Boolean booleanOptional10 = ((BannerParams) vtEventsMap.params).flagB;
                                                if (booleanOptional10 == null) {
                                                    Boolean valueOf9 = null;
                                                    if (jSONObjectOptJSONObject10.has("allowBackButton")) {
                                                        valueOf9 = Boolean.valueOf(jSONObjectOptJSONObject10.optBoolean("allowBackButton"));
                                                    }
                                                    booleanOptional10 = valueOf9;
                                                }
                                                bannerParams2.flagB = booleanOptional10;
                                                Boolean booleanOptional11 = ((BannerParams) vtEventsMap.params).flagC;
                                                if (booleanOptional11 == null) {
                                                    Boolean valueOf10 = null;
                                                    if (jSONObjectOptJSONObject10.has("automute")) {
                                                        valueOf10 = Boolean.valueOf(jSONObjectOptJSONObject10.optBoolean("automute"));
                                                    }
                                                    booleanOptional11 = valueOf10;
                                                }
                                                bannerParams2.flagC = booleanOptional11;
                                                Boolean booleanOptional12 = ((BannerParams) vtEventsMap.params).flagD;
                                                if (booleanOptional12 == null) {
                                                    Boolean valueOf11 = null;
                                                    if (jSONObjectOptJSONObject10.has("autoplay")) {
                                                        valueOf11 = Boolean.valueOf(jSONObjectOptJSONObject10.optBoolean("autoplay"));
                                                    }
                                                    booleanOptional12 = valueOf11;
                                                }
                                                bannerParams2.flagD = booleanOptional12;
                                                int i3 = ((BannerParams) vtEventsMap.params).minWidthPx;
                                                if (i3 < 0) {
                                                    // As with scale, negative integers mean unset; style
                                                    // fills minWidthPx and clickArea fills minHeightPx.
                                                    i3 = jSONObjectOptJSONObject10.optInt("style", bannerParams2.minWidthPx);
                                                }
                                                bannerParams2.minWidthPx = i3;
                                                int i4 = ((BannerParams) vtEventsMap.params).minHeightPx;
                                                if (i4 < 0) {
                                                    i4 = jSONObjectOptJSONObject10.optInt("clickArea", bannerParams2.minHeightPx);
                                                }
                                                bannerParams2.minHeightPx = i4;
                                                Boolean booleanOptional13 = ((BannerParams) vtEventsMap.params).flagE;
                                                if (booleanOptional13 == null) {
                                                    Boolean valueOf12 = null;
                                                    if (jSONObjectOptJSONObject10.has("logErrors")) {
                                                        valueOf12 = Boolean.valueOf(jSONObjectOptJSONObject10.optBoolean("logErrors"));
                                                    }
                                                    booleanOptional13 = valueOf12;
                                                }
                                                bannerParams2.flagE = booleanOptional13;
                                                float f3 = ((BannerParams) vtEventsMap.params).ratioX;
                                                // point is read only when the parent leaves ratioX
                                                // negative and the key exists. Example: point -3 is
                                                // reported and ratioX becomes -1, while point 0 is
                                                // accepted.
                                                if (f3 < 0.0f && jSONObjectOptJSONObject10.has("point")) {
                                                    float f4 = (float) jSONObjectOptJSONObject10.optDouble("point");
                                                    if (f4 < 0.0f) {
                                                        vtEventsMap.reportError("Bad value", "Wrong value " + f4 + " for point in additionalData object");
                                                        f3 = -1.0f;
                                                    } else {
                                                        f3 = f4;
                                                    }
                                                }
                                                bannerParams2.ratioX = f3;
                                                float f5 = ((BannerParams) vtEventsMap.params).ratioY;
                                                if (f5 < 0.0f && jSONObjectOptJSONObject10.has("pointP")) {
                                                    float f6 = (float) jSONObjectOptJSONObject10.optDouble("pointP");
                                                    // pointP must lie between 0 and 100 inclusive.
                                                    // Example: 150 is reported and ratioY becomes -1,
                                                    // while 100 is kept.
                                                    if (f6 < 0.0f || f6 > 100.0f) {
                                                        vtEventsMap.reportError("Bad value", "Wrong value " + f6 + " for pointP in additionalData object");
                                                        f5 = -1.0f;
                                                    } else {
                                                        f5 = f6;
                                                    }
                                                }
                                                bannerParams2.ratioY = f5;
                                                BannerParams bannerParams3 = (BannerParams) vtEventsMap.params;
                                                // The parent's impressions are copied into a new
                                                // list, then either become the new list or are
                                                // appended to one that already exists, so the
                                                // redirect keeps the chain's impressions.
                                                ArrayList params = bannerParams3.banners != null ? new ArrayList<>(bannerParams3.banners) : null;
                                                if (bannerParams2.banners == null) {
                                                    bannerParams2.banners = params;
                                                } else if (params != null) {
                                                    bannerParams2.banners.addAll(params);
                                                }
                                                // The parent's primaryConfig is passed on, unless
                                                // the entry has omdata, in which case
                                                // FileCache.apply produces the value from it and
                                                // that object.
                                                MenuState menuState = ((BannerParams) vtEventsMap.params).primaryConfig;
                                                JSONObject omJson = jSONObjectOptJSONObject10.optJSONObject("omdata");
                                                if (omJson != null) {
                                                    menuState = new FileCache((AdContext2) vtEventsMap.adContext, ((BannerParams) vtEventsMap.params).adUnitId, true, (Context) vtEventsMap.context).apply(menuState, omJson);
                                                }
                                                bannerParams2.primaryConfig = menuState;
                                                JSONArray jSONArrayOptJSONArray2 = jSONObjectOptJSONObject10.optJSONArray("serviceStatistics");
                                                if (jSONArrayOptJSONArray2 != null) {
                                                    // Each object entry of serviceStatistics that
                                                    // ServiceStatsParser accepts is added to params2;
                                                    // entries that are not objects and null parse
                                                    // results are dropped.
                                                    for (int i5 = 0; i5 < jSONArrayOptJSONArray2.length(); i5++) {
                                                        JSONObject jSONObjectOptJSONObject11 = jSONArrayOptJSONArray2.optJSONObject(i5);
                                                        if (jSONObjectOptJSONObject11 != null) {
                                                            TrimDialogFragment pushParams = ((ServiceStatsParser) vtEventsMap.statsParser).parse(jSONObjectOptJSONObject11, -1.0f);
                                                            if (pushParams != null) {
                                                                bannerParams2.params2.add(pushParams);
                                                            }
                                                        }
                                                    }
                                                }
                                                ((ServiceStatsParser) vtEventsMap.statsParser).addTrackers(bannerParams2.json, jSONObjectOptJSONObject10, String.valueOf(bannerParams2.widthPx), -1.0f);
                                                MenuState menuState2 = ((BannerParams) vtEventsMap.params).secondaryConfig;
                                                // AdChoices come from the entry only when the parent
                                                // has no secondaryConfig. The logErrors value
                                                // decided above is passed along and counts as true
                                                // when it is still unset.
                                                if (menuState2 == null) {
                                                    JSONObject jsonAdChoices = jSONObjectOptJSONObject10.optJSONObject("adChoices");
                                                    if (jsonAdChoices != null) {
                                                        int i6 = ((AdContext2) vtEventsMap.adContext).mode;
                                                        boolean bBooleanValue = booleanOptional13 != null ? booleanOptional13.booleanValue() : true;
                                                        Context appContext = (Context) vtEventsMap.context;
                                                        menuState2 = AdChoicesFactory.create(jsonAdChoices, null, bannerParams2.networkId, i6, bBooleanValue, appContext);
                                                    }
                                                }
                                                bannerParams2.secondaryConfig = menuState2;
                                                // sizeName comes from the parent, else from
                                                // advertisingLabel in the entry, and stays null when
                                                // neither is present.
                                                String strOptString2 = ((BannerParams) vtEventsMap.params).sizeName;
                                                if (strOptString2 == null && jSONObjectOptJSONObject10.has("advertisingLabel")) {
                                                    strOptString2 = jSONObjectOptJSONObject10.optString("advertisingLabel");
                                                }
                                                bannerParams2.sizeName = strOptString2;

                                            } else {
                                                adEngineHelper.setResult(AdError2.NO_URL);
                                                vtEventsMap.reportError("Required field", "No url in additionalData Id = " + iOptInt);
                                                bannerParams2 = null;
                                            }
                                        }
                                        // Nothing is queued when the depth limit or a missing url
                                        // left the parameters null.
                                        if (bannerParams2 != null) {
                                            bannerParams.params.add(bannerParams2);
                                        }
                                        return bannerSlotAd;
                                    }
                                    // Any other first banner goes through BannerSectionParser in
                                    // mode 1 with the stored mraidJs.
                                    BannerSectionParser bannerSectionParser = new BannerSectionParser(1, context, adContext2, bannerParams);
                                    AdSlot adSectionParse2 = bannerSectionParser.parse(jSONObjectOptJSONObject10, this.mraidJs, adEngineHelper);
                                    if (adSectionParse2 != null) {
                                        bannerSlotAd.banner = adSectionParse2;
                                        return bannerSlotAd;
                                    }
                                }
                                return bannerSlotAd;
                            }
                            adError = AdError2.NO_BANNER;
                        }
                        // Only the missing-section and empty-banners cases reach this report.
                        // Unlike type 0, the slot result, possibly the caller's own, is still
                        // returned.
                        adEngineHelper.setResult(adError);
                    }
                }
                return bannerSlotAd;
            }
        }
    }

    /**
     * Builds AdInfo for a standard banner from one banner object. The section parser's infoParser
     * fills the info, the type must be html, an optional timeout of at least 5 replaces the
     * default, and the source from SourceExtractor becomes the title. When mraidJs is not empty,
     * SourceExtractor.resolve may combine it with the source and switch the type to mraid. Returns
     * null for a non-html type or an empty source.
     */
    public final AdInfo parseStandardBanner(JSONObject jSONObject, BannerParams bannerParams, AdContext2 adContext2, AdEngineHelper adEngineHelper, Context context) {
        BannerSectionParser bannerSectionParser = new BannerSectionParser(2, context, adContext2, bannerParams);
        AdInfo infoInfo = new AdInfo();
        // Default value of count, kept when the JSON has no timeout or a rejected one.
        infoInfo.count = 60;
        // Read once, so every step below uses the same script even if the field changes later.
        String str = this.mraidJs;
        bannerSectionParser.infoParser.parseInfo(jSONObject, infoInfo);

        String str2 = infoInfo.type;
        bannerSectionParser.sectionInfo = infoInfo.metaInfo;
        // Checked after parseInfo, so only an html type from the JSON passes; a missing type and
        // any other value, mraid included, are rejected with a warning.
        if (!"html".equals(str2)) {
            ErrorLogger.logWarning(new StringBuilder("StandardAdBannerParser: Standard banner with unsupported type "), infoInfo.type, null);
            return null;
        }
        if (jSONObject.has("timeout")) {
            int iOptInt2 = jSONObject.optInt("timeout");
            // Example: a timeout of 4 is reported and count stays 60, while 5 or 30 replaces it.
            if (iOptInt2 >= 5) {
                infoInfo.count = iOptInt2;
            } else {
                bannerSectionParser.reportError("Required field", ErrorLogger.formatMessage("Wrong banner timeout: ", iOptInt2), infoInfo.errorTag);
            }
        }
        String str3 = SourceExtractor.extract(jSONObject, adEngineHelper);
        // A null or empty source sets NO_SOURCE, reports the missing field and ends parsing.
        if (TextUtils.isEmpty(str3)) {
            adEngineHelper.setResult(AdError2.NO_SOURCE);
            bannerSectionParser.reportError("Required field", "Banner has no source field", infoInfo.errorTag);
            return null;
        }
        // With a script present, subtitle always gets it. When resolve returns null, the plain
        // source and the html type remain.
        if (!TextUtils.isEmpty(str)) {
            infoInfo.subtitle = str;
            String strResolve = SourceExtractor.resolve(str, str3);
            if (strResolve != null) {
                infoInfo.title = strResolve;
                infoInfo.type = "mraid";
                str3 = strResolve;
            }
        }
        String str4 = str3;
        if (infoInfo.encodable != null) {
            str4 = AdPresenter2.wrap(str3);
        }
        // title ends as the final source: resolved with MRAID when that succeeded, and then passed
        // through AdPresenter2.wrap when encodable is non-null, which replaces the value set
        // during resolution.
        infoInfo.title = str4;
        return infoInfo;
    }
}
