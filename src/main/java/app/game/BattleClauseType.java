/*
 * Enumerates battle clauses, each with a bit index, a visible flag, an active flag and a code
 * derived from the index. The static block fills a byte-keyed lookup from bit index to constant
 * and precomputes the active clauses and the active-and-visible ones. fromByte and fromId decode a
 * single bit index, and clausesFromMask decodes a bitmask by scanning every constant.
 */
package app.game;

import java.util.ArrayList;
import java.util.Objects;
import java.util.stream.Stream;

public enum BattleClauseType {
   EVASION(0, true, true),
   SLEEP(1, true, true),
   OHKO(2, true, true),
   UNIQUE_SPECIES(3, true, true),
   SELF_KO(4, false, false),
   UNIQUE_ITEM(5, false, true),
   OP_ITEM(6, false, false);

   /**
    * LIMITED_CODES holds two of the six values also found in CLAUSE_CODES.
    */
   public static final short[] CLAUSE_CODES = new short[]{5221, 5327, 5217, 5213, 5230, 5255};
   public static final short[] LIMITED_CODES = new short[]{5213, 5255};
   /**
    * Shared empty result for a zero mask, so that case allocates nothing.
    */
   public static final BattleClauseType[] NO_CLAUSES = new BattleClauseType[0];
   /**
    * Gets one entry per constant in the static block, keyed by bitIndex; the indexes 0 to 6 are
    * all distinct.
    */
   public static final ByteObjectMap BY_BYTE_CODE = new ByteObjectMap();
   public static final BattleClauseType[] VALUES;
   public static final BattleClauseType[] DISPLAYABLE_CLAUSES;
   public static final BattleClauseType[] SELECTABLE_CLAUSES;
   public final byte bitIndex;
   public final boolean isActive;
   public final boolean isVisible;
   public final int codeBase;

   /**
    * The arguments come as visible then active, the reverse of the field order; codeBase is 5700
    * plus the bit index, so OHKO gets 5702.
    */
   private BattleClauseType(int bitIndex, boolean visible, boolean active) {
      this.bitIndex = (byte)bitIndex;
      this.isVisible = visible;
      this.isActive = active;
      this.codeBase = 5700 + bitIndex;
   }

   /**
    * A byte that matches no bit index throws NullPointerException, and the message names that
    * byte.
    */
   public static BattleClauseType fromByte(byte b) {
      return (BattleClauseType)Objects.requireNonNull(BY_BYTE_CODE.getValue(b), "Undefined BattleClauseType " + b);
   }

   /**
    * Bit n selects the constant whose bitIndex is n, but only active ones are kept, in declaration
    * order; mask 0x31 (bits 0, 4, 5) gives EVASION and UNIQUE_ITEM, because SELF_KO at bit 4 is
    * inactive.
    */
   public static BattleClauseType[] clausesFromMask(byte mask) {
      if (mask == 0) {
         return NO_CLAUSES;
      } else {
         ArrayList<BattleClauseType> allClauses = new ArrayList<>();
         BattleClauseType[] all;
         int length = (all = VALUES).length;

         for(int i = 0; i < length; ++i) {
            BattleClauseType clause;
            if ((clause = all[i]).isActive && (mask & 1 << clause.bitIndex) != 0) {
               allClauses.add(clause);
            }
         }

         return allClauses.toArray(new BattleClauseType[0]);
      }
   }

   public static BattleClauseType fromId(byte b) {
      return fromByte(b);
   }

   public final byte getBitIndex() {
      return this.bitIndex;
   }

   public final boolean isActive() {
      return this.isActive;
   }

   public final int getCodeBase() {
      return this.codeBase;
   }

   /**
    * Ten above codeBase, so EVASION yields 5710.
    */
   public final int getAltCode() {
      return this.codeBase + 10;
   }

   static {
      BattleClauseType[] all = values();
      VALUES = all;
      int length = all.length;

      for(int i = 0; i < length; ++i) {
         BattleClauseType value;
         BY_BYTE_CODE.put((value = all[i]).bitIndex, value);
      }

      // Only EVASION, SLEEP, OHKO and UNIQUE_SPECIES have both flags set.
      DISPLAYABLE_CLAUSES = Stream.of(VALUES).filter((c) -> {
         return c.isActive && c.isVisible;
      }).toArray((size) -> {
         return new BattleClauseType[size];
      });
      // Five constants pass this filter: all of them except SELF_KO and OP_ITEM.
      SELECTABLE_CLAUSES = Stream.of(VALUES).filter(BattleClauseType::isActive).toArray((size) -> {
         return new BattleClauseType[size];
      });
   }
}
