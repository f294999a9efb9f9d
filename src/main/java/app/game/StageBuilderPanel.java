/*
 * An Effect whose build assembles a fixed step tree into root. The tree holds an idle group, then
 * emits of 1438 pulsed on channel 528, fades of one colour in and out, a 1358 emit, and a settle.
 */
package app.game;

public final class StageBuilderPanel extends Effect {
	public StageBuilderPanel(Context4 bu) {
		super(bu);
	}

	// Builds the effect's node tree, attaches it and registers it.
	@Override
	public final Effect build() {
		// Every emit aims at the inherited target, and the trailing beginGroup().endGroup() adds
		// an empty group.
		root = NodeOps.combine(ColorBlend.blend(MathUtils.blendAll(LayerBuilder.create().beginGroup().then(idle(0, 0.4f)).endGroup().beginGroup()
				.then(emit((byte) 2, (short) 1438, 1, 14, 0.0f, 0.859375f, target))
				.then(emit((byte) 2, (short) 1438, 2, 14, 83.333336f, 0.546875f, target))
				.then(emit((byte) 2, (short) 1438, 1, 14, 166.66667f, 0.3125f, target))
				.with(channel(528)), pulse(528, 0, 9, 8, 0.5f)).then(emit((byte) 2, (short) 1483, 2, 14, 0.0f, 0.703125f, target)),
				fade(14, 0.75f, 0.0f, 0.8125f, Config.toGdxColor(32767)), 0.6f).then(fade(14, 0.75f, 0.8125f, 0.0f, Config.toGdxColor(32767)))
				.then(pulse(528, 1, 9, 8, 0.5f)), emit((byte) 2, (short) 1358, 2, 14, 1000.0f, 0.8984375f, target))
				.then(settle(0.4f)).endGroup().beginGroup().endGroup();
		root.attach(GameLoadTask.scene);
		GameLoadTask.register(root);
		return this;
	}
}
