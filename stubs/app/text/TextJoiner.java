// Stand-in for a myTarget SDK internal (mytarget-sdk, not served) read by the copied AdEngineHelper: joins url parts.
package app.text;

public final class TextJoiner {
    public static String appendAll(StringBuilder builder, String part, String end) {
        return builder.append(part).append(end).toString();
    }
}
