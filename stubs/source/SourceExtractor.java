// Stand-in for a myTarget SDK internal (mytarget-sdk, not served) used by the copied ad response
// parser: reads a banner's HTML source and puts the MRAID script into it.
package source;

import org.json.JSONObject;

import ads.banner.AdEngineHelper;

public final class SourceExtractor {
    public static String extract(JSONObject banner, AdEngineHelper helper) {
        String source = banner.optString("source", null);
        return source == null || source.isEmpty() ? null : source;
    }

    /** The source with the MRAID script added before it when it is not already there; null if it is. */
    public static String resolve(String mraidJs, String source) {
        if (source.contains("mraid.js")) {
            return null;
        }
        return "<script>" + mraidJs + "</script>" + source;
    }
}
