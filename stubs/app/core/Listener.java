// Stand-in for a listener role of the merged app.util.TaggedDelegate (library internal; no
// member is called through it).
package app.core;

public interface Listener {
}
