// Stand-in for a myTarget SDK internal (mytarget-sdk, not served) that the copied MultiModeHelper
// implements or calls: a view-action role with no member of its own.
package actions;

public interface ViewAction {
}
