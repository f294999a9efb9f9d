/*
 * Iterable and serializable type whose iterator() delegates to createIterator, which implementers
 * supply.
 */
package app.game;

import java.io.Serializable;
import java.util.Iterator;

public interface Listable
extends Iterable, Serializable {
    @Override
    default Iterator iterator() {
        return this.createIterator();
    }

    public Iterator createIterator();
}
