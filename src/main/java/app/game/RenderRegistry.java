package app.game;

import java.util.ArrayList;

/** The render groups of the scene, in the order they were added (RemoveTaskRunnable takes one out). */
public final class RenderRegistry {
    public static final RenderRegistry INSTANCE = new RenderRegistry();

    public final ArrayList<RenderGroup> groups = new ArrayList<>();
}
