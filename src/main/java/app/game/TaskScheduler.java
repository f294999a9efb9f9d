/*
 * Schedules timed tasks into a single shared TimerThread holder. The holder is guarded by LOCK and
 * is rebuilt when its state differs from GameContext2.fileSystem. Locks are taken as LOCK, then
 * scheduler, then task. schedule converts a delay into a due time in milliseconds, and runDueTasks
 * posts due tasks to their app and returns the wait until the next one. shiftDueTimes moves every
 * due time by one offset.
 */
package app.game;

public final class TaskScheduler {

   public static final Object LOCK = new Object();
   public static TimerThread holder;
   /**
    * Tasks waiting to fire. A task's timer field points back here while it is listed.
    */
   public final ObjectList tasks = new ObjectList(false, 8);

   public static TaskScheduler getInstance() {
      synchronized(LOCK) {
         TimerThread current = holder;
         // The holder is replaced whenever its state no longer matches GameContext2.fileSystem, and
         // the old one is disposed first.
         if(current == null || holder.state != GameContext2.fileSystem) {
            if(current != null) {
               holder.dispose();
            }

            current = new TimerThread();
            holder = current;
         }

         // Each holder keeps one scheduler, whose constructor registers it with that holder.
         if(holder.currentTask == null) {
            holder.currentTask = new TaskScheduler();
         }

         return holder.currentTask;
      }
   }

   public TaskScheduler() {
      this.register();
   }

   public final TimedTask schedule(TimedTask task, float delaySeconds) {
      synchronized(LOCK) {
         synchronized(this) {
            synchronized(task) {
               if(task.timer != null) {
                  // A task can be listed by only one scheduler at a time; runDueTasks clears timer
                  // when a one-shot task fires.
                  throw new IllegalArgumentException("The same task may not be scheduled twice.");
               }

               task.timer = this;
               long now = System.nanoTime() / 1000000L;
               // Example: at now 5000 with delay 0.25, due is 5250.
               long due = now + (long)(1000.0F * delaySeconds);
               long pausedAt = holder.pausedAt;
               // While paused, the elapsed pause is subtracted. Example: paused at 4000 with now
               // 5000 moves due from 5250 to 4250.
               due -= 0L < pausedAt?now - pausedAt:0L;
               task.dueTime = due;
               task.period = 0L;
               task.repeatCount = 0;
               this.tasks.add(task);
            }
         }

         LOCK.notifyAll();
         return task;
      }
   }

   public final void register() {
      synchronized(LOCK) {
         synchronized(LOCK) {
            if(holder == null || holder.state != GameContext2.fileSystem) {
               if(holder != null) {
                  holder.dispose();
               }

               holder = new TimerThread();
            }
         }

         // register adds the scheduler to the holder only once, and waiters on LOCK are notified
         // only then.
         if(!holder.tasks.contains(this)) {
            holder.tasks.add(this);
            LOCK.notifyAll();
         }

      }
   }

   // Runs every task that is due and returns the time until the next one, at most maxWait.
   public final synchronized long runDueTasks(long now, long maxWait) {
      int index = 0;
      int count = this.tasks.size;

      while(index < count) {
         TimedTask task = (TimedTask)this.tasks.get(index);
         synchronized(task) {
            if(task.dueTime > now) {
               maxWait = Math.min(maxWait, task.dueTime - now);
            } else {
               // A repeat count of 0 removes the task, and index-- revisits the slot the next task
               // shifts into. Otherwise the task is rescheduled one period later. A negative count
               // repeats forever, because only positive counts are decremented.
               if(task.repeatCount == 0) {
                  task.timer = null;
                  this.tasks.removeIndex(index--);
                  --count;
               } else {
                  task.dueTime = now + task.period;
                  maxWait = Math.min(maxWait, task.period);
                  if(0 < task.repeatCount) {
                     task.repeatCount--;
                  }
               }

               task.app.post(task);
            }
         }

         ++index;
      }

      // Example: with maxWait 1000 and tasks due at now+300 and now+700, the result is 300.
      return maxWait;
   }

   public final synchronized void shiftDueTimes(long offset) {
      int index = 0;
      int count = this.tasks.size;

      while(index < count) {
         TimedTask task = (TimedTask)this.tasks.get(index);
         synchronized(task) {
            task.dueTime += offset;
            ++index;
         }
      }

   }
}
