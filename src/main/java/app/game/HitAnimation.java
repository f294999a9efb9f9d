/*
 * Builds a two-stage hit animation: a particle effect, then, after a 0.1 delay, a
 * squash-and-restore tween pair on each target actor. second() assembles the layer tree with
 * LayerBuilder and stores it in effectLayer. It then applies GameLoadTask.mode and registers the
 * layer with GameLoadTask, so building and scheduling happen in one call that returns this.
 */
package app.game;

import java.util.Locale;

public final class HitAnimation extends Effect {
  public HitAnimation(Context4 user) {
    super(user);
  }

  /**
   * Returns false whatever forceInterrupt is, so this effect never reports a lockout.
   */
  @Override
  public final boolean isLockedOut(boolean forceInterrupt) {
    return false;
  }

  @Override
  public final Effect second() {
    LayerBuilder builder = LayerBuilder.create().begin();
    // The particle path is the NORMAL type name followed by /33, lower-cased with Locale.ENGLISH
    // so the result does not depend on the default locale.
    ParticleEffectCallback2 callback = new ParticleEffectCallback2(this,loadParticles(PokemonType.NORMAL.name().
        toLowerCase(Locale.ENGLISH) + "/" + 33));
    LayerBuilder scaleLayer = builder.add(ActionFactory.effectAction(callback)).group().delay(0.1F)
        .begin();
    // The three branches below cover targets present but toArray giving null (walk the iterator
    // instead), an array of targets, and no targets at all.
    RectActor[] children = targets == null ? null : targets.toArray(RectActor.class);
    final float adjustmentY = 0.1F;
    final float scaleX = 1.1F;
    final float scaleY = 0.5F;
    final float delay = 0.0F;
    if (children == null && targets != null) {
      final float animationDuration = 0.25F;
      LayerBuilder entry = LayerBuilder.create();
      // Here every target is nested inside one group with the shared delay, whereas the array
      // branch gives each target its own delayed group.
      entry = entry.group().delay(delay).begin();
      for (EntryIterator3 it = targets.iterator(); it.hasNext();) {
        RectActor hitTarget = (RectActor) it.next();
        // Per target, the first set scales to scaleX by scaleY and lowers y by 0.25
        // (animationDuration). The second set scales back to 1 and returns to position.y as read
        // now, while the layer is built, not when the tween runs.
        entry.group().begin().add(ActionFactory.tween(hitTarget,
            7, adjustmentY).scale(scaleX, scaleY)).add(
            ActionFactory.tween(hitTarget, 2,
                adjustmentY).moveY(hitTarget.position.y - animationDuration)).end().begin().
            add(ActionFactory.tween(hitTarget, 7, adjustmentY).
                scale(1.0F, 1.0F)).add(ActionFactory.tween(hitTarget,
            2, adjustmentY).moveY(
            hitTarget.position.y)).end().end();
      }
      entry = entry.end().end();
      builder = entry;
    } else if (children != null) {
      final float animationDuration = 0.25F;
      LayerBuilder entry = LayerBuilder.create();
      for (RectActor hitTarget : children) {
        entry.group().delay(delay).begin().add(ActionFactory.tween(hitTarget,
            7, adjustmentY).scale(scaleX, scaleY)).add(
            ActionFactory.tween(hitTarget, 2,
                adjustmentY).moveY(hitTarget.position.y - animationDuration)).end().begin().
            add(ActionFactory.tween(hitTarget, 7, adjustmentY).
                scale(1.0F, 1.0F)).add(ActionFactory.tween(hitTarget,
            2, adjustmentY).moveY(
            hitTarget.position.y)).end().end();
      }
      builder = entry;
    } else {
      // With no targets an empty builder is joined, so the particle stage is still built and
      // registered.
      log.info(this.toString() +
          " called getHitAnimation animation with null targetDecal.");
      builder = LayerBuilder.create();
    }
    // The three end() calls close the levels opened on builder and scaleLayer and must stay
    // matched to them.
    effectLayer = scaleLayer.join(builder).end().end().end();
    effectLayer.setMode(GameLoadTask.mode);
    GameLoadTask.addLayer(effectLayer);
    return this;
  }
}
