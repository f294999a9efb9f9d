package app.game;

/**
 * Iterable view of an ObjectList that hands out one of two reusable iterators.
 */
public final class ObjectListView implements Iterable {

  /** The list to iterate. */
  public final ObjectList source;
  /** Passed on to the iterators. */
  public final boolean reversed;
  /** First reusable iterator. */
  public EntryIterator3 firstIterator;
  /** Second reusable iterator. */
  public EntryIterator3 secondIterator;

  /**
   * Create a new ObjectListView with default values.
   * @param source The source.
   */
  public ObjectListView(final ObjectList source) {
    // Defaults reversed to true.
    this(source, true);
  }

  /**
   * Create a new ObjectListView with the value specified.
   * @param source The source.
   * @param reversed Boolean to set.
   */
  public ObjectListView(final ObjectList source, final boolean reversed) {
    this.source = source;
    this.reversed = reversed;
  }

  @Override
  public final EntryIterator3 iterator() {
    EntryIterator3 res;
    // Both iterators are created once on first use and then reused, so no iteration allocates.
    if(this.firstIterator == null) {
      this.firstIterator = new EntryIterator3(this.source, this.reversed);
      this.secondIterator = new EntryIterator3(this.source, this.reversed);
    }
    // hand out whichever iterator is free and release the other one
    if(!(res = this.firstIterator).inUse) {
      res.index = 0;
      res.inUse = true;
      this.secondIterator.inUse = false;
    } else {
      (res = this.secondIterator).index = 0;
      res.inUse = true;
      this.firstIterator.inUse = false;
    }
    return res;
  }

}
