// Stand-in for a Dagger-style provider (the Datatransport copy in app.core.SharedHolder).
package inject;

public interface ValueProvider {
    Object provide();
}
