/*
 * Ties a text key to a TypewriterText gate. dispose queues the key on the gate, and isActive
 * reports whether the gate has finished. The first time isActive sees it finished, it runs every
 * stored callback. The task never reports itself expired and has priority 1.
 */
package app.game;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompletionTask extends ExpiringResource {
   public String key;
   public TypewriterText gate;
   public ArrayList callbacks = new ArrayList();
   public boolean notifyOnDone;
   public boolean fired;

   public CompletionTask(String key, TypewriterText arena, Runnable handler) {
      this.notifyOnDone = false;
      this.fired = false;
      this.key = key;
      this.gate = arena;
      boolean hasHandler;
      if(handler != null) {
         hasHandler = true;
      } else {
         hasHandler = false;
      }

      // Completion notification is requested only when a handler was supplied. It can later be
      // switched off for replays.
      this.notifyOnDone = hasHandler;
      if(handler != null) {
         this.callbacks.add(handler);
      }

   }

   @Override
   public final boolean isActive() {
      if(this.gate.isFinished()) {
         if(this.fired) {
            return true;
         } else {
            // Set before the callbacks run, so later polls return true without running them again.
            this.fired = true;
            Iterator it = this.callbacks.iterator();

            while(it.hasNext()) {
               Runnable callback;
               // Null entries in the list are skipped rather than run.
               if((callback = (Runnable)it.next()) != null) {
                  callback.run();
               }
            }

            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   public final boolean isExpired() {
      return false;
   }

   @Override
   public final void dispose() {
      BattleState state;
      // While the current battle is a replay, false is passed to queueLine. The flag also stays
      // false for any later dispose.
      if((state = Game2.battle) != null && state.isReplay()) {
         this.notifyOnDone = false;
      }

      this.gate.queueLine(this.key, this.notifyOnDone);
   }

   @Override
   public final int getPriority() {
      return 1;
   }
}
