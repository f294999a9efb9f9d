package app.game;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Scene-scoped container of named entries, pending entries and {@link TextureResource}s,
 * all of which are released and cleared by {@link #destroy()}.
 */
public final class ResourceSet implements Disposable {

    // ---------------------------------------------------------------------
    // Fields
    // ---------------------------------------------------------------------
 
    /** entries keyed by name; cleared on destroy */
    public final HashMap byName;

    /** pending entries; released on destroy */
    public final HashMap pending;

    /** resources destroyed on destroy */
    public final ArrayList components;

    /** the scene this set belongs to */
    public final CanvasState scene;

    // ---------------------------------------------------------------------
    // Public Methods
    // ---------------------------------------------------------------------

    /** Creates an empty resource set bound to its scene. */
    public ResourceSet(CanvasState scene) {
        this.scene      = scene;
        this.byName     = new HashMap();
        this.pending    = new HashMap();
        this.components = new ArrayList();
        this.alive      = true;
    }

    /** Whether the set has not been destroyed yet. */
    public boolean alive;

    /** {@inheritDoc} */
    @Override
    public final void destroy() {
        // The finally block clears all three collections and marks the set dead whether destroy
        // returns early, runs through, or throws.
        try {
            // destroy each resource
            for (TextureResource resource : (ArrayList<TextureResource>) this.components) {
                // An exception from one resource stops the loop; the rest are not destroyed but
                // are still cleared from the list.
                resource.destroy();
            }
            // each pending entry is released too
            for (Object entry : this.pending.values()) {
                ((Disposable) entry).destroy();
            }
        }
        finally {
            this.byName.clear();
            this.pending.clear();
            this.components.clear();
            this.alive = false;
        }
    }

}
