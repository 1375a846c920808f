/*
 * Holds an owner, a fixed position and a binding, all as given; ActionRunnable's cases 11 and 20
 * cast them.
 */
package listener;

public final class PositionListener {
    public final Object owner;
    public final int position;
    public final Object binding;

    public PositionListener(Object owner, int position, Object binding) {
        this.owner = owner;
        this.position = position;
        this.binding = binding;
    }
}
