// Stand-in for Lottie's ScaleXY with the fields the project's copies read (1 = unscaled).
package app.keyframe;

public class ScaleXY {
    public float scaleX;
    public float scaleY;

    public ScaleXY(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public ScaleXY() {
        this(1.0F, 1.0F);
    }
}
