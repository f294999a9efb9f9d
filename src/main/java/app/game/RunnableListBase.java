package app.game;

/** A model that keeps the callbacks to run when its value changes (subclasses run them). */
public abstract class RunnableListBase {
   public Runnable[] runnables;

   public void postNow(Runnable callback) {
      this.runnables = ListenerArrays.appendElement(this.runnables, callback, Runnable.class);
   }

   public final void addListener(Runnable callback) { postNow(callback); }

   public void postDeferred(Runnable callback) {
      this.runnables = ListenerArrays.removeElement(this.runnables, callback);
   }
}
