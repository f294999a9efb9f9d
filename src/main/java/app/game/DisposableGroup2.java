package app.game;

public abstract class DisposableGroup2 implements Pluggable {
   public ObjectList disposables = new ObjectList();

   public abstract DisposableResource createResource(Context2 context);

   /**
    * The renderable's own shader when it can still draw it, else the first shader made here that
    * can, else a new one from createResource, initialised and kept for disposal.
    */
   @Override
   public DisposableResource getShader(Context2 renderable) {
      DisposableResource suggested = renderable.shader;
      if (suggested != null && suggested.canRender(renderable)) {
         return suggested;
      }
      for (int i = 0; i < this.disposables.size; i++) {
         DisposableResource shader = (DisposableResource) this.disposables.get(i);
         if (shader.canRender(renderable)) {
            return shader;
         }
      }
      DisposableResource shader = createResource(renderable);
      shader.init();
      this.disposables.add(shader);
      return shader;
   }

   @Override
   public final void dispose() {
      // Disposes each resource, then clears the list, so a second call disposes nothing.
      for(EntryIterator3 iterator = this.disposables.iterator(); iterator.hasNext(); ((DisposableResource)iterator.next()).dispose()) {
      }

      this.disposables.clear();
   }
}
