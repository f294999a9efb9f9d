/*
 * Fills unit stats from eight consecutive shorts, skipping the sixth, so 16 bytes are consumed in
 * the buffer's byte order.
 */
package app.game;

import java.nio.ByteBuffer;

public final class RomInfoBlock extends UnitStats
{

   public RomInfoBlock(final ByteBuffer buffer)
   {
      health = buffer.getShort();
      attack = buffer.getShort();
      defense = buffer.getShort();
      level = buffer.getShort();
      rank = buffer.getShort();
      buffer.getShort(); //skipped
      armor = buffer.getShort();
      speed = buffer.getShort();
   }

}
