/*
 * Pairs a fixed label with a StateToken target and a mutable active flag, as a serializable
 * object.
 */
package app.holder;

import app.state.StateToken;
import java.io.Serializable;

public final class NamedRef implements Serializable {
    public final String label;
    public final StateToken target;
    /**
     * Not set by the constructor, so each new instance starts false until a caller changes it.
     */
    public boolean active;

    public NamedRef(String label, StateToken target) {
        this.label = label;
        this.target = target;
    }
}
