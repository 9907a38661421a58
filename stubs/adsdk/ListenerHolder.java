// Stand-in for an ad SDK's holder of the listener waiting for initialization (outside code).
package adsdk;

public class ListenerHolder {
    public CompletionListener pendingListener;
}
