/*
 * Reflectively wraps newly allocated native memory in a given LWJGL CustomBuffer subclass.
 */
package app.game;

import org.lwjgl.system.CustomBuffer;
import org.lwjgl.system.MemoryUtil;
import lombok.SneakyThrows;

/** Allocates unmanaged struct buffers of a given buffer class. */
public abstract class StructBuffers {
	
@SneakyThrows
public static CustomBuffer allocStructBuffer(int elements, int elementSize, Class type, int capacity) {
		// The element count is widened as unsigned long before multiplying, so the byte size
		// cannot overflow int, and the address and capacity go to the class's (long, int)
		// constructor.
		return (CustomBuffer) type.getConstructor(long.class, int.class).newInstance(MemoryUtil.nmemAllocChecked(Integer.toUnsignedLong(elements) * elementSize), capacity);
	}
}
