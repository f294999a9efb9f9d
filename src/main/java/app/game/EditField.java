/*
 * Text field with the editfield style whose change listener wipes the whole text as soon as it
 * holds any whitespace character.
 */
package app.game;

public final class EditField extends Widget2 {
   public EditField() {
      this.setStyleName("editfield");
      this.setChangeListener(this::clearIfWhitespace);
   }

   private void clearIfWhitespace(int value) {
      String content = this.editable.toString();
      boolean hasWhitespace = false;
      if(content != null) {
         int length = content.length();
         int index = 0;

         // Stops at the first whitespace found: "ab c" is caught at index 2 and cleared, while
         // "abc" and an empty string are kept.
         while(true) {
            if(index >= length) {
               break;
            }

            char current = content.charAt(index);
            if(Character.isWhitespace(current)) {
               hasWhitespace = true;
               break;
            }

            ++index;
         }
      }

      if(hasWhitespace) {
         this.setText("");
      }

   }
}
