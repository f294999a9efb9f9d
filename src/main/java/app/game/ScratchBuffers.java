/*
 * Holds one static 32000-byte array that every caller shares.
 */
package app.game;

public abstract class ScratchBuffers
{
   public static final byte[] buffer = new byte[32000];
}
