/*
 * A single-method interface: execute takes no arguments and returns nothing.
 */
package tasks;

public interface PendingTask {
    void execute();
}
