// Stand-in for a firebase-config internal (not served), copied by app.core.SharedHolder: a remote-config error with its code.
package configerrors;

public class ConfigException extends Exception {
    public final int code;

    public ConfigException(String message, Throwable cause, int code) {
        super(message, cause);
        this.code = code;
    }
}
