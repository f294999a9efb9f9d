package app.game;

import java.nio.ByteBuffer;

/**
 * One record of an EntryList2, made in turn from the list's buffer. No code in the tree reads a
 * record or shows its layout, so the constructor reads nothing from the buffer.
 */
public final class Entry {

   public Entry(ByteBuffer data) {
   }
}
