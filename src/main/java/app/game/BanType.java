/*
 * Three kinds of ban; VALUES holds one copy of values(), which builds a new array on every call.
 */
package app.game;

public enum BanType {
   PLAYER,
   ACCOUNT,
   IP_RANGE;

   public static final BanType[] VALUES = values();
}
