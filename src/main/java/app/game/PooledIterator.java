/*
 * Walks the values of an ObjectHashMap using the state it inherits from HashIterator. next records
 * the current index in lastIndex before advancing. collect and collectInto drain whatever remains.
 */
package app.game;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class PooledIterator extends HashIterator {

  public PooledIterator (final ObjectHashMap map) {
    super(map);
  }

  @Override
  public final boolean hasNext (){
    // Both checks depend on the inherited started flag being set.
    if(!started) throw new GameRuntimeException("#iterator() cannot be used nested.");
    return hasNext;
  }

  @Override
  public Object next (){
    if (!hasNext) throw new NoSuchElementException();
    if(!started) throw new GameRuntimeException("#iterator() cannot be used nested.");

    final Object values[] = table.values;
    final int i = index;
    lastIndex = i;
    advance();
    return values[i];
  }

  public ObjectList collect() {
    // The list is sized to the map size, though it receives only the values not yet visited.
    return collectInto(new ObjectList(true,table.size));
  }

  public ObjectList collectInto(final ObjectList set) {
    while(hasNext) {
      set.add(next());
    }
    return set;
  }

  @Override
  public final Iterator iterator() {
    // Returns itself, so a for-each loop shares and uses up this same iterator state.
    return this;
  }
}
