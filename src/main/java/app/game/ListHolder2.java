/*
 * Makes the disposables list usable in for-each loops by returning that list's own iterator.
 */
package app.game;

import java.util.Iterator;

public final class ListHolder2 implements Iterable {
   public ObjectList disposables = new ObjectList();

   @Override
   public final Iterator iterator() {
      return this.disposables.iterator();
   }
}
