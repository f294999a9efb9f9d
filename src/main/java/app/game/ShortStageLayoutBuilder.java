/*
 * Builds an effect whose first step fades in, shows layers, places sprites 1445 and 1376, moves,
 * and animates preloaded sprite 553 twice with a shake. It then hides layers 14 and 16 and fades
 * out, and an empty second step follows.
 */
package app.game;

public final class ShortStageLayoutBuilder extends Effect {
	public ShortStageLayoutBuilder(Context4 by0) {
		super(by0);
	}

	@Override
	public final Effect build() {
		effect = NodeOps
				.combine(LayerBuilder.create().beginStep().add(this.fadeInStep(1, 0.4f)).add(this.visibleStep(14, 1)).preload(this.loadSprite(553))
						.add(this.spriteStep((byte) 2, (short) 1445, 1, 16, 0.0f, 0.8984375f, target))
						.add(this.spriteStep((byte) 2, (short) 1376, 1, 16, 1666.6666f, 0.0f, target))
						.add(this.moveStep(1, 1, 1280.0f, 320.0f)).add(this.animateStep(553, 0, 11, 8, 0.25f))
						.add(this.animateStep(553, 1, 11, 8, 0.25f)).add(this.visibleStep(16, 1)),
						this.shakeStep(16, 2, 16, 0.032f, 0.016f, 0.19995117f, 0.0f)).add(this.visibleStep(14, 0))
				.add(this.visibleStep(16, 0)).add(this.fadeOutStep(0.4f)).endStep().beginStep().endStep();
		// The effect goes onto GameLoadTask's shared effect layer before GameLoadTask starts it.
		effect.attach(GameLoadTask.effectLayer);
		GameLoadTask.start(effect);
		return this;
	}
}
