/*
 * Each callback does nothing and returns false, so every key, touch, mouse and scroll event
 * reports as unhandled. The class is not final, so a subclass can override just the callbacks it
 * needs and inherit false for the rest.
 */
package app.game;

/**
 * A default, simple input callback implementation with no behavior.
 */
public class NoOpInputListener implements InputHandler2 {
   @Override
   public boolean keyDown(int keycode) {
      return false;
   }

   @Override
   public boolean keyUp(int keycode) {
      return false;
   }

   @Override
   public boolean charTyped(char character) {
      return false;
   }

   @Override
   public boolean touchDown(int screenX, int screenY, int pointer, int button) {
      return false;
   }

   @Override
   public boolean touchUp(int screenX, int screenY, int pointer, int button) {
      return false;
   }

   @Override
   public boolean touchDragged(int screenX, int screenY, int pointer) {
      return false;
   }

   @Override
   public boolean mouseMoved(int screenX, int screenY) {
      return false;
   }

   @Override
   public boolean scrolled(float amountX, float amountY) {
      return false;
   }
}
