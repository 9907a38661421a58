/*
 * Carries a target and a byte so that run can later pass the byte to a static callback whose class
 * matches type.
 */
package app.dispatch;

import com.inmobi.media.xb;

/**
 * Passes a byte value to one of two callbacks, chosen by {@code type}.
 */
public final class ByteArgRunnable implements Runnable {

    public final int type;
    public final Object target;
    public final byte value;

    public ByteArgRunnable(Object target, byte value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        // Type 0 needs target to be the class cast in that branch, and any other value treats it
        // as an xb, so a mismatched target fails with ClassCastException.
        switch (type) {
            case 0:
                com.inmobi.media.g0_2 adUnit = (com.inmobi.media.g0_2) target;
                com.inmobi.media.f0_2.a(adUnit, value);
                break;

            default:
                xb receiver = (xb) target;
                xb.a(receiver, value);
                break;
        }
    }
}
