package app.dispatch;

import com.inmobi.media.f8_2;

/**
 * Runs one of two callbacks on an {@link f8_2}, chosen by {@code type}.
 */
public final class FlagRunnable implements Runnable {

    public final int type;
    public final f8_2 target;

    public FlagRunnable(f8_2 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        // Only type 0 calls b; every other value, including negatives, calls a.
        switch (type) {
            case 0:
                f8_2.b(target);
                break;

            default:
                f8_2.a(target);
                break;
        }
    }
}
