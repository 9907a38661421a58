// Stand-in for ironSource's thread manager internals (the SDK is not served): its posted bodies.
// One runs a task and then releases the waiting latch; the other only releases the latch.
package com.ironsource.environment.thread;

import java.util.concurrent.CountDownLatch;

public class IronSourceThreadManager {
    public static void b(Runnable task, CountDownLatch latch) {
        task.run();
        latch.countDown();
    }

    public static void c(CountDownLatch latch) {
        latch.countDown();
    }
}
