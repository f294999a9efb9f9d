/*
 * Holds a named marker that can own child markers, forming a tree that is searched by name. The
 * constructor rejects a null name, so equals and hashCode, which use only the name, can rely on it
 * being set. Two separate instances with the same name therefore count as equal. containsMarker
 * and containsName walk the tree depth first and stop at the first match, and toString prints only
 * the direct children.
 */
package app.game;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Marker2 implements Persistable {
    private static final long serialVersionUID = -2849567615646933777L;
    public final String name;
    /**
     * Every method here reads children back as Marker2; the copy-on-write list lets a traversal
     * run over a snapshot while other threads add or remove children.
     */
    public CopyOnWriteArrayList children = new CopyOnWriteArrayList();

    public Marker2(String name) {
        if (name != null) {
            this.name = name;
        } else {
            throw new IllegalArgumentException("A marker name cannot be null");
        }
    }

    /**
     * Returns true when this marker or any descendant equals the argument; because equality is by
     * name, a different instance with a matching name is found too. A null argument throws instead
     * of returning false.
     */
    public final boolean containsMarker(Persistable marker) {
        if (marker != null) {
            if (this.equals(marker)) {
                return true;
            } else {
                if (this.children.size() > 0) {
                    for (Persistable next : (CopyOnWriteArrayList<Persistable>) this.children) {
                        if (((Marker2) next).containsMarker(marker)) {
                            return true;
                        }
                    }
                }
                return false;
            }
        } else {
            throw new IllegalArgumentException("Other cannot be null");
        }
    }

    /**
     * Same recursive walk as containsMarker, but it compares the plain name string.
     */
    public final boolean containsName(String name) {
        if (name != null) {
            if (this.name.equals(name)) {
                return true;
            } else {
                if (this.children.size() > 0) {
                    for (Persistable next : (CopyOnWriteArrayList<Persistable>) this.children) {
                        if (((Marker2) next).containsName(name)) {
                            return true;
                        }
                    }
                }
                return false;
            }
        } else {
            throw new IllegalArgumentException("Other cannot be null");
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (!(other instanceof Persistable)) {
            return false;
        } else {
            Persistable marker2 = (Persistable) other;
            return this.name.equals(((Marker2) marker2).name);
        }
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        // Example: marker "root" with children "a" and "b" yields "root [ a, b ]", and
        // grandchildren are not listed; a marker with no children prints just its name.
        if (this.children.size() <= 0) {
            return this.name;
        } else {
            Iterator i = this.children.iterator();
            StringBuilder builder;
            StringBuilder b = new StringBuilder(this.name);
            builder = b;
            b.append(' ').append("[ ");
            while (i.hasNext()) {
                builder.append(((Marker2) (Persistable) i.next()).name);
                if (i.hasNext()) {
                    builder.append(", ");
                }
            }
            builder.append(" ]");
            return builder.toString();
        }
    }
}
