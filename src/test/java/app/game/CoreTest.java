/*
 * Checks that Core.INSTANCE.scheduleDelayed runs tasks in order of due time rather than order of
 * submission, and that a negative delay makes a task run first.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class CoreTest {

    @Test
    void delayedTasksRunInDueOrderAndNegativeDelaysAtOnce() throws Exception {
        // Tasks run off the test thread, so a thread-safe list records their order and a latch
        // counting three waits until all have run.
        List<String> order = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(3);
        Core core = Core.INSTANCE;
        core.scheduleDelayed(() -> { order.add("late"); done.countDown(); }, 300);
        core.scheduleDelayed(() -> { order.add("soon"); done.countDown(); }, 150);
        core.scheduleDelayed(() -> { order.add("now"); done.countDown(); }, -50);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("now", "soon", "late"), order);
    }
}
