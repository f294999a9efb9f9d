/*
 * Builds the eerie howl spawn effect. isEnemy picks the enemy or friendly sprite, and both share
 * the same sound. The timeline is attached under GameLoadTask.root and scheduled, and isLockedOut
 * always returns false.
 */
package app.game;

public final class HowlEffect extends Effect {
  public HowlEffect(Context4 target) {
    super(target);
  }

  @Override
  public final Effect build() {
    if (isEnemy()) {
      this.timeline = LayerBuilder.create().begin().group(spriteByName("spawn_eerie_howl_enemy")).add(sound((byte) 10, (short) 4, 1, 14, 2000.0F, 0.7F, soundSource)).end();
    } else {
      this.timeline = LayerBuilder.create().begin().group(spriteByName("spawn_eerie_howl_friendly")).add(sound((byte) 10, (short) 4, 1, 14, 2000.0F, 0.7F, soundSource)).end();
    }
    this.timeline.attach(GameLoadTask.root);
    GameLoadTask.schedule(this.timeline);
    return this;
  }

  @Override
  public final boolean isLockedOut(boolean loop) {
    return false;
  }
}
