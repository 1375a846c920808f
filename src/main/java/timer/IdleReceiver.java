/*
 * Carries a single mutable timedOut flag, which is false until some caller sets it.
 */
package timer;

public final class IdleReceiver {
    public boolean timedOut;
}
