/*
 * Abstract holder of a creature's base stats as public shorts plus an enabled flag, read through
 * final getters. The constructor takes a ByteBuffer but assigns no field.
 */
package app.game;

import java.nio.ByteBuffer;

public abstract class BaseStats2
{
   public short baseHp;
   public short baseAttack;
   public short baseDefense;
   public short baseSpeed;
   public short scaleRaw;
   public short baseSpecial;
   public short baseSpecialDefense;
   public short baseTotal;
   public boolean enabled;
   
   public BaseStats2(ByteBuffer buffer) {
      buffer.position();
   }

   public final short getBaseHp() {
      return this.baseHp;
   }

   public final short getBaseDefense() {
      return this.baseDefense;
   }

   public final short getBaseSpeed() {
      return this.baseSpeed;
   }

   /**
    * scaleRaw is in sixteenths, so a raw 24 gives 1.5.
    */
   public final float getScale() {
      return this.scaleRaw / 16.0f;
   }

   public final short getBaseSpecial() {
      return this.baseSpecial;
   }

   public final short getBaseSpecialDefense() {
      return this.baseSpecialDefense;
   }

   public final short getBaseTotal() {
      return this.baseTotal;
   }
}
