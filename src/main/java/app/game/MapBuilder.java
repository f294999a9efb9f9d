/*
 * Builds and starts a timeline. It waits a 0.4 delay step, then runs a sheet-698 stage that spawns
 * three particle bursts and steps through frames 4, 3, 5, 2, 1 and 0, blended with frame 6. It
 * then sets layer flag 16 alongside a shake, pauses, and clears the flag. The finished timeline is
 * stored, given the shared finish listener and played, and build returns this effect.
 */
package app.game;

public final class MapBuilder extends Effect {
	public MapBuilder(Context4 act) {
		super(act);
	}

	@Override
	public final Effect build() {
		LayerBuilder builder = NodeOps.combine(ColorBlend.blend(LayerBuilder.create().begin().then(delayStep(1, 0.4F)).end().begin()
		  .withResource(spriteSheet(698))
		  .then(spawnParticles((byte) 2, (short) 1448, 1, 16, 80.0F / 0.6F, 25.0F / (float) 32, origin))
		  .then(spawnParticles((byte) 2, (short) 1449, 2, 16, 10000.0F / (float) 50, 20.0F / (float) 32, origin))
		  .then(spawnParticles((byte) 2, (short) 1651, 1, 16, 17500.0F / (float) 30, (float) 127 / (float) 128, origin))
		  .then(spriteFrame(698, 4, 11, 8, 0.5F))
		  .then(spriteFrame(698, 3, 11, 8, 0.5F))
		  .then(spriteFrame(698, 5, 11, 8, 0.5F))
		  .then(spriteFrame(698, 2, 11, 8, 0.5F))
		  .then(spriteFrame(698, 1, 11, 8, 0.5F))
		  .then(spriteFrame(698, 0, 11, 8, 0.5F)), spriteFrame(698, 6, 11, 8, 0.5F), 0.6F)
		  .then(setLayerFlag(16, 1)), shake(16, 2, 1, 0.016F, 0.064F, -0.30004883F, 0.30004883F)).then(pause(0.4F)).then(setLayerFlag(16, 0))
		  .end().begin().end();
		timeline = builder;
		builder.setListener(GameLoadTask.ON_FINISH);
		GameLoadTask.play(timeline);
		return this;
	}
}
