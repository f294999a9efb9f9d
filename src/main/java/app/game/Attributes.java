package app.game;

import java.util.Comparator;
import java.util.Iterator;

/**
 * A set of render attributes with at most one of each type; mask has the bits of the types held.
 * Materials and environments are Attributes.
 */
public class Attributes implements Iterable, Comparator {
    public long mask;
    public final ObjectList attributes = new ObjectList();
    public boolean sorted = true;

    /** Sorts by type, so that two sets with the same attributes list them in the same order. */
    public final void sort() {
        if (!this.sorted) {
            this.attributes.sort(this);
            this.sorted = true;
        }
    }

    /** Adds the attribute, or replaces the one of its type. */
    public final void set(BitFlag attribute) {
        int index = indexOf(attribute.type);
        if (index < 0) {
            enable(attribute.type);
            this.attributes.add(attribute);
            this.sorted = false;
        } else {
            this.attributes.set(index, attribute);
        }
        sort();
    }

    public final void add(BitFlag attribute) { set(attribute); }

    public final void addAttributes(BitFlag... attributes) {
        for (BitFlag attribute : attributes) {
            set(attribute);
        }
    }

    public final void addAttributeList(ObjectList attributes) {
        for (int i = 0; i < attributes.size; i++) {
            set((BitFlag) attributes.get(i));
        }
    }

    /** Removes the attributes of the given type bits. */
    public final void remove(long mask) {
        for (int i = this.attributes.size - 1; i >= 0; i--) {
            long type = ((BitFlag) this.attributes.get(i)).type;
            if ((mask & type) == type) {
                this.attributes.removeIndex(i);
                disable(type);
                this.sorted = false;
            }
        }
        sort();
    }

    /** True when an attribute of every given type bit is held. */
    public final boolean has(long type) {
        return type != 0L && (this.mask & type) == type;
    }

    /** The attribute of the type, or null. */
    public final BitFlag get(long type) {
        if (has(type)) {
            for (int i = 0; i < this.attributes.size; i++) {
                BitFlag attribute = (BitFlag) this.attributes.get(i);
                if (attribute.type == type) {
                    return attribute;
                }
            }
        }
        return null;
    }

    public final int indexOf(long type) {
        if (has(type)) {
            for (int i = 0; i < this.attributes.size; i++) {
                if (((BitFlag) this.attributes.get(i)).type == type) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void enable(long mask) {
        this.mask |= mask;
    }

    private void disable(long mask) {
        this.mask &= ~mask;
    }

    /** Equal when both hold the same types with equal attributes. */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Attributes)) {
            return false;
        }
        Attributes that = (Attributes) other;
        if (this.mask != that.mask) {
            return false;
        }
        sort();
        that.sort();
        for (int i = 0; i < this.attributes.size; i++) {
            if (!this.attributes.get(i).equals(that.attributes.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        sort();
        long result = 71 + this.mask;
        int m = 1;
        for (int i = 0; i < this.attributes.size; i++) {
            result += this.mask * this.attributes.get(i).hashCode() * (m = m * 7 & 0xFFFF);
        }
        return (int) (result ^ result >> 32);
    }

    @Override
    public final Iterator iterator() {
        return this.attributes.iterator();
    }

    @Override
    public final int compare(Object a, Object b) {
        long ta = ((BitFlag) a).type;
        long tb = ((BitFlag) b).type;
        return ta < tb ? -1 : (ta == tb ? 0 : 1);
    }
}
