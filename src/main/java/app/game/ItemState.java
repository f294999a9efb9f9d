/*
 * Mutable, resettable record of an item's name, label, attribute map, use count, source and
 * enabled flag.
 */
package app.game;

import java.util.HashMap;

public final class ItemState implements Resettable {
    public String name = null;
    public String label = null;
    public HashMap attributes = new HashMap();
    public int usageCount = 0;
    public String source = null;
    public boolean isEnabled = true;


    public ItemState() {
    }

    public ItemState(String str) {
        this();
        this.name = str;
    }


    /**
     * Restores each field to its initializer value, clearing the existing map instead of replacing
     * it.
     */
    @Override
    public final void reset() {
        this.name = null;
        this.label = null;
        this.attributes.clear();
        this.usageCount = 0;
        this.source = null;
        this.isEnabled = true;
    }
}
