/*
 * Packs a target, a position and an action type into a Runnable so the action can run later. run
 * casts the target according to type, so a target of the wrong class fails with a
 * ClassCastException only when the action runs.
 */
package scroll;

import dialog.EpisodeDialog;

/**
 * Runs one action on the target, chosen by type: 6 scrolls an EpisodeDialog's grid to the position.
 */
public final class ScrollAction implements Runnable {
    public final Object target;
    public final int position;
    public final int type;

    public ScrollAction(Object target, int position, int type) {
        this.target = target;
        this.position = position;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 6:
                ((EpisodeDialog) target).binding.value.scrollToPosition(position);
                return;
            default:
                // Any type other than 6 throws here. A ScrollAction built with an unknown type
                // therefore fails only when it is run, not when it is constructed.
                throw new IllegalStateException("Unknown action " + type);
        }
    }
}
