/*
 * Pairs an untyped target with a type number that tells readers how to cast it.
 */
package dispatch;

public final class TaskDispatcher {
    public final Object target;
    public final int taskType;

    public TaskDispatcher(Object target, int taskType) {
        this.target = target;
        this.taskType = taskType;
    }
}
