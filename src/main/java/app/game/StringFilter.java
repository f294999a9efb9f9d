/*
 * TextLabel2 with fixed content whose handleEvent returns false for every InputEvent without
 * acting on it.
 */
package app.game;

public final class StringFilter extends TextLabel2 {
   public StringFilter(String content) {
      super(content);
   }

   @Override
   public final boolean handleEvent(InputEvent e) {
      return false;
   }
}
