package app.game;

/**
 * Orders item slots by template type, then by template name.
 */
public final class ItemKeyComparator extends ByKeyComparator  {

  /**
   * The singleton.
   */
  public static final ItemKeyComparator INSTANCE6 = new ItemKeyComparator();

  @Override
  public final int compareByKey(final ItemSlot first, final ItemSlot second) {
    int res;
    byte type1;
    byte type2;
    // Orders by template type code first. A byte difference always fits in an int, so the
    // subtraction cannot overflow; for example, 3 - 7 gives -4.
    if((type1 = first.template.type.code) != (type2 = second.template.type.code)) {
      res = (int)type1 - (int)type2;
    } else {
      final String name1 = first.getTemplateName();
      final String name2 = second.getTemplateName();
      res = name1.compareTo(name2);
    }
    return res;
  }

  @Override
  public final int compare(final Object first, final Object second) {
    // Throws ClassCastException unless both arguments are ItemSlot instances.
    return this.compareByKey((ItemSlot)first, (ItemSlot)second);
  }

}
