// Stand-in for a pooled key/value entry (Glide array-pool internal) recycled by
// app.util.TaggedDelegate.
package app.pool;

public class PoolEntry {
    public Object key;
    public Object value;
}
