/*
 * Wraps a CallbackHost as a Callback, storing it and adding no behaviour of its own.
 */
package app.preview.coroutines;

import app.callbacks.Callback;

public final class HostCallback implements Callback {
    public final CallbackHost host;

    public HostCallback(CallbackHost host) {
        this.host = host;
    }
}
