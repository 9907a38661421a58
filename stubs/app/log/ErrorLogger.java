// The copied ad SDK's (mytarget-sdk, not served) string-building log helpers, written once over
// app.core.MyTargetLog; the copy names them under several packages (map E gap 1).
package app.log;

import app.core.MyTargetLog;

public final class ErrorLogger {
    /** Appends the value and logs the message. */
    public static void appendAndLog(StringBuilder message, String value, Object unused) {
        message.append(value);
        MyTargetLog.logDebug(null, message.toString());
    }

    /** Appends the value and logs the message as a warning. */
    public static void logWarning(StringBuilder message, String value, Object unused) {
        message.append(value);
        MyTargetLog.logDebug(null, message.toString());
    }

    /** Appends the throwable's message and logs the message as an error. */
    public static void logError(Throwable t, StringBuilder message, Object unused) {
        message.append(t.getMessage());
        MyTargetLog.logError(null, message.toString());
    }

    public static void logException(Throwable t, StringBuilder message, Object unused) {
        logError(t, message, unused);
    }

    public static StringBuilder startMessage(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static String formatMessage(String prefix, int value) {
        return prefix + value;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
