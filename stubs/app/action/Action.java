// Stand-in for the myTarget SDK's (mytarget-sdk, not served) "ad shown" callback base, used by the
// ads/banner copy: subclasses override onShown; the base does nothing.
package app.action;

public class Action {
    public void onShown() {
    }
}
