/*
 * Orders Nickname objects by ascending group number through one shared, stateless instance. A
 * non-Nickname argument fails the cast with ClassCastException.
 */
package app.game;

import java.util.Comparator;

public final class NicknameGroupComparator implements Comparator {
   public static final NicknameGroupComparator INSTANCE = new NicknameGroupComparator();

   @Override
   public final int compare(Object first, Object second) {
      return ((Nickname)first).group - ((Nickname)second).group;
   }
}
