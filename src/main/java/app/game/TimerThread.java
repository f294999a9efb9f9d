/*
 * Runs due TaskScheduler entries on a daemon thread named Timer, sleeping on the shared
 * TaskScheduler.LOCK between passes. The constructor registers the timer with the loader, resumes
 * it and starts the thread. pause records a timestamp that stops task runs, and resume shifts
 * every task's due times by the paused span. The loop stops once this timer is no longer
 * TaskScheduler.holder or the file-system context has changed, and dispose then frees the holder
 * slot, clears tasks and unregisters from the loader.
 */
package app.game;

public final class TimerThread implements Runnable, ManagerHandle {
   /**
    * Captured at construction; once GameContext2.fileSystem refers to another object, the loop
    * stops.
    */
   public final Marker9 state = GameContext2.fileSystem;
   public final ManagerRef scheduler;
   public final ObjectList tasks = new ObjectList(1);
   public TaskScheduler currentTask;
   public long pausedAt;

   public TimerThread() {
      AppHost registry = GameContext2.loader;
      scheduler = registry;
      registry.register(this);
      // With no tasks yet, resume here only clears the paused state and wakes waiters.
      this.resume();
      Thread thread = new Thread(this, "Timer");
      thread.setDaemon(true);
      thread.start();
   }

   @Override
   public final void run() {
      // Runs due tasks until this timer is no longer the active one or the context changes.
      while(true) {
         synchronized(TaskScheduler.LOCK) {
            if(TaskScheduler.holder != this || this.state != GameContext2.fileSystem) {
               break;
            }

            // Each scheduler receives the current wait and its return value replaces it, starting
            // from 5000 ms.
            long waitMillis = 5000L;
            // While paused no task runs and the thread just waits until notified or the wait
            // elapses.
            if(this.pausedAt == 0L) {
               long now = System.nanoTime() / 1000000L;
               int i = 0;

               for(int count = this.tasks.size; i < count; ++i) {
                  try {
                     waitMillis = ((TaskScheduler)this.tasks.get(i)).runDueTasks(now, waitMillis);
                  } catch (Throwable e) {
                     // A failing task ends the loop by throwing out of run, naming the scheduler
                     // class.
                     throw new GameRuntimeException("Task failed: " + this.tasks.get(i).getClass().getName(), e);
                  }
               }
            }

            // Checked again because running tasks can change the holder or context.
            if(TaskScheduler.holder != this || this.state != GameContext2.fileSystem) {
               break;
            }

            // A zero or negative wait skips sleeping and starts the next pass at once.
            if(waitMillis > 0L) {
               try {
                  TaskScheduler.LOCK.wait(waitMillis);
               } catch (InterruptedException e) {
                  ;
               }
            }
         }
      }

      this.dispose();
   }

   public final void resume() {
      synchronized(TaskScheduler.LOCK) {
         // E.g. paused at 10000 ms and resumed at 12500 ms shifts each task by 2500.
         long pausedFor = System.nanoTime() / 1000000L - this.pausedAt;
         int i = 0;

         for(int count = this.tasks.size; i < count; ++i) {
            ((TaskScheduler)this.tasks.get(i)).shiftDueTimes(pausedFor);
         }

         this.pausedAt = 0L;
         TaskScheduler.LOCK.notifyAll();
      }
   }

   @Override
   public final void pause() {
      synchronized(TaskScheduler.LOCK) {
         // Waking run makes its next pass see pausedAt and skip the tasks.
         this.pausedAt = System.nanoTime() / 1000000L;
         TaskScheduler.LOCK.notifyAll();
      }
   }

   @Override
   public final void dispose() {
      synchronized(TaskScheduler.LOCK) {
         // Clears the holder only if this timer still owns it, so a newer holder is kept.
         if(TaskScheduler.holder == this) {
            TaskScheduler.holder = null;
         }

         this.tasks.clear();
         TaskScheduler.LOCK.notifyAll();
      }

      AppHost registry;
      // Unregisters under the listener list's own lock, after TaskScheduler.LOCK is released.
      synchronized((registry = (AppHost)this.scheduler).listeners) {
         registry.listeners.removeValue(this, true);
      }
   }
}
