package app.game;

/**
 * A render attribute (colour, blending, texture, lights...). Each kind is a single bit, given out
 * by register for an alias; attributes sort and compare by that type first.
 */
public abstract class BitFlag implements Comparable {
    private static final ObjectList types = new ObjectList();

    public final long type;
    public final int typeBit;

    protected BitFlag(long type) {
        this.type = type;
        this.typeBit = Long.numberOfTrailingZeros(type);
    }

    /** The type registered for alias, or 0 if there is none. */
    private static long getAttributeType(String alias) {
        for (int i = 0; i < types.size; i++) {
            if (((String) types.get(i)).compareTo(alias) == 0) {
                return 1L << i;
            }
        }
        return 0L;
    }

    /** The alias's type bit, registering the alias when it is new. At most 64 aliases fit. */
    public static long register(String alias) {
        long result = getAttributeType(alias);
        if (result != 0L) {
            return result;
        }
        if (types.size >= 64) {
            throw new GameRuntimeException("Cannot register " + alias + ", maximum registered attribute count reached.");
        }
        types.add(alias);
        return 1L << types.size - 1;
    }

    /** A copy of this attribute. */
    public abstract BitFlag next();

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BitFlag)) {
            return false;
        }
        BitFlag other = (BitFlag) obj;
        return this.type == other.type && compareTo(other) == 0;
    }

    @Override
    public int hashCode() {
        return 7489 * this.typeBit;
    }
}
