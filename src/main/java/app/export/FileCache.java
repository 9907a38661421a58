package app.export;

/**
 * Privacy flags passed with an adapter request (0: none given).
 */
public class FileCache {
    public final int flags;

    public FileCache(int flags) {
        this.flags = flags;
    }
}
