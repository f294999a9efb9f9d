package app.game;

import java.util.HashSet;

/**
 * A texture resource shared by several users. Each user registers as a holder while it needs the
 * resource; lastUsed records the frame time of the last use, and onExpired frees what the
 * resource built.
 */
public abstract class Effect3 {
   public long lastUsed;
   public final HashSet<Object> holders = new HashSet<>();

   public final void addHolder(Object holder) {
      synchronized (this.holders) {
         this.holders.add(holder);
      }
   }

   public final void removeHolder(Object holder) {
      synchronized (this.holders) {
         this.holders.remove(holder);
      }
   }

   public abstract void onExpired();
}
