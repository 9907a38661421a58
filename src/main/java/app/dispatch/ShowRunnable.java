/*
 * Holds a target so run can later call one of four static callbacks of its class with it, selected
 * by type.
 */
package app.dispatch;

import com.inmobi.media.i5_2;

/**
 * Runs one of four callbacks on an {@link i5_2}, chosen by {@code type}.
 */
public final class ShowRunnable implements Runnable {

    public final int type;
    public final i5_2 target;

    public ShowRunnable(i5_2 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        // Types 0, 1 and 2 map to d, c and e; any other value, including negative ones, falls
        // through to b.
        switch (type) {
            case 0:
                i5_2.d(target);
                break;

            case 1:
                i5_2.c(target);
                break;

            case 2:
                i5_2.e(target);
                break;

            default:
                i5_2.b(target);
                break;
        }
    }
}
