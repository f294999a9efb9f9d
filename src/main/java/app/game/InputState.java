/*
 * Binds five GLFW callback objects, each built around this instance, to the host window's handle,
 * and exposes public key and pointer fields for them and for callers. Each frame, update passes
 * the queued events to storage, and prepareNext wipes the just-pressed flags, so isTapped answers
 * for presses since the last prepareNext. isKeyDown and isTapped read arrays indexed by libGDX key
 * codes, which toKeyCode derives from GLFW codes. dispose frees the callback objects.
 */
package app.game;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.utils.IntArray;

import org.lwjgl.glfw.GLFW;

/**
 * The window's input: registers the key, character, scroll, cursor and mouse button callbacks,
 * keeps the key states they set, and hands the queued events to the input processor (storage)
 * once a frame.
 */
public final class InputState {
   public final WindowContext host;
   public final InputEventQueue commands = new InputEventQueue();
   /**
    * While this is null, update still empties the queue, but drain discards the events instead of
    * dispatching them.
    */
   public InputHandler2 storage;
   /**
    * Indexed by libGDX key code; codes outside 0 to 255 are never stored here, and isKeyDown
    * reports them as up.
    */
   public final boolean[] keyDown = new boolean[256];
   /**
    * Stays set until prepareNext clears the whole array, which it does only when keyPressed is
    * true.
    */
   public final boolean[] justPressed = new boolean[256];
   /**
    * Only compared against zero, by isKeyDown for Keys.ANY_KEY.
    */
   public int pressCount;
   /**
    * Marks that justPressed may hold set entries, and answers isTapped for Keys.ANY_KEY.
    */
   public boolean keyPressed;
   public char pendingChar;
   public int mouseX;
   public int mouseY;
   public int buttonsDown;
   /** Keys whose default action the game takes over (only mobile systems have such actions). */
   public final IntArray caughtKeys = new IntArray();
   /**
    * Kept as fields so that dispose can free the same objects the constructor registered.
    */
   public final KeyEventHandler keyCallback = new KeyEventHandler(this);
   public final CharEventHandler charCallback = new CharEventHandler(this);
   public final ScrollCallback scrollCallback = new ScrollCallback(this);
   public final CursorPosHandler cursorCallback = new CursorPosHandler(this);
   public final MouseButtonHandler mouseButtonCallback = new MouseButtonHandler(this);

   public InputState(WindowContext host) {
      this.host = host;
      // The one window handle all five callbacks are bound to.
      long handle = host.windowHandle;
      GLFW.glfwSetKeyCallback(handle, keyCallback);
      GLFW.glfwSetCharCallback(handle, charCallback);
      GLFW.glfwSetScrollCallback(handle, scrollCallback);
      GLFW.glfwSetCursorPosCallback(handle, cursorCallback);
      GLFW.glfwSetMouseButtonCallback(handle, mouseButtonCallback);
   }

   /**
    * Hands the queued events to the processor.
    */
   public final void update() {
      // drain copies the events out under the queue's lock and dispatches them after releasing it,
      // so callbacks can keep queuing while the processor runs.
      commands.drain(storage);
   }

   /**
    * Clears the keys pressed since the last frame.
    */
   public final void prepareNext() {
      // Skipping the 256-entry fill when nothing was pressed makes a quiet frame cost one flag
      // test.
      if (keyPressed) {
         keyPressed = false;
         java.util.Arrays.fill(justPressed, false);
      }
   }

   public final boolean isKeyDown(int keyCode) {
      if (keyCode == Keys.ANY_KEY) {
         return pressCount > 0;
      }
      // The bounds test turns a negative or too-large code into false instead of an
      // ArrayIndexOutOfBoundsException.
      return keyCode >= 0 && keyCode < keyDown.length && keyDown[keyCode];
   }

   /**
    * Same answer as isKeyDown for every code, ANY_KEY included.
    */
   public final boolean isHeld(int keyCode) { return isKeyDown(keyCode); }

   /** Whether the key went down since the last frame. */
   public final boolean isTapped(int keyCode) {
      if (keyCode == Keys.ANY_KEY) {
         return keyPressed;
      }
      // Same bounds rule as isKeyDown, applied to justPressed.
      return keyCode >= 0 && keyCode < justPressed.length && justPressed[keyCode];
   }

   public final void catchKey(int keyCode) {
      // Appends without checking, so catching a key twice stores it twice.
      caughtKeys.add(keyCode);
   }

   public final void dispose() {
      keyCallback.free();
      charCallback.free();
      scrollCallback.free();
      cursorCallback.free();
      mouseButtonCallback.free();
   }

   /**
    * The libGDX key code of a GLFW key (Keys.UNKNOWN for keys it has none for).
    */
   public static int toKeyCode(int key) {
      // The ranges rely on both code sets being consecutive: GLFW_KEY_C is GLFW_KEY_A + 2, so it
      // maps to Keys.A + 2, which is Keys.C.
      if (key >= GLFW.GLFW_KEY_A && key <= GLFW.GLFW_KEY_Z) return Keys.A + key - GLFW.GLFW_KEY_A;
      if (key >= GLFW.GLFW_KEY_0 && key <= GLFW.GLFW_KEY_9) return Keys.NUM_0 + key - GLFW.GLFW_KEY_0;
      if (key >= GLFW.GLFW_KEY_F1 && key <= GLFW.GLFW_KEY_F12) return Keys.F1 + key - GLFW.GLFW_KEY_F1;
      if (key >= GLFW.GLFW_KEY_F13 && key <= GLFW.GLFW_KEY_F24) return Keys.F13 + key - GLFW.GLFW_KEY_F13;
      // Keypad digits map to the NUMPAD codes, not to the NUM_0 row, so the two rows stay
      // distinct.
      if (key >= GLFW.GLFW_KEY_KP_0 && key <= GLFW.GLFW_KEY_KP_9) return Keys.NUMPAD_0 + key - GLFW.GLFW_KEY_KP_0;
      switch (key) {
      case GLFW.GLFW_KEY_SPACE: return Keys.SPACE;
      case GLFW.GLFW_KEY_APOSTROPHE: return Keys.APOSTROPHE;
      case GLFW.GLFW_KEY_COMMA: return Keys.COMMA;
      case GLFW.GLFW_KEY_MINUS: return Keys.MINUS;
      case GLFW.GLFW_KEY_PERIOD: return Keys.PERIOD;
      case GLFW.GLFW_KEY_SLASH: return Keys.SLASH;
      case GLFW.GLFW_KEY_SEMICOLON: return Keys.SEMICOLON;
      case GLFW.GLFW_KEY_EQUAL: return Keys.EQUALS;
      case GLFW.GLFW_KEY_LEFT_BRACKET: return Keys.LEFT_BRACKET;
      case GLFW.GLFW_KEY_BACKSLASH: return Keys.BACKSLASH;
      case GLFW.GLFW_KEY_RIGHT_BRACKET: return Keys.RIGHT_BRACKET;
      case GLFW.GLFW_KEY_GRAVE_ACCENT: return Keys.GRAVE;
      case GLFW.GLFW_KEY_ESCAPE: return Keys.ESCAPE;
      case GLFW.GLFW_KEY_ENTER: return Keys.ENTER;
      case GLFW.GLFW_KEY_TAB: return Keys.TAB;
      case GLFW.GLFW_KEY_BACKSPACE: return Keys.BACKSPACE;
      case GLFW.GLFW_KEY_INSERT: return Keys.INSERT;
      case GLFW.GLFW_KEY_DELETE: return Keys.FORWARD_DEL;
      case GLFW.GLFW_KEY_RIGHT: return Keys.RIGHT;
      case GLFW.GLFW_KEY_LEFT: return Keys.LEFT;
      case GLFW.GLFW_KEY_DOWN: return Keys.DOWN;
      case GLFW.GLFW_KEY_UP: return Keys.UP;
      case GLFW.GLFW_KEY_PAGE_UP: return Keys.PAGE_UP;
      case GLFW.GLFW_KEY_PAGE_DOWN: return Keys.PAGE_DOWN;
      case GLFW.GLFW_KEY_HOME: return Keys.HOME;
      case GLFW.GLFW_KEY_END: return Keys.END;
      case GLFW.GLFW_KEY_CAPS_LOCK: return Keys.CAPS_LOCK;
      case GLFW.GLFW_KEY_SCROLL_LOCK: return Keys.SCROLL_LOCK;
      case GLFW.GLFW_KEY_PRINT_SCREEN: return Keys.PRINT_SCREEN;
      case GLFW.GLFW_KEY_PAUSE: return Keys.PAUSE;
      case GLFW.GLFW_KEY_NUM_LOCK: return Keys.NUM_LOCK;
      case GLFW.GLFW_KEY_KP_DECIMAL: return Keys.NUMPAD_DOT;
      case GLFW.GLFW_KEY_KP_DIVIDE: return Keys.NUMPAD_DIVIDE;
      case GLFW.GLFW_KEY_KP_MULTIPLY: return Keys.NUMPAD_MULTIPLY;
      case GLFW.GLFW_KEY_KP_SUBTRACT: return Keys.NUMPAD_SUBTRACT;
      case GLFW.GLFW_KEY_KP_ADD: return Keys.NUMPAD_ADD;
      case GLFW.GLFW_KEY_KP_ENTER: return Keys.NUMPAD_ENTER;
      case GLFW.GLFW_KEY_KP_EQUAL: return Keys.NUMPAD_EQUALS;
      case GLFW.GLFW_KEY_LEFT_SHIFT: return Keys.SHIFT_LEFT;
      case GLFW.GLFW_KEY_LEFT_CONTROL: return Keys.CONTROL_LEFT;
      case GLFW.GLFW_KEY_LEFT_ALT: return Keys.ALT_LEFT;
      // Both super keys map to Keys.SYM, so left and right cannot be told apart after conversion.
      case GLFW.GLFW_KEY_LEFT_SUPER: return Keys.SYM;
      case GLFW.GLFW_KEY_RIGHT_SHIFT: return Keys.SHIFT_RIGHT;
      case GLFW.GLFW_KEY_RIGHT_CONTROL: return Keys.CONTROL_RIGHT;
      case GLFW.GLFW_KEY_RIGHT_ALT: return Keys.ALT_RIGHT;
      case GLFW.GLFW_KEY_RIGHT_SUPER: return Keys.SYM;
      case GLFW.GLFW_KEY_MENU: return Keys.MENU;
      // Keys without a case here, such as the function keys beyond F24, all end up as
      // Keys.UNKNOWN.
      default: return Keys.UNKNOWN;
      }
   }
}
