/*
 * Runnable that builds two half-second tweens on the world's main view, both targeting the stored
 * position, and scales the chain by 2. The chain is added to the client's updatables.
 */
package app.game;

public final class SpawnEffectTask implements Runnable {
   public final GameContext source;
   public final Vector3 position;

   public SpawnEffectTask(GameContext ctx, Vector3 position) {
      this.source = ctx;
      this.position = position;
   }

   @Override
   public final void run() {
      Tween tween = LayerBuilder.create().build()
         .apply(ActionFactory.tween(this.source.world.mainView, 4, 0.5F).target(this.position.x, this.position.y, this.position.z))
         .apply(ActionFactory.tween(this.source.world.mainView, 9, 0.5F).target(this.position.x, this.position.y, this.position.z)).finish()
         .scale(2.0F);
      // The transform listener is attached before the tween is added, and the added tween becomes
      // the world's player transform.
      tween.listener = this.source.world.transformListener;
      this.source.world.playerTransform = (LayerBuilder)tween.addTo(Game2.gameClient.updatables);
   }
}
