// Stand-in for a library character table read by app.util.TaggedDelegate tag 21 (its content is
// not part of the copy): the hex digits.
package app.text;

public final class CharTable {
    public static final char[] CHARS = "0123456789abcdef".toCharArray();
}
