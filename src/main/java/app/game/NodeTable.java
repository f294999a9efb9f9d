package app.game;

/// A node's entries, optionally compiled into a decision tree over [#hashKeys] and [#nextIndex].
public final class NodeTable {
  public NodeTable(NegatableFilter... entries) {
    this.entries = entries;
    // No decision tree; lookups scan the entries in order.
    hashKeys     = null;
    nextIndex    = null;
  }

  /// `@return` the number of entries in the table.
  public final int size() { return entries.length; }

  /// Finds the index of the entry selected by `ruleValues`.
  ///
  /// With a decision tree, each step tests one key and follows the link for a match or a
  /// miss; a negative link ends the walk and holds the result in its low 15 bits. Without
  /// one, the entries are scanned in order.
  ///
  /// @param ruleValues  the values to test against (may be null)
  /// @return the selected index; with a plain scan, `size()` if no entry accepts
  public final int indexOf(TileRule ruleValues) {
    if   (hashKeys != null) {
      int i = 0;
      do {
        // A null `ruleValues` always takes the miss link. Each key owns two adjacent links, the
        // match at even `i` and the miss at `i + 1`, hence `i >> 1`.
        if (ruleValues == null || !ruleValues.canEnter(hashKeys[i >> 1])) {
          i++;
        }
      } while ((i = nextIndex[i]) >= 0);
      // Masking drops the sign. For example, link -32763 (0x8005 as a short) yields 5.
      return i & 0x7fff;
    }
    int i;
    var tEntries  = entries;
    var ruleValsE = ruleValues;
    var j = 0;
    var c = tEntries.length;
    // The first accepting entry wins, so entry order sets priority.
    while (j < c && !tEntries[j].matches(ruleValsE)) {
      ++j;
    }
    i = j;
    return i;
  }

  public final NegatableFilter[] entries;
  public final InternedName[]   hashKeys;
  public final short[]          nextIndex;


}
