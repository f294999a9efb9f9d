package app.game;

import java.util.ArrayList;

/** A task's draw queue: the registry's groups, taken again on the update after it is marked dirty. */
public final class GroupQueue {
    public final ArrayList<RenderGroup> groups = new ArrayList<>();
    public boolean dirty;

    public final void update() {
        if (this.dirty) {
            this.groups.clear();
            this.groups.addAll(RenderRegistry.INSTANCE.groups);
            this.dirty = false;
        }
    }
}
