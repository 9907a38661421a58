// Stand-in for the Datatransport/Dagger Provider interface as copied by app.util.TaggedDelegate.
package app.provider;

public interface Provider {
    Object get();
}
