/*
 * Reads a native pointer stored at base plus offset, then returns the int at that pointed-to
 * address.
 */
package app.game;

import org.lwjgl.system.MemoryUtil;

public abstract class MemoryReader {
   public static int readIntAt(long base, long offset) {
      return MemoryUtil.memGetInt(MemoryUtil.memGetAddress(base + offset));
   }
}
