package com.iab.omid.library.corpmailru.adsession;

/**
 * Stand-in for the Open Measurement SDK's ad session (bundled inside the not-served myTarget AAR).
 * It measures nothing: it only records that it was started and finished.
 */
public class AdSession {
    public boolean started;
    public boolean finished;

    public void start() {
        started = true;
    }

    public void finish() {
        finished = true;
    }
}
