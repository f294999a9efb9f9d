/*
 * Pastes the window's clipboard into the widget. Text containing newlines is inserted one line at
 * a time, each line followed by an Enter notification to every listener, while other text goes in
 * with a single insertText call; the method reports true in every case.
 */
package app.game;

import org.lwjgl.glfw.GLFW;

public final class ClipboardPaste extends Widget2 {
   @Override
   public final boolean paste() {
      // Without a current loader state the clipboard isn't read and empty text is inserted.
      String text = GameContext2.loader.current == null?"":GLFW.glfwGetClipboardString(GameContext2.network.window.windowHandle);
      if(text != null) {
         int newlineCount = 0;
         int len=text.length();
         if(len>0){
            // Only text with a newline goes through the split branch; other text is inserted as-is.
            for(int i=0;i<len;i++){
               if(text.charAt(i)=='\n'){
                  newlineCount++;
               }
            }
         }
         if (newlineCount > 0) {
            // String.split drops trailing empty strings, so "a\nb\n" yields two lines and two
            // Enter events.
            String[] lines = text.split("\\n");
            int len1 = lines.length;
            for (int i = 0; i < len1; i++) {
               insertText(lines[i]);
               IntHandler[] handlers = this.listeners;
               if(handlers != null) {
                  for (IntHandler h : handlers) {
                     // 66 is the Enter key code
                     h.accept(66);
                  }
               }
            }
         } else {
            insertText(text);
         }
         return true;
      } else {
         return true;
      }
   }
}
