/*
 * Holds a reference to the SelectTask it belongs to and has no behaviour of its own.
 */
package selection;

public final class ResetTask {
    public final SelectTask owner;

    public ResetTask(SelectTask owner) {
        this.owner = owner;
    }
}
