package app.game;

import org.lwjgl.system.CustomBuffer;
import org.lwjgl.system.MemoryUtil;
import org.lwjgl.system.Pointer;
import org.lwjgl.system.Struct;

/** Allocates unmanaged struct buffers of a given buffer class. */
public abstract class StructBuffers {
	
public static CustomBuffer allocStructBuffer(int elements, int elementSize, Class type, int capacity) {
		// nmemAllocChecked returns unmanaged memory that the caller owns and must free.
		return Pointer.Default.wrap(type, MemoryUtil.nmemAllocChecked(Struct.__checkMalloc(elements, elementSize)), capacity);
	}
}
