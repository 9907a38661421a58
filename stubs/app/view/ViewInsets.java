// Stand-in for the window insets type the copied Material insets listener reads
// (app.util.TaggedDelegate): the system bar insets on each side.
package app.view;

public class ViewInsets {
    private final int left;
    private final int right;
    private final int bottom;

    public ViewInsets(int left, int right, int bottom) {
        this.left = left;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft() { return left; }

    public int getRight() { return right; }

    public int getBottom() { return bottom; }
}
