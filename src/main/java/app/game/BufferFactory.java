package app.game;

import org.lwjgl.system.CustomBuffer;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.system.Pointer;

public abstract class BufferFactory {
   public static CustomBuffer allocateBuffer(int size, int std140Align, MemoryStack stack, int alignment, Class type, int capacity) {
      // Allocates size times std140Align bytes on the stack; capacity counts elements, and memory
      // lasts only until the frame pops.
      return Pointer.Default.wrap(type, stack.nmalloc(alignment, size * std140Align), capacity);
   }
}
