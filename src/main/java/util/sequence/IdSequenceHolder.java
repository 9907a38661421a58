/*
 * Holds one static atomic counter, shared process-wide, starting at 3000.
 */
package util.sequence;

import java.util.concurrent.atomic.AtomicLong;

public abstract class IdSequenceHolder {

    public static final AtomicLong idCounter = new AtomicLong(3000L);

}
