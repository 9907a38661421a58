// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): reads one VAST Ad element into video configs;
// only the members the app's files call.
package ads.banner;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

/**
 * Reads one VAST Ad element into video configs: impressions, linear creatives (duration, media
 * file, tracking events, click-through) and companion HTML creatives. Extensions and ad
 * verifications are skipped (no open measurement here).
 */
public class VastParser {
    public final AdContext2 adContext;
    public final BannerParams params;
    public final ArrayList videoConfigs = new ArrayList();
    public final ArrayList impressions = new ArrayList();
    public final ArrayList creatives = new ArrayList();
    public final ArrayList statistics = new ArrayList();
    public final ArrayList trackingEvents = new ArrayList();
    public boolean isWrapper;
    public BannerParams wrapperParams;
    public MenuState primaryConfig;
    public String label;

    public VastParser(AdContext2 adContext, BannerParams params) {
        this.adContext = adContext;
        this.params = params;
        this.primaryConfig = params.primaryConfig;
    }

    public static int getEventType(XmlPullParser parser) {
        try {
            return parser.getEventType();
        } catch (Throwable t) {
            return Integer.MIN_VALUE;
        }
    }

    public static int next(XmlPullParser parser) {
        try {
            return parser.next();
        } catch (Throwable t) {
            return Integer.MIN_VALUE;
        }
    }

    /** The next start (2) or end (3) tag, skipping text; Integer.MIN_VALUE on a parse error. */
    public static int nextTag(XmlPullParser parser) {
        try {
            int type = parser.next();
            while (type == XmlPullParser.TEXT) {
                type = parser.next();
            }
            return type;
        } catch (Throwable t) {
            return Integer.MIN_VALUE;
        }
    }

    public static String readText(XmlPullParser parser) {
        try {
            String text = parser.nextText();
            return text == null ? null : text.trim();
        } catch (Throwable t) {
            return null;
        }
    }

    /** Skips the current element with everything inside it. */
    public static void skip(XmlPullParser parser) {
        try {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                return;
            }
            int depth = 1;
            while (depth != 0) {
                int type = parser.next();
                if (type == XmlPullParser.END_DOCUMENT) {
                    return;
                }
                if (type == XmlPullParser.END_TAG) {
                    depth--;
                } else if (type == XmlPullParser.START_TAG) {
                    depth++;
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public void parseImpression(XmlPullParser parser) {
        String url = readText(parser);
        if (url != null && !url.isEmpty()) {
            impressions.add(new StatEvent("impression", url));
        }
    }

    public void parseCreatives(XmlPullParser parser) {
        while (nextTag(parser) == XmlPullParser.START_TAG) {
            if (!"Creative".equals(parser.getName())) {
                skip(parser);
                continue;
            }
            while (nextTag(parser) == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if ("Linear".equals(name)) {
                    parseLinear(parser);
                } else if ("CompanionAds".equals(name)) {
                    parseCompanions(parser);
                } else {
                    skip(parser);
                }
            }
        }
    }

    private void parseLinear(XmlPullParser parser) {
        VideoConfig config = new VideoConfig();
        while (nextTag(parser) == XmlPullParser.START_TAG) {
            String name = parser.getName();
            if ("Duration".equals(name)) {
                config.duration = parseDuration(readText(parser));
            } else if ("MediaFiles".equals(name)) {
                while (nextTag(parser) == XmlPullParser.START_TAG) {
                    if ("MediaFile".equals(parser.getName()) && config.url == null) {
                        config.width = parseInt(parser.getAttributeValue(null, "width"));
                        config.height = parseInt(parser.getAttributeValue(null, "height"));
                        config.url = readText(parser);
                    } else {
                        skip(parser);
                    }
                }
            } else if ("TrackingEvents".equals(name)) {
                while (nextTag(parser) == XmlPullParser.START_TAG) {
                    if ("Tracking".equals(parser.getName())) {
                        String event = parser.getAttributeValue(null, "event");
                        String url = readText(parser);
                        if (event != null && url != null) {
                            addStatistic(event, url, config);
                        }
                    } else {
                        skip(parser);
                    }
                }
            } else if ("VideoClicks".equals(name)) {
                while (nextTag(parser) == XmlPullParser.START_TAG) {
                    String clickName = parser.getName();
                    String url = readText(parser);
                    if ("ClickTracking".equals(clickName) && url != null) {
                        config.stats.events.add(new StatEvent("click", url));
                    }
                }
            } else {
                skip(parser);
            }
        }
        if (config.url != null) {
            videoConfigs.add(config);
        }
    }

    private void parseCompanions(XmlPullParser parser) {
        while (nextTag(parser) == XmlPullParser.START_TAG) {
            if (!"Companion".equals(parser.getName())) {
                skip(parser);
                continue;
            }
            AdMarkupConfig creative = new AdMarkupConfig();
            creative.width = parseInt(parser.getAttributeValue(null, "width"));
            creative.height = parseInt(parser.getAttributeValue(null, "height"));
            while (nextTag(parser) == XmlPullParser.START_TAG) {
                if ("HTMLResource".equals(parser.getName())) {
                    creative.adMarkup = readText(parser);
                } else {
                    skip(parser);
                }
            }
            if (creative.adMarkup != null) {
                creatives.add(creative);
            }
        }
    }

    public void parseExtensions(XmlPullParser parser) {
        skip(parser);
    }

    public void parseAdVerifications(XmlPullParser parser) {
        skip(parser);
    }

    public void addStatistic(String type, String url, VideoConfig config) {
        config.stats.events.add(new StatEvent(type, url));
    }

    /** "hh:mm:ss(.mmm)" in seconds; 0 when unreadable. */
    public static float parseDuration(String text) {
        if (text == null) {
            return 0.0f;
        }
        try {
            String[] parts = text.split(":");
            float seconds = 0.0f;
            for (String part : parts) {
                seconds = seconds * 60.0f + Float.parseFloat(part);
            }
            return seconds;
        } catch (Throwable t) {
            return 0.0f;
        }
    }

    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (Throwable t) {
            return 0;
        }
    }
}
