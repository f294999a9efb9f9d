package app.game;

import java.nio.ByteBuffer;

public final class BaseStatsEntry extends BaseStats2 {

   public BaseStatsEntry(byte version, short flags, short index, ByteBuffer buffer) {
      super(buffer);
      // One short per field that BaseStats2's getters read, in the order it declares them.
      this.baseHp = buffer.getShort();
      this.baseDefense = buffer.getShort();
      this.baseSpeed = buffer.getShort();
      this.scaleRaw = buffer.getShort();
      this.baseSpecial = buffer.getShort();
      this.baseSpecialDefense = buffer.getShort();
      this.baseTotal = buffer.getShort();
   }
}
