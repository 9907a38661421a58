// Stand-in for a library locale holder passed to app.util.TaggedDelegate tag 5 (no member is read).
package app.locale;

public class LocaleStack {
}
