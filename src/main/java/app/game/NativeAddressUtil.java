/*
 * Follows two levels of native pointers: it reads the address at nativeAddr plus offset, then the
 * address stored there.
 */
package app.game;

import org.lwjgl.system.MemoryUtil;

public abstract class NativeAddressUtil 
{
	public static long readIndirectAddress(long nativeAddr, long offset)
	{
		return MemoryUtil.memGetAddress(MemoryUtil.memGetAddress(nativeAddr + offset));
	}
}
