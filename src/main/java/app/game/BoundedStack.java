/*
 * Holds a list of shorts that is written and read through Java's Externalizable protocol, compares
 * and hashes by that list alone, and prints it last element first.
 */
package app.game;

import java.io.Externalizable;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class BoundedStack implements Externalizable {
    public static final long serialVersionUID = 1L;
    public ShortList items = new ShortList(10);

    /**
     * Externalizable needs a public no-argument constructor to recreate the object before
     * readExternal fills it.
     */
    public BoundedStack() {
        this(0);
    }

    public BoundedStack(int capacity) {

    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("{");

        // Walks down from the last element to index 1, then index 0 is appended without a trailing
        // comma; items 1, 2, 3 print as "{3, 2, 1}" and an empty list as "{}".
        for(int i = this.items.size - 1; i > 0; --i) {
            builder.append(this.items.get(i)).append(", ");
        }

        if (this.items.size > 0) {
            builder.append(this.items.get(0));
        }

        builder.append("}");
        return builder.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && BoundedStack.class == other.getClass()) {
            BoundedStack stack = (BoundedStack)other;
            return this.items.equals(stack.items);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    public final void writeExternal(ObjectOutput out) {
        try {
            // A leading byte of 0 precedes the list; readExternal reads and discards it, so both
            // must change together.
            out.writeByte(0);
            out.writeObject(this.items);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void readExternal(ObjectInput in) {
        try {
            in.readByte();
            this.items = (ShortList)in.readObject();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
