// Stand-in for Material's ViewUtils.RelativePadding (internal): a view's start/top/end/bottom
// padding.
package app.common;

public class RelativePadding {
    public int start;
    public int top;
    public int end;
    public int bottom;

    public RelativePadding(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
