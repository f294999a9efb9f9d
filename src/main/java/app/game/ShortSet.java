/*
 * Open-addressed hash set of shorts built on ShortKeyMap's keys array and its buffer of slot
 * states, where state 1 marks an occupied slot. Each read operation walks the slots from the end
 * and looks only at state-1 entries. toArray and toString therefore follow slot order, not
 * insertion order. add goes through insertSlot, and rehash rebuilds both arrays by reinserting
 * each live key. writeExternal and readExternal move the set through Java externalization.
 */
package app.game;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

public final class ShortSet extends ShortKeyMap {

  public static final long serialVersionUID = 1L;

  public ShortSet() {
    super();
  }

  @Override
  public void clear () {
    super.clear();
    final short[] keys = this.keys;
    final byte[] states = this.buffer;
    // Resets every slot to the empty key and state 0, so stale keys don't survive.
    int i = keys.length;

    while(i-- > 0) {
      keys[i] = this.noEntryValue;
      states[i] = 0;
    }
  }

  public short[] toArray() {
    final short[] result = new short[this.size];
    final short[] keys = this.keys;
    final byte[] states = this.buffer;
    // j counts filled entries, and result has exactly size slots, one per state-1 entry.
    int i = states.length;

    int j = 0;
    while(i-- > 0) {
      if (states[i] == 1) {
        result[j++] = keys[i];
      }
    }
    return result;
  }

  public boolean add(final short value) {
    // A negative slot means nothing was inserted, so addElement is skipped and false is returned.
    if (insertSlot(value) < 0) {
      return false;
    }
    addElement(rehashed);
    return true;
  }

  @Override
  public void rehash(final int newCapacity) {
    final short[] oldKeys = this.keys;
    final byte[] oldStates = this.buffer;
    this.keys = new short[newCapacity];
    // New arrays start with state 0 everywhere; only keys that were occupied are reinserted.
    this.buffer = new byte[newCapacity];

    for (int i = oldKeys.length; i-- > 0;) {
      if (oldStates[i] == 1) {
        final short o = oldKeys[i];
        this.insertSlot(o);
      }
    }
  }

  public boolean equals (final Object other) {
    if (!(other instanceof ShortSet)) {
      return false;
    }
    final ShortSet s2 = (ShortSet) other;
    // Equal sizes plus every key of this set being found in the other means both hold the same
    // keys.
    if (s2.size != this.size) {
      return false;
    }
    for (int i = buffer.length; i-- > 0;) {
      if(buffer[i] == 1) {
        if(!s2.hasKey(keys[i])) {
          return false;
        }
      }
    }
    return true;
  }

  public int hashCode() {
    int h = 0;
    for (int i = this.buffer.length; i-- > 0;) {
      if (this.buffer[i] == 1) {
        // Summing the keys makes the hash independent of slot order, so equal sets hash alike.
        h += this.keys[i];
      }
    }
    return h;
  }

  public String toString() {
    final StringBuilder sb = new StringBuilder(2 * this.size + 2);
    sb.append("{");
    int i = this.buffer.length;
    for (int j = 1; i-- > 0;) {
      if (this.buffer[i] == 1) {
        sb.append(this.keys[i]);
        // j counts keys written so far; a comma follows each one except the size-th.
        if (j++ < this.size) {
          sb.append(",");
        }
      }
    }
    sb.append("}");
    return sb.toString();
  }

  public void writeExternal(ObjectOutput out) {
    try {
      // readExternal reads the version byte itself and leaves the next fields to the inherited
      // readExternal, so this write order must stay in step with both.
      out.writeByte(1);
      out.writeByte(0);
      out.writeFloat(loadFactor);
      out.writeFloat(growthFactor);
      out.writeInt(size);
      out.writeFloat(loadFactor);
      out.writeShort(noEntryValue);
      for (int i = buffer.length; i-- > 0;) {
        if(buffer[i] == 1) {
          out.writeShort(keys[i]);
        }
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  @Override
  public void readExternal(ObjectInput in) {
    try {
      byte version = in.readByte();
      super.readExternal(in);
      final int elements = in.readInt();
      if (version >= 1) {
        loadFactor = in.readFloat();
        noEntryValue = in.readShort();
        // New arrays hold zeros, so a nonzero empty-key value must be written into every key slot.
        if(noEntryValue != 0) {
          Arrays.fill(keys, noEntryValue);
        }
      }
      allocate(elements);
      for (int i = 0; i < elements; i++) {
        add(in.readShort());
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  // rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
