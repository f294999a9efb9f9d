/*
 * Builds a layered effect chain and registers it with GameLoadTask. It mixes an empty flattened
 * layer with layer 1421 at gain 0.24, then masks the result and appends stripes, a tint, a pulse
 * and layer 1420. It blends that mix with a second, offset layer 1420, appends another tint, and
 * seals the chain.
 */
package app.game;

public final class EffectFactory2 extends Effect {

	public EffectFactory2(Context4 unit) {
		super(unit);
	}

	@Override
	public final Effect build() {
		// The chain is sealed before and after flattening; build() returns this only after storing
		// the chain.
		super.effectChain =
				MathUtils
						.blendAll(
								AudioMixUtil
										.mixWithGain(
												LayerBuilder.create()
														.flatten(),
												this.layer(
														(byte) 2,
														(short) 1421, 1, 14,
														0.0F, 0.8984375F, this.source),
												0.24F
										)
										.mask(this.overlay(193))
										.add(this.stripe(193, 0, 11, 8, 0.5F))
										.add(this.stripe(193, 1, 11, 8, 0.5F))
										.add(this.tint(16, 1))
										.add(this.pulse(16, 2, 1, 0.016F,
												0.032F, 0.30004883F,
												-0.30004883F))
										.add(this.layer(
												(byte) 2,
												(short) 1420, 2, 16,
												0.0F, 0.8984375F, this.source)),
								this.layer(
										(byte) 2,
										(short) 1420, 1, 16,
										83.333336F, 0.8984375F, this.source)
						)
								.add(this.tint(16, 0))
								.seal()
								.flatten()
								.seal();
		// The slot has to be set before the chain is handed to GameLoadTask.
		super.effectChain.setSlot(GameLoadTask.defaultSlot);
		GameLoadTask.setEffect(super.effectChain);
		return this;
	}
}
