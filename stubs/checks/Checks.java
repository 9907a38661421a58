// Stand-in for a library precondition helper (used by app.core.SharedHolder): a null argument
// fails with its name.
package checks;

public final class Checks {
    public static <T> T requireNonNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return value;
    }
}
