/*
 * Describes a window of a source buffer. getSlice positions the source's buffer at offset and
 * returns a little-endian slice from there.
 */
package app.game;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BufferView
{
  public BufferSource source;
  public int offset;
  public int length;
  
  public BufferView(BufferSource source, int offset, int length)
  {
    this.source = source;
    this.offset = offset;
    this.length = length;
  }
  
  public final ByteBuffer getSlice()
  {
    ByteBuffer dup = source.getBuffer();
    dup.position(offset);
    // A length of zero or less leaves the limit alone, so the slice runs to the buffer's end.
    if (length > 0) {
      dup.limit(Math.min(dup.limit(), offset + length));
    }
    return dup.slice().order(ByteOrder.LITTLE_ENDIAN);
  }
  
  public final int getLength()
  {
    return length;
  }
}
