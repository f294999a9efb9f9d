/*
 * Passes each input event through a list of handlers and stops at the first one that reports it
 * handled. Every event method walks the list from index 0 upward. It borrows the backing array for
 * the walk and releases it in a finally block. It returns false when the list is empty or no
 * handler accepts the event. Handlers added later through addProcessor go to the front, so they
 * see events before older ones.
 */
package app.game;

public final class CompositeInputProcessor implements InputHandler2 {
   /**
    * Handlers in dispatch order, with index 0 asked first. The list starts with capacity 4 and is
    * public, so other code can change it directly.
    */
   public CopyOnWriteStack processors;

   public CompositeInputProcessor() {
      this.processors = new CopyOnWriteStack(4);
   }

   public CompositeInputProcessor(InputHandler2... handlers) {
      this.processors = new CopyOnWriteStack(4);
      // The handlers given here fill the list first; later addProcessor calls insert ahead of
      // them.
      this.processors.addAll(handlers);
   }

   /**
    * Null is rejected with a NullPointerException and never stored, because each dispatch loop
    * casts and calls every entry.
    */
   public final void addProcessor(InputHandler2 processor) {
      if (processor != null) {
         // Inserting at 0 makes the newest handler the first to see events.
         this.processors.insert(0, processor);
      } else {
         throw new NullPointerException("processor cannot be null");
      }
   }

   @Override
   public final boolean keyDown(int keycode) {
      // The array is borrowed before the try. Once inside, the finally releases it on every path,
      // including the early return when a handler accepts and an exception thrown by a handler.
      Object[] items = this.processors.borrowArray();

      boolean handled;
      try {
         int index = 0;
         // The count is read once, so the loop covers the handlers present when dispatch began.
         // Example: with handlers A then B, where A returns true, B is never called and the result
         // is true.
         int count = this.processors.size;

         while(true) {
            if (index >= count) {
               break;
            }

            if (((InputHandler2)items[index]).keyDown(keycode)) {
               handled = true;
               return handled;
            }

            ++index;
         }
      } finally {
         this.processors.releaseArray();
      }

      handled = false;
      return handled;
   }

   @Override
   public final boolean keyUp(int keycode) {
      Object[] items = this.processors.borrowArray();

      boolean handled;
      try {
         int index = 0;
         int count = this.processors.size;

         while(true) {
            if (index >= count) {
               break;
            }

            if (((InputHandler2)items[index]).keyUp(keycode)) {
               handled = true;
               return handled;
            }

            ++index;
         }
      } finally {
         this.processors.releaseArray();
      }

      handled = false;
      return handled;
   }

   @Override
   public final boolean charTyped(char character) {
      Object[] items = this.processors.borrowArray();

      boolean handled;
      try {
         int index = 0;
         int count = this.processors.size;

         while(true) {
            if (index >= count) {
               break;
            }

            // Each event method dispatches on its own, so a handler that claims keyDown does not
            // stop charTyped from reaching other handlers.
            if (((InputHandler2)items[index]).charTyped(character)) {
               handled = true;
               return handled;
            }

            ++index;
         }
      } finally {
         this.processors.releaseArray();
      }

      handled = false;
      return handled;
   }

   @Override
   public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
      Object[] items = this.processors.borrowArray();

      boolean handled;
      try {
         int index = 0;
         int count = this.processors.size;

         while(true) {
            if (index >= count) {
               break;
            }

            if (((InputHandler2)items[index]).touchDown(screenX, screenY, pointer, button)) {
               handled = true;
               return handled;
            }

            ++index;
         }
      } finally {
         this.processors.releaseArray();
      }

      handled = false;
      return handled;
   }

   @Override
   public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
      Object[] items = this.processors.borrowArray();

      boolean handled;
      try {
         int index = 0;
         int count = this.processors.size;

         while(true) {
            if (index >= count) {
               break;
            }

            // A handler that took touchDown is not sure to get the matching touchUp, because an
            // earlier handler in the list can claim it first.
            if (((InputHandler2)items[index]).touchUp(screenX, screenY, pointer, button)) {
               handled = true;
               return handled;
            }

            ++index;
         }
      } finally {
         this.processors.releaseArray();
      }

      handled = false;
      return handled;
   }

   @Override
   public final boolean touchDragged(int screenX, int screenY, int pointer) {
      Object[] items = this.processors.borrowArray();

      boolean handled;
      try {
         int index = 0;
         int count = this.processors.size;

         while(true) {
            if (index >= count) {
               break;
            }

            if (((InputHandler2)items[index]).touchDragged(screenX, screenY, pointer)) {
               handled = true;
               return handled;
            }

            ++index;
         }
      } finally {
         this.processors.releaseArray();
      }

      handled = false;
      return handled;
   }

   @Override
   public final boolean mouseMoved(int screenX, int screenY) {
      Object[] items = this.processors.borrowArray();

      boolean handled;
      try {
         int index = 0;
         int count = this.processors.size;

         while(true) {
            if (index >= count) {
               break;
            }

            if (((InputHandler2)items[index]).mouseMoved(screenX, screenY)) {
               handled = true;
               return handled;
            }

            ++index;
         }
      } finally {
         this.processors.releaseArray();
      }

      handled = false;
      return handled;
   }

   @Override
   public final boolean scrolled(float amountX, float amountY) {
      Object[] items = this.processors.borrowArray();

      boolean handled;
      try {
         int index = 0;
         int count = this.processors.size;

         while(true) {
            if (index >= count) {
               break;
            }

            if (((InputHandler2)items[index]).scrolled(amountX, amountY)) {
               handled = true;
               return handled;
            }

            ++index;
         }
      } finally {
         this.processors.releaseArray();
      }

      handled = false;
      return handled;
   }
}
