/*
 * Checks that constructing a TaskQueue sets the static main queue, and that runPending runs tasks
 * added through pending.add, post and submit in order. It must get past a task that throws and
 * empty the queue, so that a second run repeats nothing.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TaskQueueTest {
    @Test
    void queuedTasksRunOnceInOrderOnTheNextFrameEvenPastAFailingOne() {
        TaskQueue queue = new TaskQueue();
        assertSame(queue, TaskQueue.main);
        List<String> ran = new ArrayList<>();
        TaskQueue.pending.add((Runnable) () -> ran.add("a"));
        TaskQueue.main.post(() -> { throw new IllegalStateException("broken"); });
        TaskQueue.main.submit(() -> ran.add("b"));

        queue.runPending();
        // The second run adds nothing to ran, so each task ran only once.
        queue.runPending();

        assertEquals(List.of("a", "b"), ran);
        assertEquals(0, TaskQueue.pending.size());
    }
}
