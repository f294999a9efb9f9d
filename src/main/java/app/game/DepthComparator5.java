package app.game;

import java.util.Comparator;

public final class DepthComparator5 implements Comparator {
   public static final DepthComparator5 INSTANCE = new DepthComparator5();

   @Override
   public final int compare(Object first, Object second) {
      // Sorts ascending by group; arguments that are not Nickname throw ClassCastException.
      return ((Nickname)first).group - ((Nickname)second).group;
   }
}
