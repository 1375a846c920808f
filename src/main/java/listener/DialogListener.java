/*
 * Pairs two untyped references, which ActionRunnable casts differently in each case.
 */
package listener;

public final class DialogListener {
    public final Object target;
    public final Object adapter;

    public DialogListener(Object target, Object adapter) {
        this.target = target;
        this.adapter = adapter;
    }
}
