/*
 * Builds the title effect. It adds a fade, toggles layer 14 on and adds two sounds, mixes six
 * frames of sprite 597 with gain 0.2 and combines them with a shake. It then toggles layer 14 off
 * and pauses 0.4, attaches the timeline under GameLoadTask.root, schedules it and returns this.
 */
package app.game;

public final class TitleEffect extends Effect {
  public TitleEffect(Context4 owner) {
    super(owner);
  }

  @Override
  public final Effect build() {
    this.timeline = NodeOps.combine(AudioMixUtil.mixWithGain(LayerBuilder.create().begin().add(fade(1, 0.4F)).add(toggleLayer(14, 1))
        .add(sound((byte) 2, (short) 1720, 1, 16, 333.33334F, 0.9921875F, soundSource))
        .add(sound((byte) 2, (short) 1458, 2, 16, 416.66666F, 0.859375F, soundSource)).group(spriteById(597))
        .add(frame(597, 0, 11, 8, 0.5F)).add(frame(597, 1, 11, 8, 0.5F)).add(frame(597, 2, 11, 8, 0.5F))
        .add(frame(597, 3, 11, 8, 0.5F)).add(frame(597, 4, 11, 8, 0.5F)), frame(597, 5, 11, 8, 0.5F), 0.2F),
        shake(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F)).add(toggleLayer(14, 0)).add(pause(0.4F)).end().begin().end();
    this.timeline.attach(GameLoadTask.root);
    GameLoadTask.schedule(this.timeline);
    return this;
  }
}
