package app.game;

import com.badlogic.gdx.math.MathUtils;

/** Table sizes for the open-addressing maps. */
public final class HashCapacity {
    private HashCapacity() {
    }

    /** The power-of-two slot count that holds capacity entries below the load factor. */
    public static int compute(int capacity, float loadFactor) {
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity must be >= 0: " + capacity);
        }
        int tableSize = MathUtils.nextPowerOfTwo(Math.max(2, (int) Math.ceil(capacity / loadFactor)));
        if (tableSize > 1 << 30) {
            throw new IllegalArgumentException("The required capacity is too large: " + capacity);
        }
        return tableSize;
    }
}
