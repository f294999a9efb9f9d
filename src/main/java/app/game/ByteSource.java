/*
 * Abstract byte input that reports its size and reads into a buffer range.
 */
package app.game;

public abstract class ByteSource
{
	public abstract int getSize();

	public abstract void fill(byte[] buffer, int offset, int count);

	public abstract boolean tryRead(byte[] buffer, int offset, int count);
}
