/*
 * Draws a filled, anti-aliased five-pointed star in a square view. The paint and path are static,
 * so all instances share one colour and one path, and each draw rebuilds the path from the view's
 * height.
 */
package ads.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public final class StarView extends View {

    public static final Paint starPaint;
    public static final Path starPath;

    public StarView(Context context) {
        super(context);
    }

    /**
     * The paint is static, so this colour applies to every StarView on its next draw, not only to
     * this one.
     */
    public void setColor(int color) {
        starPaint.setColor(color);
        invalidate();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The view is a square of the smaller offered size, whatever the measure mode; example:
        // 100 by 60 gives 60 by 60.
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Half the measured height is the outer radius, and a zero-height view draws nothing.
        float radius = (float) getMeasuredHeight() / 2;
        if (radius == 0) {
            return;
        }

        float x;
        float y;

        Path path = starPath;
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);

        // Inner vertices sit at 45% of the outer radius, which sets how deep the notches between
        // the points are.
        float radiusSmall = 0.45f * radius;

        // Outer points are 72 degrees apart and each inner vertex lies 36 degrees past its outer
        // point, giving ten vertices in all.
        double alpha, theta = 2 * Math.PI / 5;
        double angle = Math.PI / 5;

        x = (float) (radius + radius * Math.sin(0));
        // Angles run clockwise from the top: x uses sine and y is flipped, so angle 0 lands at (r,
        // 0). With r = 50, the first inner vertex is about (63.2, 31.8).
        y = 2 * radius - (float) (radius + radius * Math.cos(0));
        path.moveTo(x, y);

        x = (float) (radius + radiusSmall * Math.sin(angle));
        y = 2 * radius - (float) (radius + radiusSmall * Math.cos(angle));
        path.lineTo(x, y);

        for (int i = 1; i < 5; i++) {
            alpha = theta * i;
            x = (float) (radius + radius * Math.sin(alpha));
            y = 2 * radius - (float) (radius + radius * Math.cos(alpha));
            path.lineTo(x, y);

            alpha += angle;
            x = (float) (radius + radiusSmall * Math.sin(alpha));
            y = 2 * radius - (float) (radius + radiusSmall * Math.cos(alpha));
            path.lineTo(x, y);
        }

        path.close();
        canvas.drawPath(path, starPaint);
    }

    static {
        starPaint = new Paint();
        starPath = new Path();
        starPaint.setAntiAlias(true);
        starPaint.setStyle(Paint.Style.FILL);
        // -1 is opaque white as an ARGB int, and it stays the colour until setColor is called.
        starPaint.setColor(-1);
    }

}
