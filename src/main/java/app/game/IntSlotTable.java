package app.game;

import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class IntSlotTable extends ExpandingByteMap {
    public static final long serialVersionUID = 1L;
    public transient int[] slots;
    public int defaultValue = 0;
    public int removedCount = 0;
    public boolean needsRehash;

    public IntSlotTable() {
    }

    public IntSlotTable(int capacity) {
        super(capacity);
    }

    @Override
    public int allocate(int capacity) {
        int size = super.allocate(capacity);
        this.slots = new int[size];
        return size;
    }

    @Override
    public void markUsed(int index) {
        this.slots[index] = this.defaultValue;
        super.markUsed(index);
    }

    public final int findIndex(int key) {
        byte[] flags = this.buffer;
        int[] table = this.slots;
        int start = key & Integer.MAX_VALUE;
        int home = start % flags.length;
        byte flag = flags[home];
        if (flag == 0) {
            return -1;
        }
        // Fast path: key colocated with its designated slot
        if (flag == 1 && table[home] == key) {
            return home;
        }
        // Subsequent probes also compute the secondary hash
        int len2 = table.length;
        int inc = CyclicIndex.wrapIndex(len2, 2, start, 1);
        // Probe for a matching slot
        int idx = home;
        do {
            idx = (idx - inc) < 0 ? idx - inc + len2 : idx - inc;
            flag = this.buffer[idx];
            if (flag == 0) {
                // Empty slot, no possibility for a match.
                break;
            } else if (key == this.slots[idx] && flag != 2) {
                // Same key value found.
                return idx;
            }
        } while (idx != home);
        return -1;
    }

    public final int findInsertIndex(int key) {
        byte[] flags = this.buffer;
        int start = key & Integer.MAX_VALUE;
        int home = start % flags.length;
        byte flag = flags[home];

        this.needsRehash = false;
        if (flag == 0) {
            this.needsRehash = true; // Empty slot found immediately.
            this.storeKey(home, key);
            return home;
        } else if (flag == 1 && this.slots[home] == key) {
            return -home - 1; // Trivial case
        }

        // Subsequent probes also compute the secondary hash
        int[] table = this.slots;
        int len2 = table.length;
        int inc = CyclicIndex.wrapIndex(len2, 2, start, 1);

        // Probe table for empty slots, matching slots or removed
        int firstRemoved = -1; // Reuse first removed slot?
        int idx = home;
        while (true) {
            if (flag == 2 && firstRemoved == -1) {
                // Remember first removed slot for later.
                firstRemoved = idx;
            }
            int next = (idx - inc) < 0 ? idx - inc + len2 : idx - inc;
            byte nextFlag = this.buffer[next];
            if (nextFlag == 0) {
                if (firstRemoved == -1) {
                    this.needsRehash = true; // We insert a new entry here.
                    this.storeKey(next, key);
                    return next;
                }
                // Empty slot found, reuse the first removed slot instead.
                break;
            }
            if (nextFlag == 1 && this.slots[next] == key) {
                return -next - 1; // Same key value found.
            }
            if (next != home) {
                idx = next;
                flag = nextFlag;
                continue;
            }
            // Traveled the full circle without finding a free slot.
            if (firstRemoved == -1) {
                throw new IllegalStateException("No free or removed slots available. Key set full?!!");
            }
            break;
        }

        // There was a removed slot, use it for insert.
        this.storeKey(firstRemoved, key);
        return firstRemoved;
    }

    public final void storeKey(int idx, int key) {
        this.slots[idx] = key;
        this.buffer[idx] = 1;
    }

    public void writeExternal(ObjectOutput out) {
        try {
            out.writeByte(0);
            out.writeByte(0);
            out.writeFloat(this.loadFactor);
            out.writeFloat(this.growthFactor);
            out.writeInt(this.defaultValue);
            out.writeInt(this.removedCount);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void readExternal(ObjectInput in) {
        try {
            in.readByte();
            super.readExternal(in);
            this.defaultValue = in.readInt();
            this.removedCount = in.readInt();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
