/*
 * Reads the native pointer stored at address plus offset and passes it to LWJGL's null-pointer
 * check.
 */
package app.game;

import org.lwjgl.system.Checks;
import org.lwjgl.system.MemoryUtil;

public abstract class NativeChecks {
   public NativeChecks() {
   }

   public static void checkAddress(long address, long offset) {
      Checks.check(MemoryUtil.memGetAddress(address + offset));
   }
}
