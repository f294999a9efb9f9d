/*
 * Allocates size times std140Align bytes with the given alignment from the MemoryStack, then
 * reflectively builds the requested buffer class over that address with capacity.
 */
package app.game;

import org.lwjgl.system.CustomBuffer;
import org.lwjgl.system.MemoryStack;
import lombok.SneakyThrows;

public abstract class BufferFactory {
   @SneakyThrows
   public static CustomBuffer allocateBuffer(int size, int std140Align, MemoryStack stack, int alignment, Class type, int capacity) {
      return (CustomBuffer) type.getConstructor(long.class, int.class).newInstance(stack.nmalloc(alignment, size * std140Align), capacity);
   }
}
