package app.game;

import com.badlogic.gdx.utils.IntArray;

/**
 * Input events queued by the GLFW callbacks and drained on the main thread, each as ints: type,
 * time (two ints), then the event's values. Types: 0 key down, 1 key up, 2 key typed, 3 touch
 * down, 4 touch up, 5 touch dragged, 6 mouse moved, 7 scrolled (two float bit patterns). Writers
 * hold the queue's lock while adding one event. time is the time of the event being handed on.
 */
public final class InputEventQueue {
   public final IntArray events = new IntArray();
   public final IntArray draining = new IntArray();
   public long time;

   public final void addTime(long nanoTime) {
      events.add((int) (nanoTime >> 32));
      events.add((int) nanoTime);
   }

   /**
    * Hands every queued event to processor in order; a null processor drops them.
    */
   public final void drain(InputHandler2 processor) {
      synchronized (this) {
         if (processor == null) {
            events.size = 0;
            return;
         }
         draining.size = 0;
         for (int i = 0; i < events.size; i++) {
            draining.add(events.get(i));
         }
         events.size = 0;
      }
      IntArray q = draining;
      for (int i = 0; i < q.size; ) {
         int type = q.get(i++);
         time = (long) q.get(i++) << 32 | q.get(i++) & 0xFFFFFFFFL;
         switch (type) {
         case 0:
            processor.keyDown(q.get(i++));
            break;
         case 1:
            processor.keyUp(q.get(i++));
            break;
         case 2:
            processor.charTyped((char) q.get(i++));
            break;
         case 3:
            processor.touchDown(q.get(i++), q.get(i++), q.get(i++), q.get(i++));
            break;
         case 4:
            processor.touchUp(q.get(i++), q.get(i++), q.get(i++), q.get(i++));
            break;
         case 5:
            processor.touchDragged(q.get(i++), q.get(i++), q.get(i++));
            break;
         case 6:
            processor.mouseMoved(q.get(i++), q.get(i++));
            break;
         case 7:
            processor.scrolled(Float.intBitsToFloat(q.get(i++)), Float.intBitsToFloat(q.get(i++)));
            break;
         default:
            throw new IllegalStateException("Unknown input event " + type);
         }
      }
      q.size = 0;
   }
}
