/*
 * Pairs a mutable elapsed count with a fixed TaskDispatcher; elapsed can change after
 * construction, but the dispatcher cannot.
 */
package timer;

import dispatch.TaskDispatcher;

public final class IdleTimer {
    public long elapsed;
    public final TaskDispatcher action;

    public IdleTimer(long elapsed, TaskDispatcher action) {
        this.elapsed = elapsed;
        this.action = action;
    }
}
