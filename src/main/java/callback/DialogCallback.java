/*
 * Carries one untyped dialog reference, which readers cast to the type they expect.
 */
package callback;

public final class DialogCallback {
    public final Object dialog;

    public DialogCallback(Object dialog) {
        this.dialog = dialog;
    }
}
