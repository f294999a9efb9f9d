/*
 * Gives each growth curve a table of cumulative experience for levels 0 to 100. The constructor
 * fills the table once from computeExp and clamps negative results to zero. getExp and expForLevel
 * read from the table, and BY_ID maps each one-byte code back to its constant.
 */
package app.game;

public enum GrowthRate {
   MEDIUM_FAST(0),
   ERRATIC(1),
   FLUCTUATING(2),
   MEDIUM_SLOW(3),
   FAST(4),
   SLOW(5);

   public static final ByteObjectMap BY_ID = new ByteObjectMap();
   public final byte code;
   /**
    * The index is the level, so 101 entries cover levels 0 through 100.
    */
   public final int[] expTable = new int[101];

   private GrowthRate(int code) {
      this.code = (byte)code;
      int level = 0;

      for(int count = this.expTable.length; level < count; ++level) {
         this.expTable[level] = this.computeExp(level);
         int[] table;
         // Some curves go negative at low levels: MEDIUM_SLOW at level 1 gives 1.2 - 15 + 100 -
         // 140 = -53.8, which casts to -53 and is stored as 0.
         if ((table = this.expTable)[level] < 0) {
            table[level] = 0;
         }
      }

   }

   public final int getExp(int level) {
      // Levels past the table return Integer.MAX_VALUE, while a negative level throws
      // ArrayIndexOutOfBoundsException.
      if (level > 100) {
         return Integer.MAX_VALUE;
      } else {
         return this.expTable[level];
      }
   }

   public final int expForLevel(int level) { return getExp(level); }

   /**
    * Picks a formula by code and casts the result to int, which truncates toward zero. At level
    * 10, code 0 gives 1000, code 4 gives 800, code 5 gives 1250, and code 2 gives (11/3 + 24) / 50
    * * 1000 = 553.
    */
   public final int computeExp(int level) {
      switch(this.code) {
      case 0:
         return (int)Math.pow((double)level, 3.0D);
      case 1:
         if (level <= 50) {
            return (int)(Math.pow((double)level, 3.0D) * (double)(100 - level) / 50.0D);
         } else if (level <= 68) {
            return (int)(Math.pow((double)level, 3.0D) * (double)(150 - level) / 100.0D);
         } else {
            return level <= 98 ? (int)((1911.0D - (double)(level * 10)) / 3.0D * Math.pow((double)level, 3.0D) / 500.0D) : (int)(Math.pow((double)level, 3.0D) * (double)(160 - level) / 100.0D);
         }
      case 2:
         if (level <= 15) {
            return (int)((((double)level + 1.0D) / 3.0D + 24.0D) / 50.0D * Math.pow((double)level, 3.0D));
         } else if (level <= 36) {
            return (int)(((double)level + 14.0D) / 50.0D * Math.pow((double)level, 3.0D));
         } else {
            return (int)(((double)level / 2.0D + 32.0D) / 50.0D * Math.pow((double)level, 3.0D));
         }
      case 3:
         return (int)(Math.pow((double)level, 3.0D) * 1.2D - (double)(level * 15 * level) + (double)(level * 100) - 140.0D);
      case 4:
         return (int)(Math.pow((double)level, 3.0D) * 4.0D / 5.0D);
      case 5:
         return (int)(Math.pow((double)level, 3.0D) * 5.0D / 4.0D);
      default:
         return 0;
      }
   }

   static {
      GrowthRate[] all;
      int count = (all = values()).length;

      for(int i = 0; i < count; ++i) {
         GrowthRate rate = all[i];
         BY_ID.put(rate.code, rate);
      }

   }
}
