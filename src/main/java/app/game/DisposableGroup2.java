package app.game;

public abstract class DisposableGroup2 implements Pluggable {
   public ObjectList disposables = new ObjectList();

   public abstract DisposableResource createResource(Context2 context);

   @Override
   public final void dispose() {
      // Disposes each resource, then clears the list, so a second call disposes nothing.
      for(EntryIterator3 iterator = this.disposables.iterator(); iterator.hasNext(); ((DisposableResource)iterator.next()).dispose()) {
      }

      this.disposables.clear();
   }
}
