/*
 * Orders ChatItems by the text of string 9200 plus their category, so the order follows that text
 * rather than the category number; other objects fail the cast.
 */
package app.game;

import java.util.Comparator;

public final class StatusColumnComparator implements Comparator  {
  public static final StatusColumnComparator INSTANCE = new StatusColumnComparator();

  @Override
  public final int compare(final Object leftPerson, final Object rightPerson) {
    ChatItem left = (ChatItem)leftPerson;
    ChatItem right = (ChatItem)rightPerson;
    return Strings2.getString(left.category + 9200).compareTo(Strings2.getString(right.category + 9200));
  }
}
