// Stand-in for the myTarget SDK's action base (mytarget-sdk, not served): what an action acts on
// and its kind.
package action;

public class BaseAction {
    public final Object target;
    public final int kind;

    public BaseAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
