/*
 * Builds this screen's layer tree step by step. It starts from a flattened solid layer and adds
 * ramps, sprites, a 480 by 480 region, a masked particle, a tint, a vignette and a pulse, with
 * clip and scale calls between groups. The result becomes root, gets the shared transition
 * attached and is passed to GameLoadTask for display.
 */
package app.game;

public final class StageScreen2 extends Effect {
	public StageScreen2(Context4 abortionSystem) {
		super(abortionSystem);
	}

	@Override
	public final Effect build() {
		LayerBuilder v = LayerBuilder.create().flatten().add(solid(0, 0.6F));
		v = NodeOps.combine(v,
				ramp(4, 0, 0.0F, 0.75F, 0.025F));
		v = v.add(sprite((byte) 2, (short) 1450, 1, 14, 0.0F, 0.46875F, resource));
		v = v.add(sprite((byte) 2, (short) 1376, 1, 14, 1000.0F, 0.0F, resource)).add(region(1, 1, 480.0F, 480.0F));
		v = v.add(sprite((byte) 2, (short) 1467, 2, 14, 0.0F, 0.9921875F, resource));
		v = v.withMask(mask(496));
		v = NodeOps.combine(v, particle(496, 0, 9, 8, 0.4F));
		v = v.add(sprite((byte) 2, (short) 1501, 1, 16, 0.0F, 0.9921875F, resource)).add(sprite((byte) 2, (short) 1429, 2, 14, 1000.0F, 0.9921875F, resource));
		v = v.add(tint(16, 1));
		v = v.add(vignette(16, 2, 10, 0.0F, 0.032F, 0.5F, 0.0F)).endGroup().flatten().clip().scale(0.4F).flatten();
		v = v.add(pulse(14, 2, 20, 0.0F, 0.016F, 0.19995117F, 0.19995117F));
		v = v.add(tint(16, 0));
		v = v.add(ramp(4, 0, 0.75F, 0.0F, 0.025F));
		v = v.scale(0.6F);
		root = v.endGroup().endGroup().endGroup().flatten().endGroup();
		root.attach(GameLoadTask.transition);
		GameLoadTask.display(root);
		return this;
	}
}
