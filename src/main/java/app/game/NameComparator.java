/*
 * Orders NodeHolder objects by the natural order of their items' labels; NAME_ORDER is a shared
 * instance.
 */
package app.game;

import java.util.Comparator;

public final class NameComparator implements Comparator {
  public static final NameComparator NAME_ORDER = new NameComparator();

  @Override
  public final int compare(Object move1, Object move2) {
    return ((NodeHolder) move1).getItem().label.compareTo(((NodeHolder) move2).getItem().label);
  }
}
