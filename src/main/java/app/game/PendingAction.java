package app.game;

import java.util.ArrayList;

/** An action waiting in its owner's list; ActionRunnable takes it out of the list, then runs it. */
public abstract class PendingAction {
    public Owner owner;

    public abstract void execute();

    /** The list of waiting actions. */
    public static class Owner {
        public final ArrayList<PendingAction> actions = new ArrayList<>();

        public final void add(PendingAction action) {
            action.owner = this;
            this.actions.add(action);
        }

        public final void release(PendingAction action) {
            this.actions.remove(action);
        }
    }
}
