/*
 * Checks that InputEventQueue replays a flat int buffer of encoded input events into an
 * InputHandler2 in order, and that the buffer is empty after each drain, with or without a
 * handler. The add helper writes each event as a type code, then a timestamp through addTime, then
 * that type's int arguments. Recorder turns every callback into one string, so a whole drain can
 * be compared with a single list.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class InputEventQueueTest {
    /**
     * keyDown also logs queue.time, which shows that the queue sets its current time to each
     * event's timestamp before dispatching it.
     */
    static final class Recorder implements InputHandler2 {
        final ArrayList<String> events = new ArrayList<>();
        final InputEventQueue queue;

        Recorder(InputEventQueue queue) {
            this.queue = queue;
        }

        public boolean keyDown(int keycode) { events.add("down " + keycode + " @" + queue.time); return true; }
        public boolean keyUp(int keycode) { events.add("up " + keycode); return true; }
        public boolean charTyped(char character) { events.add("typed " + character); return true; }
        public boolean touchDown(int x, int y, int pointer, int button) { events.add("touch " + x + "," + y + " b" + button); return true; }
        public boolean touchUp(int x, int y, int pointer, int button) { events.add("release " + x + "," + y); return true; }
        public boolean touchDragged(int x, int y, int pointer) { events.add("drag " + x + "," + y); return true; }
        public boolean mouseMoved(int x, int y) { events.add("move " + x + "," + y); return true; }
        public boolean scrolled(float dx, float dy) { events.add("scroll " + dx + "," + dy); return true; }
    }

    /**
     * addTime is called between the type code and the arguments, so the time it records lines up
     * with that event.
     */
    static void add(InputEventQueue q, long time, int... values) {
        q.events.add(values[0]);
        q.addTime(time);
        for (int i = 1; i < values.length; i++) {
            q.events.add(values[i]);
        }
    }

    @Test
    void queuedEventsReachTheProcessorInOrderWithTheirTime() {
        InputEventQueue q = new InputEventQueue();
        Recorder r = new Recorder(q);
        // 5,000,000,000 does not fit in an int; the expected "@5000000000" shows the full long
        // time survives the queue.
        add(q, 5_000_000_000L, 0, 29);
        add(q, 6L, 2, 'a');
        // Type 3 takes four arguments: x 10, y 20, pointer 0 and button 1, which come back as
        // "touch 10,20 b1".
        add(q, 7L, 3, 10, 20, 0, 1);
        add(q, 8L, 5, 11, 21, 0);
        // Scroll amounts travel as raw float bits in the int buffer and come back as -1.0 and 2.0.
        add(q, 9L, 7, Float.floatToIntBits(-1f), Float.floatToIntBits(2f));
        add(q, 10L, 1, 29);
        q.drain(r);
        assertEquals(java.util.List.of("down 29 @5000000000", "typed a", "touch 10,20 b1", "drag 11,21", "scroll -1.0,2.0", "up 29"), r.events);
        assertEquals(0, q.events.size);
    }

    @Test
    void withoutAProcessorTheEventsAreDropped() {
        InputEventQueue q = new InputEventQueue();
        add(q, 1L, 0, 29);
        // A drain without a processor discards the events; the second drain finds nothing, so
        // nothing was kept.
        q.drain(null);
        Recorder r = new Recorder(q);
        q.drain(r);
        assertEquals(0, r.events.size());
    }
}
