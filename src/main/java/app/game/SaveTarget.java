package app.game;

import java.util.Collection;

/** A saver kept in a store of savers; SaveTargetRemoveTask takes it out of its store. */
public class SaveTarget {
    public Collection<SaveTarget> store;
}
