/*
 * Reads a word at pageOffset and requires FlaggedId's flag on it. It clears bit 27 and caches the
 * result for later calls.
 */
package app.game;

import java.nio.ByteBuffer;

public final class OffsetResolver
  extends CloneableBase
{
  public int cachedOffset = -1;
  public final int pageOffset;
  
  public OffsetResolver(int pageOffset)
  {
    this.pageOffset = pageOffset;
  }
  
  @Override
  public final int evaluate(GbaRom file)
  {
    // A masked value can never be -1, so -1 safely means unresolved.
    if (cachedOffset != -1) {
      return cachedOffset;
    }
    ByteBuffer buffer = file.duplicateBuffer();
    buffer.position(pageOffset);
    int value = buffer.getInt();
    if (!FlaggedId.hasFlag(value)) {
      throw new RuntimeException("Invalid Offset");
    }
    cachedOffset = (value & 0xF7FFFFFF);
    return cachedOffset;
  }
}
