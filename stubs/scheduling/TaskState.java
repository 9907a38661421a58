// Stand-in for a scheduled task's state (library internal of unclear origin, used by
// app.core.SharedHolder's timeout handle): whether it finished or was cancelled.
package scheduling;

public class TaskState {
    public volatile boolean done;
    public volatile boolean cancelled;
}
