/*
 * Builds a staged effect. The first step fades in, places sprites 1783 and 1376, moves, shows
 * layer 14, blends, adds sprite 1448, applies two color-32767 tints on layer 14 and a shake, and
 * shows layer 16. The second step repeats sprite 1448 with the tints and a shake, blends again,
 * hides layers 16 and 14, and applies a delay of 0.6. An empty step ends the chain.
 */
package app.game;

public final class StageLayoutBuilder extends Effect {
	public StageLayoutBuilder(Context4 by0) {
		super(by0);
	}

	@Override
	public final Effect build() {
		// Read from the innermost combine outward: each NodeOps.combine joins the chain built so
		// far with one further step, and the following add calls continue from that result.
		effect = NodeOps.combine(
				NodeOps.combine(
						NodeOps.combine(
								NodeOps.combine(LayerBuilder.create().beginStep().add(this.fadeInStep(0, 0.6f))
												.add(this.spriteStep((byte) 2, (short) 1783, 2, 2, 0.0f, 0.3125f, target))
												.add(this.spriteStep((byte) 2, (short) 1376, 2, 2, 2500.0f, 0.0f, target))
												.add(this.moveStep(2, 1, 2080.0f, 320.0f)).add(this.visibleStep(14, 1)),
										this.blendStep(4, 0, 0.0f, 0.75f, 0.05f)).add(
										this.tintStep(14, 0.5f, 0.0f, 0.75f, Config.toGdxColor(32767))),
								this.spriteStep((byte) 2, (short) 1448, 1, 14, 0.0f, 0.9375f, target)).add(
								this.tintStep(14, 0.5f, 0.75f, 0.0f, Config.toGdxColor(32767))).add(
								this.shakeStep(16, 2, 2, 0.032f, 0.016f, 0.0f, 0.30004883f)).add(this.visibleStep(16, 1)).endStep()
						.beginStep().add(this.spriteStep((byte) 2, (short) 1448, 1, 14, 0.0f, 0.9375f, target)).add(
						this.tintStep(14, 0.5f, 0.0f, 0.75f, Config.toGdxColor(32767))),
				this.shakeStep(16, 2, 2, 0.032f, 0.016f, 0.0f, 0.30004883f)).add(
				this.tintStep(14, 0.5f, 0.75f, 0.0f, Config.toGdxColor(32767))), this.blendStep(4, 0, 0.75f, 0.0f, 0.05f))
				.add(this.visibleStep(16, 0)).add(this.visibleStep(14, 0)).delay(0.6f).endStep().beginStep().endStep();
		// The effect is attached to the shared effect layer before GameLoadTask starts it; this is
		// returned for chaining.
		effect.attach(GameLoadTask.effectLayer);
		GameLoadTask.start(effect);
		return this;
	}
}
